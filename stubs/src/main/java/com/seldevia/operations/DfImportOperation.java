// Stand-in for the content-server client library, which can't be had here: the Import operation,
// which creates a document from each item's server file and sets the new object id on the item.
package com.seldevia.operations;

import java.io.File;

import com.seldevia.fc.client.DfSession;
import com.seldevia.fc.client.DfSysObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.acs.IDfAcsTransferPreferences;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.impl.DfImportPackage;
import com.seldevia.operations.contentpackage.impl.DfImportPackageItem;

public class DfImportOperation extends DfOperation implements IDfImportOperationInternal
{
    private IDfAcsTransferPreferences m_acsTransferPreferences;

    public DfImportOperation(IDfSession session, DfImportPackage pkg)
    {
        super(session, pkg);
    }

    public IDfAcsTransferPreferences getAcsTransferPreferences()
    {
        return m_acsTransferPreferences;
    }

    public void setAcsTransferPreferences(IDfAcsTransferPreferences preferences)
    {
        m_acsTransferPreferences = preferences;
    }

    protected void executeItem(IDfContentPackageItem item) throws DfException
    {
        if (!(getSession() instanceof DfSession))
            throw new DfException("Import needs a session on a local repository");
        IDfClientServerFile csFile = item.getFile();
        if (csFile == null || csFile.getServerFile() == null)
            throw new DfException("Item " + item + " has no server file to import");
        File content = new File(csFile.getServerFile().getFullPath());
        String clientPath = csFile.getClientFile() != null ? csFile.getClientFile().getFullPath() : content.getPath();
        String name = item instanceof DfImportPackageItem ? ((DfImportPackageItem)item).getObjectName() : null;
        if (name == null)
            name = csFile.getClientFile() != null ? csFile.getClientFile().getName() : content.getName();
        String format = item.getFormat();
        if (format == null)
            format = new DfFormatRecognizer(getSession(), clientPath, null).getDefaultSuggestedFileFormat();
        DfSysObject obj = ((DfSession)getSession()).getRepository().createDocument(name, format, content.isFile() ? content : null);
        if (item instanceof DfImportPackageItem && ((DfImportPackageItem)item).getDestinationFolderId() != null)
        {
            obj.setString("i_folder_id", ((DfImportPackageItem)item).getDestinationFolderId().getId());
            obj.save();
        }
        ((DfImportPackageItem)item).setObjectId(obj.getObjectId());
        item.setFormat(format);
    }
}
