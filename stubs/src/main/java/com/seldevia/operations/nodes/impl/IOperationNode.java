// Stand-in for the content-server client library, which can't be had here: one object's part in an
// operation.
package com.seldevia.operations.nodes.impl;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.IDfOperation;
import com.seldevia.operations.IDfOperationNode;

public interface IOperationNode extends IDfOperationNode
{
    /** @return the ids (IDfId) of the reference objects that lead to this node's object */
    IDfEnumeration getReferenceObjectIds();

    IDfId getObjectId();

    IDfOperation getOperationObject();
}
