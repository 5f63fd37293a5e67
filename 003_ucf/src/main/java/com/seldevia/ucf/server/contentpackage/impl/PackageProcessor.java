package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.com.DfClientX;
import com.seldevia.com.IDfClientX;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.nodes.impl.IOperationNode;
import com.seldevia.operations.contentpackage.IDfContentPackageFactory;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.mime.impl.MIMETypeRecognizer;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.impl.SessionState;


/**
 * Common base of the session-aware package processors. It keeps the UCF session, the host
 * library factories, reports the pre/post-processing phases to the session observers and offers
 * the item tests the subclasses share.
 */
abstract class PackageProcessor implements IPackageProcessor
{
    protected PackageProcessor(IServerSession ucfSession)
    {
        m_ucfSession = ucfSession;
    }

    /** Name of the operation the processor works for ("Export", "Import", ...). */
    protected abstract String getOperationType();

    /** The host library operation the processor works for. */
    protected abstract IDfOperationInternal getOperation();

    public final IDfSession getDFCSession() throws DfException
    {
        return getOperation().getSession();
    }

    protected void notifyEnterPreProcess()
    {
        m_ucfSession.notifySessionObservers(SessionState.PREPROCESS_ENTER);
    }

    protected void notifyExitPreProcess()
    {
        m_ucfSession.notifySessionObservers(SessionState.PREPROCESS_EXIT);
    }

    protected void notifyEnterPostProcess()
    {
        m_ucfSession.notifySessionObservers(SessionState.POSTPROCESS_ENTER);
    }

    protected void notifyExitPostProcess()
    {
        m_ucfSession.notifySessionObservers(SessionState.POSTPROCESS_EXIT);
    }

    /**
     * A document is XML when its repository format is "xml", or, without a usable format, when
     * the MIME type recognised from the file path is an XML type.
     */
    protected boolean isXML(String format, String filePath) throws UCFException
    {
        // A non-empty format decides on its own, even when the file name suggests otherwise. The
        // MIME lookup is used only when the format is null or empty.
        if (format != null && format.length() > 0)
        {
            return format.equalsIgnoreCase("xml");
        }
        if (filePath == null)
        {
            return false;
        }
        String mimeType = MIMETypeRecognizer.getType(filePath);
        // Any MIME type that contains "xml" anywhere counts, compared without case, so both
        // "text/xml" and "application/xhtml+xml" pass.
        return mimeType != null && mimeType.toLowerCase().indexOf("xml") != -1;
    }

    /**
     * A simple item has no children in the package and is not a virtual document in the
     * repository.
     */
    protected boolean isSimpleItem(IDfContentPackageItem pkgItem) throws DfException
    {
        // Package children are checked first, so items with children never cost a repository
        // lookup.
        if (pkgItem.getChildCount() > 0)
        {
            return false;
        }
        IDfId objectId = pkgItem.getObjectId();
        if (objectId == null)
        {
            // An item with no object id has no repository object that could be a virtual document,
            // so it counts as simple.
            return true;
        }
        IDfSysObject sysObj = (IDfSysObject) getDFCSession().getObject(objectId);
        // If the session returns no object for the id, the item is also treated as simple.
        return sysObj == null || !sysObj.isVirtualDocument();
    }

    /**
     * 1 when Mac resource forks have to be handled for this client, 0 otherwise.
     */
    protected int calculateFileType() throws UCFException, DfException
    {
        return PackageProcessorUtils.shouldHandleMacFiles(getDFCSession(), m_ucfSession) ? 1 : 0;
    }

    /**
     * An item is a reference when it is not an operation node of its own but is listed among the
     * reference object ids of one of the operation's nodes (a mirror of an object of another
     * repository).
     */
    protected boolean isReference(IDfContentPackageItem pkgItem) throws DfException
    {
        IDfId objectId = pkgItem.getObjectId();
        if (objectId == null)
        {
            return false;
        }
        // An item with no operation node is never a reference.
        IOperationNode itemNode = (IOperationNode) getOperation().getNode(pkgItem);
        if (itemNode == null)
        {
            return false;
        }
        IDfList nodes = itemNode.getOperationObject().getOperationNodes();
        // Searches the reference ids of every node of the item's operation object, stopping at the
        // first match. The cost grows with the number of nodes times the number of references.
        for (int i = 0; i < nodes.getCount(); i++)
        {
            IOperationNode node = (IOperationNode) nodes.get(i);
            for (IDfEnumeration refIds = node.getReferenceObjectIds(); refIds.hasMoreElements();)
            {
                if (objectId.equals(refIds.nextElement()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    protected IServerSession m_ucfSession = null;
    /**
     * These are static, so all processors share them, and they are created when the class is
     * loaded.
     */
    protected static IDfClientX s_clientX = new DfClientX();
    protected static IDfContentPackageFactory s_pkgFactory = s_clientX.getContentPackageFactory();
}
