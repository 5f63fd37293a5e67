package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.registry.IDfCheckedOutObject;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.server.ServerFactory;
import java.util.Locale;
import java.util.Map;

abstract class OutboundPackageProcessor extends PackageProcessor {

    private Map<String, IDfOutboundPackageItem> m_alreadyInspectedItems;

    /**
     * Tells the client that the document is exported read-only because it is checked out
     * on another machine or locked by another user, and returns the client's answer.
     * Returns an empty string when neither applies.
     */
    private String notifyNotCheckedOutInLocalMachineByLoginUser(
            IDfSysObject doc, boolean isCheckedOutDiffMachine,
            boolean isLockedDiffUser) throws DfException {

        String answer = "";
        INotificationMonitor notifyMon;
        Locale userLocale;
        IAggregateResourceBundle resourceBundle;
        String message;
        String options[];

        // Checked out on another machine takes precedence; when both flags are set, only that
        // notice is sent.
        if (isCheckedOutDiffMachine) {
            userLocale = m_ucfSession.getClientLocale();
            resourceBundle = ServerFactory.getNotificationResourceBundle(userLocale);
            String args[] = { doc.getObjectName() };
            message = resourceBundle.getFormattedString(
                "UCF_I_READONLY_EXPORT_CHECKEDOUT_IN_DIFFERENT_MACHINE", args);
            notifyMon = m_ucfSession.getNotificationMonitor();
            // CONTINUE is the only choice offered, so the client can acknowledge but not refuse
            // the read-only export.
            options = (new String[] {
                "CONTINUE"
            });
            answer = notifyMon.notifyEvent(
                "UCF_I_READONLY_EXPORT_CHECKEDOUT_IN_DIFFERENT_MACHINE", message, 7, options);
        }
        else
        if (isLockedDiffUser) {
            userLocale = m_ucfSession.getClientLocale();
            resourceBundle = ServerFactory.getNotificationResourceBundle(userLocale);
            String args[] = { doc.getObjectName() };
            message = resourceBundle.getFormattedString(
                "UCF_I_READONLY_EXPORT_CHECKEDOUT_BY_DIFFERENT_USER", args);
            notifyMon = m_ucfSession.getNotificationMonitor();
            options = (new String[] {
                "CONTINUE"
            });
            answer = notifyMon.notifyEvent(
                "UCF_I_READONLY_EXPORT_CHECKEDOUT_BY_DIFFERENT_USER", message, 7, options);
        }
        return answer;
    }

    /**
     * Checks recursively that every child of the given item is registered as checked out
     * and shared with the given item, recording each inspected child on the way.
     */
    private boolean isRegistryStructureSameAsPkgItemStructureToFollow(
            IDfContentPackageItem pkgItemToFollow) throws DfException {

        boolean answer = true;
        // An item with no children matches trivially and returns true.
        for (IDfEnumeration children = pkgItemToFollow.getChildren(); children.hasMoreElements();) {
            IDfContentPackageItem child = (IDfContentPackageItem) children.nextElement();
            IDfId childId = child.getObjectId();
            // A child without an object id cannot be looked up in the client registry, so the
            // structures are treated as different.
            if (childId == null)
                return false;
            IDfCheckedOutObject istructureObj =
                getOperation().getClientRegistry().getCheckedOutObjectById(childId);
            // A child with no checked-out registry entry means the registry does not mirror the
            // package tree.
            if (istructureObj == null)
                return false;
            IDfId pkgItemToFollowId = pkgItemToFollow.getObjectId();
            int index = istructureObj.getSharedDocuments().findIdIndex(pkgItemToFollowId);
            // A child whose registry entry does not list this item among its shared documents
            // breaks the match; the walk stops at once and later siblings stay unrecorded.
            if (index == -1) {
                return false;
            } else {
                // Keyed by the id string, so a child reached twice overwrites its earlier entry
                // rather than adding a duplicate.
                m_alreadyInspectedItems.put(childId.toString(), (IDfOutboundPackageItem) child);
                // The result is combined with a non-short-circuit &, so the recursive call still
                // runs after an earlier child failed and every reachable descendant is recorded as
                // inspected.
                boolean cnd = answer;
                // the recursive check always runs, even when an earlier child already failed
                boolean childSame = isRegistryStructureSameAsPkgItemStructureToFollow(child);
                answer = cnd & childSame;
            }
        }

        return answer;
    }
}
