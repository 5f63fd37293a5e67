// Stand-in for the content-server client library, which can't be had here: the CancelCheckout
// operation, which unlocks each object and removes it from the registered client registry.
package com.seldevia.operations;

import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.impl.DfCancelCheckoutPackage;

public class DfCancelCheckoutOperation extends DfOperation implements IDfCancelCheckoutOperationInternal
{
    private boolean m_registryUpdatesForInlineDescendants;

    public DfCancelCheckoutOperation(IDfSession session, DfCancelCheckoutPackage pkg)
    {
        super(session, pkg);
    }

    public void enableRegistryUpdatesForInlineDescendants(boolean enable)
    {
        m_registryUpdatesForInlineDescendants = enable;
    }

    public boolean isRegistryUpdatesForInlineDescendantsEnabled()
    {
        return m_registryUpdatesForInlineDescendants;
    }

    protected void executeItem(IDfContentPackageItem item) throws DfException
    {
        getSysObject(item.getObjectId()).unlock();
        if (getClientRegistry() != null)
            getClientRegistry().removeCheckedOutObject(item.getObjectId());
    }
}
