package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.registry.IDfCheckedOutObject;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.server.ServerFactory;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

abstract class OutboundPackageProcessor extends PackageProcessor
{
    private Map<String, IDfOutboundPackageItem> m_alreadyInspectedItems;

    private boolean m_stopPromptingForEachSharedDocument;

    private void identifyItemsForOptimizeCheckout(IDfOutboundPackageItem pkgItem,
            Map<String, List<IDfOutboundPackageItem>> filePathToPackageItemMap, IDfSession dfcSession)
            throws DfException
    {
        IDfId objectId = pkgItem.getObjectId();
        // getLockOwner is compared with equals, so a null owner would throw here. An unlocked
        // object is expected to report an empty string, which falls through with no prompt.
        IDfSysObject sysObject = (IDfSysObject) dfcSession.getObject(objectId);
        String lockOwner = sysObject.getLockOwner();
        String notifyResp = null;
        // A lock owned by the login user is the only case that can reuse a local checked out file.
        // Once the user has answered "continue all", no further check or prompt happens for any
        // item.
        if (lockOwner.equals(dfcSession.getLoginUserName()) && !m_stopPromptingForEachSharedDocument)
        {
            IDfOperationInternal operation = getOperation();
            IDfCheckedOutObject checkedOutObject = operation.getClientRegistry().getCheckedOutObjectById(objectId);
            if (checkedOutObject != null)
            {
                // A false result means the registry structure did not match. The item is only
                // logged and keeps its default read-only download, with no prompt to the user.
                if (!verifyIfCheckedOutOnLocalMachineAndAddPropertyToPackageItem(pkgItem, filePathToPackageItemMap, objectId))
                {
                    ServerFactory.getLogger().info(this,
                            "The checked out file for the object {0} was found unusable, downloading read-only copy",
                            new String[]{objectId.getId()}, null);
                }
            }
            else
            {
                // locked by the login user, but not checked out on this machine
                notifyResp = notifyNotCheckedOutInLocalMachineByLoginUser(sysObject, true, false);
            }
        }
        else if (!lockOwner.equals("") && !lockOwner.equals(dfcSession.getLoginUserName())
                && !m_stopPromptingForEachSharedDocument)
        {
            // locked by another user
            notifyResp = notifyNotCheckedOutInLocalMachineByLoginUser(sysObject, false, true);
        }
        // The flag is set only by CONTINUE_ALL. Any other reply, or a null or empty one, leaves
        // prompting on for the next item.
        if (notifyResp != null && notifyResp.length() > 0 && notifyResp.equals(INotificationMonitor.CONTINUE_ALL))
        {
            m_stopPromptingForEachSharedDocument = true;
        }
    }

    private boolean verifyIfCheckedOutOnLocalMachineAndAddPropertyToPackageItem(IDfOutboundPackageItem pkgItem,
            Map<String, List<IDfOutboundPackageItem>> filePathToPackageItemMap, IDfId objectId) throws DfException
    {
        IDfOperationInternal operation = getOperation();
        // The registry is queried again here, so this method also returns false on its own when
        // the object is not checked out.
        IDfCheckedOutObject checkedOutObject = operation.getClientRegistry().getCheckedOutObjectById(objectId);
        if (checkedOutObject != null)
        {
            if (isRegistryStructureSameAsPkgItemStructureToFollow(pkgItem))
            {
                addToFilePathToPackageItemMap(pkgItem, filePathToPackageItemMap, checkedOutObject);
                // register every item inspected so far under its checked out file path
                Iterator<String> iter = m_alreadyInspectedItems.keySet().iterator();
                while (iter.hasNext())
                {
                    String childId = iter.next();
                    checkedOutObject = getOperation().getClientRegistry().getCheckedOutObjectById(new DfId(childId));
                    IDfOutboundPackageItem childItem = m_alreadyInspectedItems.get(childId);
                    addToFilePathToPackageItemMap(childItem, filePathToPackageItemMap, checkedOutObject);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Items are grouped by the checked out file path, so several items sharing one local file
     * share one list. The same item added twice appears twice in that list.
     */
    private void addToFilePathToPackageItemMap(IDfOutboundPackageItem pkgItem,
            Map<String, List<IDfOutboundPackageItem>> filePathToPackageItemMap, IDfCheckedOutObject checkedOutObject)
    {
        String oldChildToBeLinkedWithNewParent = checkedOutObject.getFilePath();
        List<IDfOutboundPackageItem> pkgItemList = filePathToPackageItemMap.get(oldChildToBeLinkedWithNewParent);
        if (pkgItemList == null)
        {
            pkgItemList = new ArrayList<>();
            filePathToPackageItemMap.put(oldChildToBeLinkedWithNewParent, pkgItemList);
        }
        pkgItemList.add(pkgItem);
    }
}
