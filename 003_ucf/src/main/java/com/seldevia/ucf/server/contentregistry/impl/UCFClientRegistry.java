package com.seldevia.ucf.server.contentregistry.impl;

import com.seldevia.fc.client.IDfFormat;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.seldevia.registry.IDfAppSupportDocumentInternal;
import com.seldevia.registry.IDfCheckedOutObject;
import com.seldevia.registry.IDfClientRegistry;
import com.seldevia.registry.IDfClientRegistryObject;
import com.seldevia.registry.IDfInlineDescendantInternal;
import com.seldevia.registry.IDfViewedObject;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem;
import com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.server.transport.IServerSession;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The client registry that the package processors register with a host library operation. It
 * presents the content registry of the UCF client (a ClientProxyRegistryService, or any other
 * registry service) as host library registry objects: checked-out objects (working files),
 * viewed objects, application support documents and inline descendants. Lookups go through
 * in-memory caches built when the registry is created; every change is saved to the registry
 * service, which turns it into an instruction for the client.
 */
public class UCFClientRegistry implements IDfClientRegistry
{
    /**
     * @param regService  the registry service holding the client's registry; it must implement
     *                    IRegistryServiceInternal
     * @param ucfSession  the session of the client, whose platform decides whether file paths
     *                    are compared with or without case
     * @throws UCFException when the client's OS information or the registry cannot be read
     */
    public UCFClientRegistry(IRegistryService regService, IServerSession ucfSession)
            throws UCFException
    {
        // Throws ClassCastException when the service does not implement IRegistryServiceInternal.
        m_regService = (IRegistryServiceInternal) regService;

        // Windows and Mac file systems ignore case in file names; the others do not.
        IOSInfoService osInfo = ucfSession.getClientProxyFactory().getOSInfoService();
        boolean isFilePathCaseSensitive = !(osInfo.isOSWindows() || osInfo.isOSMacintosh());
        // Both caches are filled once, here. Items added to or removed from the service other than
        // through this object are not seen by the lookups.
        m_checkedOutObjects = new ContentRegistryCache(isFilePathCaseSensitive);
        m_viewedObjects = new ContentRegistryCache(isFilePathCaseSensitive);

        try
        {
            Iterator workingItems = m_regService.getRegistryItems(RegistryConstants.CATEGORY_WORKING_FILES);
            while (workingItems.hasNext())
            {
                // Only working-file and viewed-file items are cached. Support documents and inline
                // descendants are always read from the service.
                m_checkedOutObjects.add(new CheckedOutObject((IRegistryContentItem) workingItems.next()));
            }
            Iterator viewedItems = m_regService.getRegistryItems(RegistryConstants.CATEGORY_VIEWED_FILES);
            while (viewedItems.hasNext())
            {
                m_viewedObjects.add(new ViewedObject((IRegistryContentItem) viewedItems.next()));
            }
        }
        catch (RegistryException e)
        {
            throw new UCFException(e);
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Checked-out objects
    // ---------------------------------------------------------------------------------------

    /**
     * Returns the checked-out object registered for the id, which may also be the id of the
     * checked-out version's master object or of a reference to it, or null.
     */
    public IDfCheckedOutObject getCheckedOutObjectById(IDfId objectId) throws DfException
    {
        return (IDfCheckedOutObject) m_checkedOutObjects.getObjectById(objectId);
    }

    /**
     * Returns the checked-out object whose working file is at the path, or null.
     */
    public IDfCheckedOutObject getCheckedOutObjectByPath(String filePath) throws DfException
    {
        return (IDfCheckedOutObject) m_checkedOutObjects.getObjectByPath(filePath);
    }

    /**
     * Returns all the checked-out objects (IDfCheckedOutObject).
     */
    public IDfList getCheckedOutObjects() throws DfException
    {
        return copy(m_checkedOutObjects.getObjects());
    }

    /**
     * Registers the object as checked out to the file. An entry for the same object id is
     * replaced.
     *
     * @param sysObject      the checked-out object
     * @param filePath       the path of its working file on the client
     * @param keepLocalFile  whether the file is to be kept on the client once checked in
     * @param folderPath     the repository folder of the object, or null
     * @return the new checked-out object
     */
    public IDfCheckedOutObject addCheckedOutObject(IDfSysObject sysObject, String filePath,
            boolean keepLocalFile, String folderPath) throws DfException
    {
        try
        {
            String objectId = sysObject.getObjectId().getId();
            IRegistryContentItem item = m_regService.createWorkingItem(objectId);
            setCommonProperties(item, sysObject, filePath);
            // Stored as the string "true" or "false".
            item.setProperty(RegistryConstants.VALUE_NAME_KEEP_LOCAL_FILE, String.valueOf(keepLocalFile));
            if (folderPath != null)
            {
                // Left unset when null. The item is newly created, so it has no earlier folder
                // path.
                item.setProperty(RegistryConstants.VALUE_NAME_FOLDER_PATH, folderPath);
            }
            // The item is saved to the service before the cache is touched, so a failed save
            // leaves the cache as it was.
            m_regService.saveRegistryItem(item);

            // Only an entry under exactly this object id is replaced. Entries that matched through
            // a master or reference id stay in the cache.
            removeFromCache(m_checkedOutObjects, objectId);
            CheckedOutObject checkedOutObject = new CheckedOutObject(item);
            m_checkedOutObjects.add(checkedOutObject);
            return checkedOutObject;
        }
        catch (RegistryException e)
        {
            throw ServerRegistryUtils.getDfExceptionFromRegistryException(e);
        }
    }

    /**
     * Removes the checked-out object registered for the id (see getCheckedOutObjectById), if
     * any. Its working file is left on the client.
     */
    public void removeCheckedOutObject(IDfId objectId) throws DfException
    {
        // The lookup may match through a master or reference id. The entry removed can therefore
        // carry a different object id from the one passed.
        IDfCheckedOutObject checkedOutObject = getCheckedOutObjectById(objectId);
        if (checkedOutObject != null)
        {
            removeCheckedOutObject(checkedOutObject);
        }
    }

    public void removeCheckedOutObject(IDfCheckedOutObject checkedOutObject) throws DfException
    {
        try
        {
            // The service is updated first. If the delete throws, the cache still holds the
            // object.
            m_regService.deleteRegistryItem(RegistryConstants.CATEGORY_WORKING_FILES,
                    checkedOutObject.getObjectId());
            m_checkedOutObjects.remove((IDfClientRegistryObject) checkedOutObject);
        }
        catch (RegistryException e)
        {
            throw ServerRegistryUtils.getDfExceptionFromRegistryException(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Viewed objects
    // ---------------------------------------------------------------------------------------

    public IDfViewedObject getViewedObjectById(IDfId objectId) throws DfException
    {
        return (IDfViewedObject) m_viewedObjects.getObjectById(objectId);
    }

    /**
     * Returns the viewed object with a copy at the path, or null.
     */
    public IDfViewedObject getViewedObjectByPath(String filePath) throws DfException
    {
        return (IDfViewedObject) m_viewedObjects.getObjectByPath(filePath);
    }

    /**
     * Returns all the viewed objects (IDfViewedObject).
     */
    public IDfList getViewedObjects() throws DfException
    {
        return copy(m_viewedObjects.getObjects());
    }

    /**
     * Registers a copy of the object's content viewed at the path. When the object was viewed
     * before, the earlier copies are kept as its alternate file paths.
     *
     * @return the new viewed object
     */
    public IDfViewedObject addViewedObject(IDfSysObject sysObject, String filePath) throws DfException
    {
        try
        {
            String objectId = sysObject.getObjectId().getId();
            // The old object must be taken out before createViewedItem replaces its item in the
            // service. From this point, a failure leaves the cache with no entry for the id.
            IDfClientRegistryObject oldObject = removeFromCache(m_viewedObjects, objectId);
            IRegistryContentItem item = m_regService.createViewedItem(objectId);
            setCommonProperties(item, sysObject, filePath);
            if (oldObject != null)
            {
                // createViewedItem replaces the registered item, so the earlier copies are taken
                // from the old one.
                List filePaths = ((ViewedObject) oldObject).getRegistryItem().getAllFilePaths();
                // The new item's own path is set by setCommonProperties. The paths of the old item
                // become its alternates.
                item.updateAlternateFilePaths(filePaths);
            }
            m_regService.saveRegistryItem(item);

            ViewedObject viewedObject = new ViewedObject(item);
            m_viewedObjects.add(viewedObject);
            return viewedObject;
        }
        catch (RegistryException e)
        {
            throw ServerRegistryUtils.getDfExceptionFromRegistryException(e);
        }
    }

    public void removeViewedObject(IDfViewedObject viewedObject) throws DfException
    {
        try
        {
            m_regService.deleteRegistryItem(RegistryConstants.CATEGORY_VIEWED_FILES,
                    viewedObject.getObjectId());
            // The viewed-object overload of remove is used.
            m_viewedObjects.remove(viewedObject);
        }
        catch (RegistryException e)
        {
            throw ServerRegistryUtils.getDfExceptionFromRegistryException(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Application support documents
    // ---------------------------------------------------------------------------------------

    /**
     * Returns the application support document registered for the docbase, user, application
     * and object, or null.
     */
    public IDfAppSupportDocumentInternal getAppSupportDocument(String docbaseName, String docbaseUser,
            String appName, IDfId objectId) throws DfException
    {
        try
        {
            IAppSupportDocItem item = m_regService.getAppSupportDocItem(docbaseName, docbaseUser,
                    appName, objectId.getId());
            // A new wrapper is built on every call, so two calls return different objects for the
            // same item.
            return item == null ? null : new AppSupportDocument(item);
        }
        catch (RegistryException e)
        {
            throw ServerRegistryUtils.getDfExceptionFromRegistryException(e);
        }
    }

    /**
     * Registers an application support document downloaded to the path. An entry with the same
     * docbase, user, application and object is replaced.
     */
    public IDfAppSupportDocumentInternal addAppSupportDocument(String docbaseName, String docbaseUser,
            String appName, IDfId objectId, String filePath, int vStamp) throws DfException
    {
        try
        {
            AppSupportDocument appSupportDocument = new AppSupportDocument(m_regService, docbaseName,
                    docbaseUser, appName, objectId);
            appSupportDocument.setFilePath(filePath);
            // Path and stamp are set before the save, so the add instruction recorded by the
            // service carries them.
            appSupportDocument.setVStamp(vStamp);
            // The document was created through the service, which keeps its item.
            m_regService.saveRegistryItem(m_regService.getAppSupportDocItem(docbaseName, docbaseUser,
                    appName, objectId.getId()));
            return appSupportDocument;
        }
        catch (RegistryException e)
        {
            throw ServerRegistryUtils.getDfExceptionFromRegistryException(e);
        }
    }

    public void removeAppSupportDocument(String docbaseName, String docbaseUser, String appName,
            IDfId objectId) throws DfException
    {
        try
        {
            // Support documents are not cached, so removing them from the service is enough.
            m_regService.deleteAppSupportDocItem(docbaseName, docbaseUser, appName, objectId.getId());
        }
        catch (RegistryException e)
        {
            throw ServerRegistryUtils.getDfExceptionFromRegistryException(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Inline descendants
    // ---------------------------------------------------------------------------------------

    /**
     * Returns the inline descendants (IDfInlineDescendantInternal) registered for the root
     * object.
     */
    public IDfList getInlineDescendants(IDfId rootId) throws DfException
    {
        try
        {
            IDfList descendants = new DfList();
            // A new InlineDescendant wrapper is built for each item on every call.
            for (Iterator it = getInlineDescendantItems(rootId).iterator(); it.hasNext();)
            {
                descendants.append(new InlineDescendant((IInlineDescendantItem) it.next()));
            }
            return descendants;
        }
        catch (RegistryException e)
        {
            throw ServerRegistryUtils.getDfExceptionFromRegistryException(e);
        }
    }

    /**
     * Registers the object as an inline descendant of the root object.
     */
    public IDfInlineDescendantInternal addInlineDescendant(IDfId objectId, IDfId rootId) throws DfException
    {
        try
        {
            InlineDescendant inlineDescendant = new InlineDescendant(m_regService, objectId, rootId);
            // The descendant was created through the service, which keeps its item.
            m_regService.saveRegistryItem(m_regService.getRegistryItem(
                    RegistryConstants.CATEGORY_INLINE_DESCENDANTS, objectId.getId()));
            return inlineDescendant;
        }
        catch (RegistryException e)
        {
            throw ServerRegistryUtils.getDfExceptionFromRegistryException(e);
        }
    }

    /**
     * Removes all the inline descendants registered for the root object.
     */
    public void removeInlineDescendants(IDfId rootId) throws DfException
    {
        try
        {
            // Each descendant is deleted on its own, so the service records one delete instruction
            // per descendant. Nothing happens when the root has none.
            for (Iterator it = getInlineDescendantItems(rootId).iterator(); it.hasNext();)
            {
                IInlineDescendantItem item = (IInlineDescendantItem) it.next();
                m_regService.deleteRegistryItem(RegistryConstants.CATEGORY_INLINE_DESCENDANTS,
                        item.getObjectId());
            }
        }
        catch (RegistryException e)
        {
            throw ServerRegistryUtils.getDfExceptionFromRegistryException(e);
        }
    }

    // The items are copied into a list first, as deleting while iterating the live registry map
    // would fail.
    private List getInlineDescendantItems(IDfId rootId) throws RegistryException
    {
        List items = new LinkedList();
        // Root ids are matched by exact string equality.
        String root = rootId.getId();
        Iterator it = m_regService.getRegistryItems(RegistryConstants.CATEGORY_INLINE_DESCENDANTS);
        while (it.hasNext())
        {
            IInlineDescendantItem item = (IInlineDescendantItem) it.next();
            if (root.equals(item.getRootId()))
            {
                items.add(item);
            }
        }
        return items;
    }

    // ---------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------

    private void setCommonProperties(IRegistryContentItem item, IDfSysObject sysObject, String filePath)
            throws DfException
    {
        item.setObjectName(sysObject.getObjectName());
        item.setFilePath(filePath);
        // With no format, no format property is written.
        IDfFormat format = sysObject.getFormat();
        if (format != null)
        {
            item.setProperty(RegistryConstants.VALUE_NAME_FORMAT, format.getName());
        }
    }

    /**
     * Removes from the cache the object registered under exactly this object id (not under a
     * master or reference id) and returns it, or returns null.
     */
    private IDfClientRegistryObject removeFromCache(ContentRegistryCache cache, String objectId)
            throws DfException
    {
        IDfClientRegistryObject oldObject = null;
        IDfList objects = cache.getObjects();
        for (int i = 0; i < objects.getCount(); i++)
        {
            IDfClientRegistryObject object = (IDfClientRegistryObject) objects.get(i);
            // Matched by exact object id string. Master and reference ids are not considered here.
            if (objectId.equals(object.getObjectId()))
            {
                oldObject = object;
                break;
            }
        }
        // The cast selects the cache's IDfViewedObject overload of remove for viewed objects.
        // Every other object goes through the general overload.
        if (oldObject instanceof IDfViewedObject)
        {
            cache.remove((IDfViewedObject) oldObject);
        }
        else if (oldObject != null)
        {
            cache.remove(oldObject);
        }
        return oldObject;
    }

    // The cache's own list is not handed out, as changing it would leave its indexes stale.
    private static IDfList copy(IDfList objects) throws DfException
    {
        IDfList copy = new DfList();
        for (int i = 0; i < objects.getCount(); i++)
        {
            // A shallow copy: the list is new, but the registry objects in it are the ones the
            // cache holds.
            copy.append(objects.get(i));
        }
        return copy;
    }

    private final IRegistryServiceInternal m_regService;
    private final ContentRegistryCache m_checkedOutObjects;
    private final ContentRegistryCache m_viewedObjects;
}
