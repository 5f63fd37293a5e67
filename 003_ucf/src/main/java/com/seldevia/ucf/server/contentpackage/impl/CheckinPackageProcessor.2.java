package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.IDfCheckinOperationInternal;
import com.seldevia.operations.contentpackage.IDfCheckinPackage;
import com.seldevia.operations.contentpackage.IDfCheckinPackageItem;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.ucf.common.AbortAllProcessingException;
import com.seldevia.ucf.common.AbortCurrentProcessingException;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Checks in package items and works out the client file for each one. Items may be matched to
 * locally checked-out working files through the content registry.
 */
public class CheckinPackageProcessor extends InboundPackageProcessor implements IPackageProcessor {
    private IDfCheckinOperationInternal m_operation;

    public static final String R_OBJECT_ID;
    private static final String R_LOCK_OWNER;
    private static final String I_IS_REFERENCE;
    private static final String I_IS_REPLICA;
    private Map<String, String> idToRemoteIdMap;
    private static int QRY_BUFFER_SIZE;
    private boolean m_allowAcceleratedProcessing;

    /**
     * Sets a client file on each item locked by the session user, taking it from the registry or
     * from the notification reply. Items locked by anyone else, or not locked at all, are left
     * unchanged.
     */
    private void checkForLockReferenceAndReplica(List<IDfInboundPackageItem> pkgItemsWithNoRegItem, IRegistryService regService)
            throws DfException, RegistryException, AbortCurrentProcessingException, AbortAllProcessingException {
        StringBuffer qryBuffer = null;
        int objIdCount = 0;
        Map idToLockOwner = new HashMap();
        Map idToRemoteId = new HashMap();

        // Object ids are queried in batches of 100
        for (IDfInboundPackageItem pkgItem : pkgItemsWithNoRegItem) {
            if (objIdCount == 0) {
                // A new buffer starts each batch, so every query carries at most 100 quoted ids.
                qryBuffer = new StringBuffer(QRY_BUFFER_SIZE);
                qryBuffer.append("select r_object_id, r_lock_owner, i_is_reference, i_is_replica from dm_sysobject (all) where r_object_id IN(");
            }
                qryBuffer.append('\'').append(pkgItem.getObjectId().toString()).append('\'').append(',');
            objIdCount++;
            // Batches are flushed only at exactly 100 ids. For example, 250 items give queries of
            // 100 and 100 inside the loop, then 50 after it.
            if (objIdCount != 100) {

                continue;
            }
                executeQuery(qryBuffer, idToLockOwner, idToRemoteId);
                objIdCount = 0;

        }

        // Sends the last partial batch. An empty item list sends no query at all.
        if (objIdCount != 0) {
           executeQuery(qryBuffer, idToLockOwner, idToRemoteId);
        }

        IDfSession session = m_operation.getSession();
        String expectedLockOwner = session.getUser(null).getUserName();
        IRegistryItem regItem = null;
        String filePath = null;
        for (IDfInboundPackageItem pkgItem : pkgItemsWithNoRegItem) {
            regItem = null;
            filePath = null;
            String objectId = pkgItem.getObjectId().toString();
            String lockOwner = (String) idToLockOwner.get(objectId);
            // An id missing from the query result maps to null, which never equals the user name,
            // so that item is skipped.
            if (!(expectedLockOwner.equals(lockOwner))) {
                continue;
            }
            String remoteId = (String) idToRemoteId.get(objectId);
            // In accelerated mode the remote id is only recorded, and may be null. The registry
            // lookup and the user prompt are skipped.
            if (m_allowAcceleratedProcessing) {
                idToRemoteIdMap.put(objectId, remoteId);
                continue;
            }
            if (remoteId != null) {

                String category = RegistryConstants.CATEGORY_WORKING_FILES;
                String itemId = remoteId;
                regItem = regService.getRegistryItem(category, itemId);
            }
            // No registry entry was found, so the client is notified. A non-null reply is first
            // checked for an abort and then used as the file path.
            if (regItem == null) {

                    Locale locale = m_ucfSession.getClientLocale();
                    IAggregateResourceBundle bundle = ServerFactory.getNotificationResourceBundle(locale);

                    String[] messageArgs = new String[]{pkgItem.getObjectId().toString()};
                    String messageKey = "UCF_I_OBJECT_NOT_CHECKED_OUT_LOCALLY";

                    String msg = bundle.getFormattedString(messageKey, messageArgs);
                    INotificationMonitor monitor = m_ucfSession.getNotificationMonitor();

                    String str = monitor.notifyEvent(messageKey, msg, 1, null);

                    String notificationResp = str;
                    if (notificationResp != null) {
                        // Anything that signals an abort is checked before the reply is used as a
                        // path.
                        PackageProcessorUtils.checkForAbort(notificationResp);
                        filePath = notificationResp;
                    }

            } else {
                filePath = regItem.getFilePath();
            }
            if (filePath != null)
                pkgItem.getFile().setClientFile(s_pkgFactory.newClientFile(filePath));
        }
    }

