// Stand-in for the content-server client library, which can't be had here: an operation on
// repository objects.
package com.seldevia.operations;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfList;

public interface IDfOperation
{
    /** @return the operation's nodes (IOperationNode), one per package item */
    IDfList getOperationNodes() throws DfException;
}
