// Stand-in for the content-server client library, which can't be had here: the internal side of an
// operation node.
package com.seldevia.operations.nodes.internal;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfBasicAttributes;

public interface IOperationNodeInternal
{
    /** @return the version stamp and content type of the node's object */
    IDfBasicAttributes getBasicAttributes() throws DfException;
}
