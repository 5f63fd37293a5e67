// Stand-in for the content-server client library, which can't be had here: the repository work of
// an operation that sends content to the client: each item's content is copied to a server file
// under the working directory, and the item gets that server file, its format and its ideal client
// file name.
package com.seldevia.operations;

import java.io.File;

import com.seldevia.fc.client.DfSysObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.impl.DfClientServerFile;
import com.seldevia.operations.contentpackage.impl.DfOutboundPackage;
import com.seldevia.operations.contentpackage.impl.DfOutboundPackageItem;
import com.seldevia.operations.contentpackage.impl.DfServerFile;

public abstract class DfOutboundOperation extends DfOperation
{
    protected DfOutboundOperation(IDfSession session, DfOutboundPackage pkg)
    {
        super(session, pkg);
    }

    protected DfSysObject exportContent(IDfContentPackageItem item) throws DfException
    {
        DfSysObject sysObj = getSysObject(item.getObjectId());
        File content = sysObj.getContentFile();
        String format = sysObj.getContentType();
        String name = sysObj.getObjectName();
        String ext = format.length() == 0 ? "" : sysObj.getFormat().getDOSExtension();
        if (ext.length() > 0 && !name.toLowerCase().endsWith("." + ext.toLowerCase()))
            name = name + "." + ext;
        if (item instanceof DfOutboundPackageItem)
            ((DfOutboundPackageItem)item).setIdealFileName(name);
        if (content == null)
            return sysObj;
        if (item.getFormat() == null)
            item.setFormat(format);
        File serverFile = new File(new File(getWorkingDirectory(), sysObj.getObjectId().getId()), name);
        copyFile(content, serverFile);
        IDfClientServerFile csFile = item.getFile();
        if (csFile == null)
        {
            csFile = new DfClientServerFile();
            item.setFile(csFile);
        }
        csFile.setServerFile(new DfServerFile(serverFile.getAbsolutePath()));
        return sysObj;
    }

    /** The client path set on the item, else its ideal name in the destination directory, else null. */
    protected String clientPath(IDfContentPackageItem item)
    {
        IDfClientServerFile csFile = item.getFile();
        if (csFile != null && csFile.getClientFile() != null)
            return csFile.getClientFile().getFullPath();
        IDfClientServerFile dest = ((DfOutboundPackage)getPackage()).getDestinationDirectory();
        if (dest == null || dest.getClientFile() == null || !(item instanceof DfOutboundPackageItem))
            return null;
        String dir = dest.getClientFile().getFullPath();
        String sep = dir.indexOf('\\') >= 0 && dir.indexOf('/') < 0 ? "\\" : "/";
        return (dir.endsWith(sep) ? dir : dir + sep) + ((DfOutboundPackageItem)item).getIdealFileName();
    }
}
