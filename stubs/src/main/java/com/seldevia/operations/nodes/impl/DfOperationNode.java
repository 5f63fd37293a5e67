// Stand-in for the content-server client library, which can't be had here: the node of one package
// item in an operation; its basic attributes are read from the object in the repository.
package com.seldevia.operations.nodes.impl;

import java.util.ArrayList;
import java.util.List;

import com.seldevia.fc.client.DfEnumeration;
import com.seldevia.fc.client.DfSysObject;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfBasicAttributes;
import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.IDfOperation;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.nodes.internal.IOperationNodeInternal;

public class DfOperationNode implements IOperationNode, IOperationNodeInternal
{
    private final IDfOperationInternal m_operation;
    private final IDfContentPackageItem m_item;
    private final List<IDfId> m_referenceObjectIds = new ArrayList<IDfId>();

    public DfOperationNode(IDfOperationInternal operation, IDfContentPackageItem item)
    {
        m_operation = operation;
        m_item = item;
    }

    public IDfContentPackageItem getItem()
    {
        return m_item;
    }

    /** Records that the node's object was reached through this reference object. */
    public void addReferenceObjectId(IDfId referenceId)
    {
        m_referenceObjectIds.add(referenceId);
    }

    public IDfEnumeration getReferenceObjectIds()
    {
        return new DfEnumeration(m_referenceObjectIds);
    }

    public IDfId getObjectId()
    {
        return m_item.getObjectId();
    }

    public IDfOperation getOperationObject()
    {
        return m_operation;
    }

    public IDfBasicAttributes getBasicAttributes() throws DfException
    {
        if (getObjectId() == null)
            throw new DfException("The node's item has no object yet");
        IDfPersistentObject obj = m_operation.getSession().getObject(getObjectId());
        if (!(obj instanceof DfSysObject))
            throw new DfException("Object " + getObjectId() + " has no content attributes");
        final DfSysObject sysObj = (DfSysObject)obj;
        final int vstamp = sysObj.getVStamp();
        final String contentType = sysObj.getContentType();
        return new IDfBasicAttributes()
        {
            public int getVStamp()
            {
                return vstamp;
            }

            public String getContentType()
            {
                return contentType;
            }
        };
    }
}