    private void executeQuery(StringBuffer qryBuffer, Map<String, String> retIdToLockOwner, Map<String, String> retIdToRemoteId) throws DfException {
        // Replaces the trailing comma left by the last appended id with the closing parenthesis of
        // the IN list. This relies on at least one id having been appended.
        qryBuffer.setCharAt(qryBuffer.length() - 1, ')');
        IDfCollection coll = null;
        try {
            IDfQuery query = s_clientX.getQuery();
            query.setDQL(qryBuffer.toString());
            IDfSession session = m_operation.getSession();
            coll = query.execute(session, 0);
            while (coll.next()) {
                String objectId = coll.getString(R_OBJECT_ID);
                retIdToLockOwner.put(objectId, coll.getString(R_LOCK_OWNER));
                // Only references and replicas need their remote id resolved. Other objects keep
                // just their lock owner.
                if ((!(coll.getBoolean(I_IS_REFERENCE))) && (!(coll.getBoolean(I_IS_REPLICA)))) {


                    continue;
                }
                IDfSysObject sysObj = (IDfSysObject) session.getObject(s_clientX.getId(objectId));
                String remoteId = sysObj.getRemoteId().toString();
                retIdToRemoteId.put(objectId, remoteId);
                // Also records the lock owner under the remote id, so both ids can be looked up in
                // the same map.
                retIdToLockOwner.put(remoteId, sysObj.getLockOwner());
            }
        } finally {
            // A failure when closing is only logged, so it never hides an exception thrown by the
            // query itself.
            if (coll != null)
                try {
                    coll.close();
                } catch (DfException e) {
                    ServerFactory.getLogger().warn(this, UCFConstants.EMPTY_STRING, null, e);
                }
        }
    }

    private Map<String, String> getIdToClientPathMap() {
        Map idToClientFileMap = new HashMap();
        boolean isRetainLockSetOnPackage = ((IDfCheckinPackage) m_inboundPkg).shouldRetainLock();
        IDfEnumeration pkgItems = m_inboundPkg.getItems();
        while (pkgItems.hasMoreElements()) {
            IDfCheckinPackageItem pkgItem = (IDfCheckinPackageItem) pkgItems.nextElement();
            IDfClientServerFile csFile = pkgItem.getFile();
            // An item is included when its file, object id and server file are all set, or when a
            // lock is to be retained. In the retained-lock case, the file and its client file are
            // read without a null check.
            if (((isCSFileOrObjectIdNull(pkgItem, csFile)) && (csFile.getServerFile() != null)) || (shouldRetainLock(pkgItem, isRetainLockSetOnPackage))) {

                idToClientFileMap.put(pkgItem.getObjectId().toString(), csFile.getClientFile().getFullPath());
            }
        }
        return idToClientFileMap;
    }

    private boolean shouldRetainLock(IDfCheckinPackageItem pkgItem, boolean retainLockSetOnPackage) {
        // A package-level retain setting applies to every item, whatever each item's own setting
        // is.
        return ((retainLockSetOnPackage) || (pkgItem.shouldRetainLock()));
    }

    // Returns true when both the file and the object id are set
    private boolean isCSFileOrObjectIdNull(IDfCheckinPackageItem pkgItem, IDfClientServerFile csFile) {
        return ((csFile != null) && (pkgItem.getObjectId() != null));
    }

}
