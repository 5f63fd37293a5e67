// Stand-in for the content-server client library, which can't be had here: a package whose content comes from the client: keep-local setting, content mover and content-server transfer preferences.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.client.acs.IDfAcsTransferPreferences;
import com.seldevia.fc.client.content.internal.IContentMover;
import com.seldevia.operations.contentpackage.IDfInboundPackage;

public abstract class DfInboundPackage extends DfContentPackage implements IDfInboundPackage
{
    private IContentMover m_contentMover;
    private IDfAcsTransferPreferences m_acsTransferPreferences;
    private boolean m_useTransaction;

    public boolean shouldKeepLocalFile()
    {
        return getBoolean(SET_KEEP_LOCAL_FILE);
    }

    public void setKeepLocalFile(boolean keep)
    {
        setBoolean(SET_KEEP_LOCAL_FILE, keep);
    }

    public IContentMover getContentMover()
    {
        return m_contentMover;
    }

    public void setContentMover(IContentMover mover)
    {
        m_contentMover = mover;
    }

    public IDfAcsTransferPreferences getAcsTransferPreferences()
    {
        return m_acsTransferPreferences;
    }

    public void setAcsTransferPreferences(IDfAcsTransferPreferences preferences)
    {
        m_acsTransferPreferences = preferences;
    }

    public boolean useTransaction()
    {
        return m_useTransaction;
    }

    public void setUseTransaction(boolean useTransaction)
    {
        m_useTransaction = useTransaction;
    }
}
