/*
 * Prepares an outbound package of repository objects (export or checkout) on the server and
 * delivers its content to the UCF client. preProcess registers a client registry on the operation
 * and opens a batch of client registry updates. For checkouts, it also maps items already checked
 * out on this machine to their local files, and prompts when a locked object cannot be used
 * locally. postProcess asks the client which contents it already holds, lays out client
 * directories and unique names, patches XML on the server and sends the remaining files. It then
 * rewrites registry paths, may start client-side post processing and closes the batch.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfCollection;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.common.IDfBasicAttributes;
import com.seldevia.operations.nodes.internal.IOperationNodeInternal;
import com.seldevia.ucf.common.util.impl.UCFUtils;
import com.seldevia.ucf.common.transport.utils.ParamUtils;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.contentpackage.FileName;
import com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry;
import com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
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
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import java.util.Locale;
import com.seldevia.fc.client.IDfContainment;
import com.seldevia.fc.client.IDfFormat;
import com.seldevia.operations.contentpackage.IDfCheckoutPackage;
import com.seldevia.operations.contentpackage.IDfCheckoutPackageItem;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfExportPackage;
import com.seldevia.operations.contentpackage.IDfExportPackageItem;
import com.seldevia.operations.contentpackage.IDfOutboundPackage;
import com.seldevia.operations.contentpackage.impl.DfCheckoutPackage;
import com.seldevia.operations.contentpackage.impl.DfDataValue;
import com.seldevia.operations.contentpackage.impl.DfExportPackage;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.server.componentregistry.IServerContentAnalysisComponentRegistryService;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IExecuteOutboundPostProcessingRequest;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import java.io.ByteArrayInputStream;
import com.seldevia.operations.contentpackage.IDfDataValue;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.operations.contentpackage.impl.IDfOutboundPackageItemInternal;
import com.seldevia.ucf.common.UCFRuntimeException;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.impl.ConfigUtils;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.util.impl.StringUtils;
import com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService;
import java.io.File;
import java.util.HashMap;
import com.seldevia.fc.client.IDfSessionManager;
import com.seldevia.ucf.common.mime.impl.MIMETypeRecognizer;
import com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent;
import java.util.HashSet;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Abstract base for outbound processors. A subclass says whether it runs read-only or in view
 * mode, and where XML application support documents go on the client. A caller builds it with the
 * package and the UCF session, calls preProcess, then calls postProcess with a default destination
 * directory. The order matters: postProcess ends the registry batch that preProcess starts, and it
 * reads m_filePathToPackageItemMap, which only preProcess fills.
 */
abstract class OutboundPackageProcessor extends PackageProcessor
{
    /**
     * Descendant items recorded by isRegistryStructureSameAsPkgItemStructureToFollow, keyed by
     * object id string. Once a root's structure matches,
     * verifyIfCheckedOutOnLocalMachineAndAddPropertyToPackageItem maps every entry to its
     * checked-out file. setPropertiesOnPackageItems clears the map after each root that is a
     * virtual document.
     */
    private Map<String, IDfOutboundPackageItem> m_alreadyInspectedItems;

    /**
     * Set once the client answers CONTINUE_ALL to a read-only export notice, and never cleared in
     * this class. Both branches of identifyItemsForOptimizeCheckout test it, so after that no
     * further notice is shown and no later root is mapped to a local checked-out file either.
     */
    private boolean m_stopPromptingForEachSharedDocument;

    /**
     * Decides, for one checkout root, whether it can reuse a file already checked out on this
     * machine or whether the user is told it goes out read-only. If the lock owner is the login
     * user and the object has a local registry entry, the item and its descendants are mapped by
     * file path. If the owner is the login user without an entry, or any other user, a notice is
     * shown. An empty owner leads to nothing. A CONTINUE_ALL answer to either notice turns off all
     * later handling.
     */
    private void identifyItemsForOptimizeCheckout(IDfOutboundPackageItem pkgItem,
            Map<String, List<IDfOutboundPackageItem>> filePathToPackageItemMap, IDfSession dfcSession)
            throws DfException
    {
        IDfId objectId = pkgItem.getObjectId();
        IDfSysObject sysObject = (IDfSysObject) dfcSession.getObject(objectId);
        // The lock owner is compared as an exact string with the login user name. An empty string
        // means unlocked: both branches below are skipped and notifyResp stays null.
        String lockOwner = sysObject.getLockOwner();
        String notifyResp = null;
        if (lockOwner.equals(dfcSession.getLoginUserName()) && !m_stopPromptingForEachSharedDocument)
        {
            IDfOperationInternal operation = getOperation();
            // The client registry lookup tells whether this object was checked out to this
            // machine. A null result means the login user holds the lock from somewhere else,
            // which leads to the different-machine notice.
            IDfCheckedOutObject checkedOutObject = operation.getClientRegistry().getCheckedOutObjectById(objectId);
            if (checkedOutObject != null)
            {
                // When the registry structure differs, the item and its descendants stay out of
                // filePathToPackageItemMap. setpkgItemPropertiesForLockedContent later leaves
                // their client file untouched, and only the info log line records the case.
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
        // Only CONTINUE_ALL flips the flag. A null answer (no notice shown), an empty answer or
        // CONTINUE leave prompting on for the next root.
        if (notifyResp != null && notifyResp.length() > 0 && notifyResp.equals(INotificationMonitor.CONTINUE_ALL))
        {
            m_stopPromptingForEachSharedDocument = true;
        }
    }

    /**
     * Returns true only when the object has a registry entry and every descendant in the package
     * is checked out with a shared-documents link back to its parent. In that case the item and
     * every descendant recorded in m_alreadyInspectedItems are added to the path map under their
     * own checked-out file paths. Otherwise it returns false and adds nothing, although the
     * structure check may already have recorded some descendants.
     */
    private boolean verifyIfCheckedOutOnLocalMachineAndAddPropertyToPackageItem(IDfOutboundPackageItem pkgItem,
            Map<String, List<IDfOutboundPackageItem>> filePathToPackageItemMap, IDfId objectId) throws DfException
    {
        IDfOperationInternal operation = getOperation();
        IDfCheckedOutObject checkedOutObject = operation.getClientRegistry().getCheckedOutObjectById(objectId);
        if (checkedOutObject != null)
        {
            // The structure check must run before the loop below, because it is what fills
            // m_alreadyInspectedItems with this root's descendants.
            if (isRegistryStructureSameAsPkgItemStructureToFollow(pkgItem))
            {
                addToFilePathToPackageItemMap(pkgItem, filePathToPackageItemMap, checkedOutObject);
                // register every item inspected so far under its checked out file path
                Iterator<String> iter = m_alreadyInspectedItems.keySet().iterator();
                // Each recorded id had a non-null checked-out object when the structure check
                // stored it. The loop looks that object up again by building a DfId from the
                // string key, so each descendant is filed under its own checked-out path, not the
                // root's.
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
     * Groups items by the client path of their checked-out file, and several items may share one
     * path. For example, items X and Y added under the same path give the list [X, Y], and
     * setpkgItemPropertiesForLockedContent later points both at that path.
     */
    private void addToFilePathToPackageItemMap(IDfOutboundPackageItem pkgItem,
            Map<String, List<IDfOutboundPackageItem>> filePathToPackageItemMap, IDfCheckedOutObject checkedOutObject)
    {
        String oldChildToBeLinkedWithNewParent = checkedOutObject.getFilePath();
        List<IDfOutboundPackageItem> pkgItemList = filePathToPackageItemMap.get(oldChildToBeLinkedWithNewParent);
        // The first item for a path creates and stores its list; later items are appended in call
        // order.
        if (pkgItemList == null)
        {
            pkgItemList = new ArrayList<>();
            filePathToPackageItemMap.put(oldChildToBeLinkedWithNewParent, pkgItemList);
        }
        pkgItemList.add(pkgItem);
    }

    // ---- merged from OutboundPackageProcessor.2.java ----



    /**
     * Tells the client that the document is exported read-only because it is checked out
     * on another machine or locked by another user, and returns the client's answer.
     * Returns an empty string when neither applies.
     */
    private String notifyNotCheckedOutInLocalMachineByLoginUser(
            IDfSysObject doc, boolean isCheckedOutDiffMachine,
            boolean isLockedDiffUser) throws DfException {

        // Stays empty when both flags are false. identifyItemsForOptimizeCheckout treats that the
        // same as no prompt, because only CONTINUE_ALL changes its state.
        String answer = "";
        INotificationMonitor notifyMon;
        Locale userLocale;
        IAggregateResourceBundle resourceBundle;
        String message;
        String options[];

        // If both flags were true, the different-machine notice would win. The callers here pass
        // exactly one flag as true.
        if (isCheckedOutDiffMachine) {
            userLocale = m_ucfSession.getClientLocale();
            resourceBundle = ServerFactory.getNotificationResourceBundle(userLocale);
            String args[] = { doc.getObjectName() };
            // The event key also serves as the resource bundle key, and the object name is the
            // only message argument.
            message = resourceBundle.getFormattedString(
                "UCF_I_READONLY_EXPORT_CHECKEDOUT_IN_DIFFERENT_MACHINE", args);
            notifyMon = m_ucfSession.getNotificationMonitor();
            // The client is offered a single CONTINUE option, and its reply is returned as is to
            // the caller.
            options = (new String[] {
                "CONTINUE"
            });
            answer = notifyMon.notifyEvent(
                "UCF_I_READONLY_EXPORT_CHECKEDOUT_IN_DIFFERENT_MACHINE", message, 7, options);
        }
        else
        if (isLockedDiffUser) {
            // Same steps as the branch above, using the different-user key for both the message
            // and the event.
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
        // A leaf item has no children, so the loop does not run and the result is true; this is
        // what ends the recursion.
        for (IDfEnumeration children = pkgItemToFollow.getChildren(); children.hasMoreElements();) {
            IDfContentPackageItem child = (IDfContentPackageItem) children.nextElement();
            IDfId childId = child.getObjectId();
            // A child without an object id cannot be looked up in the registry, so the whole
            // structure counts as different.
            if (childId == null)
                return false;
            IDfCheckedOutObject istructureObj =
                getOperation().getClientRegistry().getCheckedOutObjectById(childId);
            // A child that is not checked out on this machine ends the check at once with false.
            // Siblings after it are not visited.
            if (istructureObj == null)
                return false;
            IDfId pkgItemToFollowId = pkgItemToFollow.getObjectId();
            // The child's shared-documents list must contain the parent's id, so the local copy of
            // the child must be linked to this parent. A result of -1 means it is not.
            int index = istructureObj.getSharedDocuments().findIdIndex(pkgItemToFollowId);
            if (index == -1) {
                return false;
            } else {
                // The child is recorded before recursing, so it stays in the map even if a deeper
                // level later returns false. Example: parent P has children A (checked out, shared
                // with P, no children) and then B (not checked out). A is recorded, B returns
                // false, and A remains in m_alreadyInspectedItems.
                m_alreadyInspectedItems.put(childId.toString(), (IDfOutboundPackageItem) child);
                boolean cnd = answer;
                // the recursive check always runs, even when an earlier child already failed
                boolean childSame = isRegistryStructureSameAsPkgItemStructureToFollow(child);
                answer = cnd & childSame;
            }
        }

        return answer;
    }

    // ---- merged from OutboundPackageProcessor.3.java ----

    protected IDfOutboundPackage m_outboundPkg = null;

    /**
     * Runs client-side content analysis for the package when at least one root file has a
     * client-side component matching the client's OS. It first scans for such a root. Only then
     * does it add virtual document children, serialize the whole package and the content analysis
     * registry, and send both in one post-processing request named after the operation. It throws
     * the first error the client returns; with no matching root it sends nothing.
     */
    private void patchFilesOnClient() throws UCFException {
        boolean foundDocumentToPatchOnClient = false;

        /*
         * Iterate through all the client files and see if any of them is
         * native to the client. If so, we will pass the content analysis
         * component registry to the server. Otherwise, client side content
         * analysis isn't done.
         */
        IOSInfoService osInfoService = m_ucfSession.getClientProxyFactory()
                .getOSInfoService();
        // Lowercased once so that the OS check below is a case-insensitive substring test. For
        // example, a descriptor OS of "win" matches a client OS name of "Windows XP".
        String clientOSName = osInfoService.getOSName().toLowerCase();

        IContentAnalysisComponentRegistryService car = ServerFactory
                .getContentAnalysisComponentRegistryService();

        try {
            IDfEnumeration pkgItemsIter = m_outboundPkg.getRootLevelItems();
            while (pkgItemsIter.hasMoreElements()) {
                IDfOutboundPackageItem pkgItem = (IDfOutboundPackageItem) pkgItemsIter.nextElement();

                // Items without a client/server file cannot be analysed on the client and are
                // skipped.
                IDfClientServerFile csFile = pkgItem.getFile();
                if (csFile != null) {
                    IDfSysObject sysObj = (IDfSysObject) getDFCSession().getObject(pkgItem.getObjectId());
                    IDfFormat format = sysObj.getFormat();
                    // Descriptors are looked up by the repository format name of the object, not
                    // by the file's extension.
                    if (format != null) {
                        IContentAnalysisComponentDescriptor desc = car
                                .getClientContentAnalysisComponentDescriptor(format.getName());

                        // The file must already have a client path, and the descriptor must state
                        // where it is invoked; only the value "client" (any case) counts below.
                        if (desc != null && csFile.getClientFile() != null
                                && desc.getInvocationLocation() != null) {
                            if (desc.getInvocationLocation().equalsIgnoreCase("client")) {
                                if (clientOSName.contains(desc.getOS().toLowerCase())) {
                                    foundDocumentToPatchOnClient = true;
                                    // One matching root is enough to send the whole package, so
                                    // the scan stops here.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (DfException dfce) {
            throw new UCFException(dfce);
        }

        if (foundDocumentToPatchOnClient) {
            try {
                // Second pass over the root items, this time adding the components of virtual
                // documents to the package.
                IDfEnumeration pkgItemsIter = m_outboundPkg.getRootLevelItems();
                while (pkgItemsIter.hasMoreElements()) {
                    IDfOutboundPackageItem pkgItem = (IDfOutboundPackageItem) pkgItemsIter.nextElement();

                    IDfSysObject sysObj = (IDfSysObject) getDFCSession().getObject(pkgItem.getObjectId());

                    /*
                     * Add the children of virtual documents whose children
                     * are not yet in the package.
                     */
                    if (sysObj.getCompoundArchitecture() != null
                            && sysObj.getCompoundArchitecture().length() > 0
                            && sysObj.isVirtualDocument()) {
                        // Roots whose children are already in the package are left alone, so no
                        // component is added twice.
                        if (pkgItem.getChildCount() == 0) {
                            // Containment ids come back in order_no order, so children are
                            // appended in the document's own order.
                            List<IDfId> containmentIds = getContainmentIds(sysObj.getObjectId());
                            Iterator it = containmentIds.iterator();
                            while (it.hasNext()) {
                                IDfId containmentId = (IDfId) it.next();

                                IDfContainment containment = (IDfContainment) getDFCSession().getObject(containmentId);
                                // The containment object links the parent to its component; the
                                // component id is the child's object id, used to add the child.
                                IDfId childId = containment.getComponentId();
                                IDfSysObject sysObject = (IDfSysObject) getDFCSession().getObject(childId);

                                // The child is added through the concrete package class matching
                                // the item's type. An item of any other type gets no children.
                                if (pkgItem instanceof IDfExportPackageItem) {
                                    IDfExportPackageItem childItem = ((DfExportPackage) m_outboundPkg)
                                            .add((IDfExportPackageItem) pkgItem, childId);
                                    // Each added child carries its containment id and the DOS
                                    // extension of its format as package properties, which go to
                                    // the client in the serialized package. These children are
                                    // added after putFile has run in postProcess over a snapshot
                                    // taken earlier, so putFile sends no file for them.
                                    childItem.setProperty("containment_id", new DfDataValue(containmentId.getId()));
                                    childItem.setProperty("extension", new DfDataValue(sysObject.getFormat().getDOSExtension()));
                                } else if (pkgItem instanceof IDfCheckoutPackageItem) {
                                    IDfCheckoutPackageItem childItem = ((DfCheckoutPackage) m_outboundPkg)
                                            .add((IDfCheckoutPackageItem) pkgItem, childId);
                                    childItem.setProperty("containment_id", new DfDataValue(containmentId.getId()));
                                    childItem.setProperty("extension", new DfDataValue(sysObject.getFormat().getDOSExtension()));
                                }
                            }
                        }
                    }
                }
            } catch (DfException dfe) {
                throw new UCFException(dfe);
            }

            byte[] pkgBytes = null;
            // The whole package is serialized, not only changed parts (the false argument). The
            // cast follows the package's own type.
            if (m_outboundPkg instanceof IDfExportPackage) {
                pkgBytes = PackageSerializerUtils
                        .serializePackageToByteArray((IDfExportPackage) m_outboundPkg,
                                false);
            } else {
                pkgBytes = PackageSerializerUtils
                        .serializePackageToByteArray((IDfCheckoutPackage) m_outboundPkg,
                                false);
            }

            // The registry service is cast to its server interface, which provides the serialized
            // content analysis registry.
            byte[] registryBytes = ((IServerContentAnalysisComponentRegistryService) car)
                    .serializeContentAnalysisRegistryToByteArray();

            IServerSession session = m_ucfSession;
            IRequestFactory requestFactory = session.getRequestFactory();
            // Export packages are named Export; any other outbound package is named Checkout.
            String operation = m_outboundPkg instanceof IDfExportPackage ?
                               "Export" :
                               "Checkout";

            // Both byte arrays are wrapped in streams and sent together with their lengths.
            IExecuteOutboundPostProcessingRequest request = requestFactory.
                    newExecuteOutboundPostProcessingRequest(
                            new ByteArrayInputStream(pkgBytes), operation, pkgBytes.length,
                            new ByteArrayInputStream(registryBytes), registryBytes.length);
            m_ucfSession.addRequest(request);
            // The code reads just the first response pair. If that response has errors, the first
            // error's code and message become the UCFException.
            IRequestResponseIterator reqRespIter = m_ucfSession.execute();
            IRequestResponsePair pair = reqRespIter.next();
            IServerResponse response = pair.getResponse();
            if (response.getErrorCount() != 0) {
                IResponseError e = response.getErrors()[0];
                throw new UCFException (e.getCode(), e.getMessage());
            }
        }
    }

    // ---- merged from OutboundPackageProcessor.4.java ----

   private String CHECKSUM = "Checksum";

   /**
    * Used outside view mode, where only XML application support documents become optimize-view
    * candidates; other items are skipped.
    */
   private void addAppSupportDocForCheckout(IDfOutboundPackageItem pkgItem, List<IDfOutboundPackageItem> pkgItems)
   {
      if (((IDfOutboundPackageItemInternal)pkgItem).isXMLAppSupportDoc())
      {
         pkgItems.add(pkgItem);
      }
   }

   /**
    * A plain export outside view mode asks the client nothing about held content, and optimizeView
    * then returns an empty list.
    */
   private boolean isSimpleExportOperation()
   {
      if (m_outboundPkg instanceof IDfExportPackage && !isViewMode())
      {
         return true;
      }
      return false;
   }

   /**
    * An item qualifies when its content is remote (any non-null content identifier, even an empty
    * one). It also qualifies when it is a local XML application support document above the size
    * cut-off.
    */
   private boolean shouldOptimizeView(IDfOutboundPackageItem pkgItem, String contentIdentifier)
   {
      if (isAcsRequest(contentIdentifier))
      {
         return true;
      }
      if (shouldOptimizeDownload(pkgItem))
      {
         return true;
      }
      return false;
   }

   /**
    * True only for XML application support documents whose local server file is larger than the
    * cut-off.
    */
   private boolean shouldOptimizeDownload(IDfOutboundPackageItem pkgItem)
   {
      try
      {
         if (!((IDfOutboundPackageItemInternal)pkgItem).isXMLAppSupportDoc())
         {
            return false;
         }

         IDfServerFile serverFile = pkgItem.getFile().getServerFile();
         // Without a server file or a path there is nothing local to measure.
         if (serverFile == null || serverFile.getFullPath() == null)
         {
            return false;
         }

         // File.length() returns 0 for a path that does not exist, and 0 never exceeds the
         // cut-off.
         long sizeBytes = new File(serverFile.getFullPath()).length();
         return isEligibleForOptimizedDownload(sizeBytes);
      }
      catch (ConfigurationException configException)
      {
         // Configuration errors are rethrown unchecked, because this method declares no checked
         // exceptions.
         throw new UCFRuntimeException(configException);
      }
   }

   private boolean isEligibleForOptimizedDownload(long fileSize) throws ConfigurationException
   {
      // Let's set default minimum file size to download optimized view at 1MB
      long cutOffSize = 1048576;

      IConfiguration config = ServerFactory.getConfigurationService()
         .getConfiguration("com.seldevia.ucf");
      String minSize = config.getOptionValue("min.appsupportdoc.download.file.size");
      // A non-blank min.appsupportdoc.download.file.size option in the com.seldevia.ucf
      // configuration replaces the default, parsed by ConfigUtils.getLongSizeValue.
      if (!StringUtils.isBlank(minSize))
      {
         cutOffSize = ConfigUtils.getLongSizeValue(minSize).longValue();
      }

      // The test is strictly greater than. With the default of 1048576 bytes, a file of exactly
      // 1048576 bytes is not eligible, while one of 1048577 bytes is.
      return fileSize > cutOffSize;
   }

   /**
    * Keeps a remote content identifier and turns null into the empty string, so the request never
    * gets null. For example, null gives "" and "r1" gives "r1".
    */
   private static String getFakeContentIdentifierIfNeeded(String contentIdentifier)
   {
      return isAcsRequest(contentIdentifier)
         ? contentIdentifier
         : "";
   }

   /**
    * Any non-null identifier counts as remote content, including the empty string that
    * getContentIdentifier returns for a remote file without a path.
    */
   private static boolean isAcsRequest(String contentIdentifier)
   {
      return contentIdentifier != null;
   }

   // Drops pending registry instructions (other than deletes) for items flagged as view optimized
   private void removeViewOptimizedRegistryItems(List<IDfOutboundPackageItem> possiblyOptimizedPkgItems) throws UCFException
   {
      // Used as a set of object ids: values are null and only containsKey is asked.
      Map optimizedItemIds = new HashMap();
      // Nothing to remove when there are no candidates, which includes every plain export.
      if (possiblyOptimizedPkgItems.isEmpty())
      {
         return;
      }
      for (IDfOutboundPackageItem pkgItem : possiblyOptimizedPkgItems)
      {
         IDfDataValue checksumValue = pkgItem.getProperty(CHECKSUM);
         // Items without a Checksum property were not confirmed by the client, so their registry
         // instructions are kept.
         boolean status = (checksumValue == null) ? false : checksumValue.asBoolean();
         if (status)
         {
            optimizedItemIds.put(pkgItem.getObjectId().toString(), null);
         }
      }

      IRegistryService regSrv = m_ucfSession.getClientProxyFactory().getRegistryService();
      RegistryInstructionService instrService = ((ClientProxyRegistryService)regSrv).getRegistryInstructionService();

      Iterator categories = instrService.getCategories();
      while (categories.hasNext())
      {
         String category = (String)categories.next();
         // Only the application support and viewed-file categories are touched; working-file
         // instructions stay even for optimized items.
         if (category.equals(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
            || category.equals(RegistryConstants.CATEGORY_VIEWED_FILES))
         {
            for (Iterator instrs = instrService.getInstructions(category); instrs.hasNext();)
            {
               RegistryInstruction instr = (RegistryInstruction)instrs.next();
               // Delete instructions are kept, so removals still reach the client registry.
               if (instr.getInstructionType().intern() == RegistryConstants.INSTRUCTION_DELETE)
               {
                  continue;
               }
               IRegistryItem regItem = instr.getRegistryItem();
               String objectId = regItem.getObjectId();
               if (optimizedItemIds.containsKey(objectId))
               {
                  // Non-delete instructions for optimized objects are removed through the iterator
                  // returned by getInstructions.
                  instrs.remove();
               }
            }
         }
      }
   }

    // ---- merged from OutboundPackageProcessor.5.java ----

	// Member variables

	/*
	 * outbound (transformed) package object
	 */

	// Patches the XML files of the package item and of all its descendants
	// on the server, skipping files that have already been patched
	private void invokePatch(IDfOutboundPackageItem pkgItem, HashSet<String> pkgItemPatchDoneSet, List<IDfOutboundPackageItem> peerPatchList) throws UCFException
	{
		// for each simple file item only
		IDfClientServerFile csFile = pkgItem.getFile();
		// Items without a client/server file are not patched themselves, but their children still
		// are, through the loop at the end.
		if (csFile != null)
		{
			// Remote server files and XML application support documents are excluded, together
			// with directories and paths already patched.
			IDfServerFile serverFile = csFile.getServerFile();
			// process local, not yet patched, non-directory server files only
			if (serverFile != null && !serverFile.isServerFileRemote() && !pkgItemPatchDoneSet.contains(serverFile.getFullPath()) && !csFile.isDirectory() && !((IDfOutboundPackageItemInternal) pkgItem).isXMLAppSupportDoc())
			{
				String serverPath = serverFile.getFullPath();
				// Skip files that are not recognized as XML
				String mimeType = MIMETypeRecognizer.getType(serverPath);
				// A file is patched only if a MIME type is recognized and isXML accepts the item's
				// format and path.
				if (mimeType != null && isXML(pkgItem.getFormat(), serverPath))
				{
					// Retrieve descriptor for the XML content analysis component for the server format XML
					IContentAnalysisComponentRegistryService r_registry = ServerFactory.getContentAnalysisComponentRegistryService();
					// The server component registered under the XML key is used whatever the
					// file's format.
					IContentAnalysisComponentDescriptor descriptor = r_registry.getServerContentAnalysisComponentDescriptor("XML");
					// Create and initialize the XML content analysis component. Failure to initialize should be properly propagated as an Exception
					try
					{
						// The entry point class is loaded and instantiated anew for each file, so
						// no component instance is shared between files.
						Class componentClass = Class.forName(descriptor.getEntryPoint());
						IServerContentAnalysisComponent component = (IServerContentAnalysisComponent) componentClass.newInstance();
						IDfSession dfcSession = getDFCSession();
						IDfSessionManager sessionMgr = dfcSession.getSessionManager();
						String docbaseName = dfcSession.getDocbaseName();
						// Initialization comes before any other call: the component receives the
						// repository session manager, the docbase name and the UCF session.
						component.initialize(sessionMgr,docbaseName,m_ucfSession);
						// Validate environment; the result does not stop the patching
						component.validateEnv();

						// Pass peer patch list to the component
						component.setPeerPatchList(peerPatchList);
						// Pass operation to the component
						IDfOperationInternal oper=getOperation();
						component.setOperation(oper);
						// patch runs last, after the peer list and the operation are set. A
						// UCFException it throws is not caught here and passes to the caller.
						component.patch(pkgItem);
					}
					catch(ClassNotFoundException classNotFoundException)
					{
						// Each reflective failure becomes
						// UCF_E_CANNOT_INVOKE_CONTENT_ANALYSIS_COMPONENT, with the MIME type as
						// message argument and the original exception as cause.
						throw new UCFException("UCF_E_CANNOT_INVOKE_CONTENT_ANALYSIS_COMPONENT",new String[] {mimeType},classNotFoundException);
					}
					catch(IllegalAccessException illegalAccessException)
					{
						throw new UCFException("UCF_E_CANNOT_INVOKE_CONTENT_ANALYSIS_COMPONENT",new String[] {mimeType},illegalAccessException);
					}
					catch(InstantiationException instantiationException)
					{
						throw new UCFException("UCF_E_CANNOT_INVOKE_CONTENT_ANALYSIS_COMPONENT",new String[] {mimeType},instantiationException);
					}
					catch (DfException e)
					{
						// Repository errors from session access are wrapped with the DfException
						// as cause.
						throw new UCFException(e); 
					}
				}
				// The path is marked done whether or not it was XML, so a server file shared by
				// several items is examined only once.
				pkgItemPatchDoneSet.add(serverPath);
			}
		}
		// For all of the children
		IDfEnumeration pkgItemsIter = pkgItem.getChildren();
		// Children are visited depth-first whether or not the parent had a file, sharing the same
		// done set and peer list.
		while (pkgItemsIter.hasMoreElements())
			invokePatch((IDfOutboundPackageItem) pkgItemsIter.nextElement(), pkgItemPatchDoneSet, peerPatchList);
	}

	/**
	 * Returns base directory for getting XML application support documents
	 * on the client.
         *
	 * @param t_item Outbound package item whose client base directory for
	 * 				 XML application support documents	has to be returned
	 */
	protected abstract String getXMLAppSuppDocsClientBaseDir(IDfOutboundPackageItem t_item) throws UCFException;

	/*
	 * Returns name of the parent XML application for the outbound package
	 * item.
	 */
	protected abstract String getParentXMLAppName(IDfOutboundPackageItem t_item);

	/*
	 * Checks whether the package processor is in read-only mode.
	 */
	protected abstract boolean isReadOnly();

	/*
     * Checks if the underlying package processor is in view format only mode
	 */
	protected abstract boolean isViewMode();

	/*
	 * Check whether accelerated processing is allowed on the content
	 * server-side. Returns true when all the root level items of the
	 * outbound package are simple items.
     *
	 * @return indicator of the acceleration of the content transfer to the
	 * 		   client
     *
	 * @exception DfException
	 */
	protected boolean allowAcceleratedProcessing() throws DfException
	{
		// for each existing root item
		IDfContentPackageItem t_rootItem;
		// An empty package has no root items, and the method returns true for it.
		IDfEnumeration rootItemsIter = m_outboundPkg.getRootLevelItems();
		while (rootItemsIter.hasMoreElements())
		{
			// if non-simple root item exists, disallow the accelerated processing
			t_rootItem = (IDfContentPackageItem)rootItemsIter.nextElement();
			// isSimpleItem decides for each root; the first non-simple root ends the scan with
			// false.
			if (!isSimpleItem(t_rootItem))
				return false;
		}
		return true;
	}

    // ---- merged from OutboundPackageProcessor.6.java ----

	private static final JoinPoint.StaticPart ajc$tjp_0;
	private static final JoinPoint.StaticPart ajc$tjp_1;
	private static final JoinPoint.StaticPart ajc$tjp_2;
	private static final JoinPoint.StaticPart ajc$tjp_3;
	private static final JoinPoint.StaticPart ajc$tjp_4;
	private static final JoinPoint.StaticPart ajc$tjp_5;
	private static final JoinPoint.StaticPart ajc$tjp_6;
	private static final JoinPoint.StaticPart ajc$tjp_7;
	private static final JoinPoint.StaticPart ajc$tjp_8;
	private static final JoinPoint.StaticPart ajc$tjp_9;
	private static final JoinPoint.StaticPart ajc$tjp_10;
	private static final JoinPoint.StaticPart ajc$tjp_11;
	private static final JoinPoint.StaticPart ajc$tjp_12;
	private static final JoinPoint.StaticPart ajc$tjp_13;
	private static final JoinPoint.StaticPart ajc$tjp_14;
	private static final JoinPoint.StaticPart ajc$tjp_15;
	private static final JoinPoint.StaticPart ajc$tjp_16;
	private static final JoinPoint.StaticPart ajc$tjp_17;
	private static final JoinPoint.StaticPart ajc$tjp_18;
	private static final JoinPoint.StaticPart ajc$tjp_19;
	private static final JoinPoint.StaticPart ajc$tjp_20;
	private static final JoinPoint.StaticPart ajc$tjp_21;
	private static final JoinPoint.StaticPart ajc$tjp_22;
	private static final JoinPoint.StaticPart ajc$tjp_23;
	private static final JoinPoint.StaticPart ajc$tjp_24;
	private static final JoinPoint.StaticPart ajc$tjp_25;
	private static final JoinPoint.StaticPart ajc$tjp_26;
	private static final JoinPoint.StaticPart ajc$tjp_27;
	private static final JoinPoint.StaticPart ajc$tjp_28;
	private static final JoinPoint.StaticPart ajc$tjp_29;
	private static final JoinPoint.StaticPart ajc$tjp_30;
	private static final JoinPoint.StaticPart ajc$tjp_31;
	private static final JoinPoint.StaticPart ajc$tjp_32;
	private static final JoinPoint.StaticPart ajc$tjp_33;
	private static final JoinPoint.StaticPart ajc$tjp_34;
	private static final JoinPoint.StaticPart ajc$tjp_35;
	private static final JoinPoint.StaticPart ajc$tjp_36;
	private static final JoinPoint.StaticPart ajc$tjp_37;
	private static final JoinPoint.StaticPart ajc$tjp_38;
	private static final JoinPoint.StaticPart ajc$tjp_39;
	private static final JoinPoint.StaticPart ajc$tjp_40;
	private static final JoinPoint.StaticPart ajc$tjp_41;
	private static final JoinPoint.StaticPart ajc$tjp_42;
	private static final JoinPoint.StaticPart ajc$tjp_43;
	private static final JoinPoint.StaticPart ajc$tjp_44;
	private static final JoinPoint.StaticPart ajc$tjp_45;
	private static final JoinPoint.StaticPart ajc$tjp_46;
	private static final JoinPoint.StaticPart ajc$tjp_47;
	private static final JoinPoint.StaticPart ajc$tjp_48;
	private static final JoinPoint.StaticPart ajc$tjp_49;
	private static final JoinPoint.StaticPart ajc$tjp_50;
	private static final JoinPoint.StaticPart ajc$tjp_51;
	private static final JoinPoint.StaticPart ajc$tjp_52;
	private static final JoinPoint.StaticPart ajc$tjp_53;
	private static final JoinPoint.StaticPart ajc$tjp_54;
	private static final JoinPoint.StaticPart ajc$tjp_55;
	private static final JoinPoint.StaticPart ajc$tjp_56;
	private static final JoinPoint.StaticPart ajc$tjp_57;
	private static final JoinPoint.StaticPart ajc$tjp_58;
	private static final JoinPoint.StaticPart ajc$tjp_59;
	private static final JoinPoint.StaticPart ajc$tjp_60;
	private static final JoinPoint.StaticPart ajc$tjp_61;
	private static final JoinPoint.StaticPart ajc$tjp_62;
	private static final JoinPoint.StaticPart ajc$tjp_63;
	private static final JoinPoint.StaticPart ajc$tjp_64;
	private static final JoinPoint.StaticPart ajc$tjp_65;
	private static final JoinPoint.StaticPart ajc$tjp_66;
	private static final JoinPoint.StaticPart ajc$tjp_67;
	private static final JoinPoint.StaticPart ajc$tjp_68;
	private static final JoinPoint.StaticPart ajc$tjp_69;
	private static final JoinPoint.StaticPart ajc$tjp_70;
	private static final JoinPoint.StaticPart ajc$tjp_71;
	private static final JoinPoint.StaticPart ajc$tjp_72;
	private static final JoinPoint.StaticPart ajc$tjp_73;
	private static final JoinPoint.StaticPart ajc$tjp_74;
	private static final JoinPoint.StaticPart ajc$tjp_75;
	private static final JoinPoint.StaticPart ajc$tjp_76;
	private static final JoinPoint.StaticPart ajc$tjp_77;
	private static final JoinPoint.StaticPart ajc$tjp_78;
	private static final JoinPoint.StaticPart ajc$tjp_79;
	private static final JoinPoint.StaticPart ajc$tjp_80;
	private static final JoinPoint.StaticPart ajc$tjp_81;
	private static final JoinPoint.StaticPart ajc$tjp_82;
	private static final JoinPoint.StaticPart ajc$tjp_83;
	private static final JoinPoint.StaticPart ajc$tjp_84;
	private static final JoinPoint.StaticPart ajc$tjp_85;
	private static final JoinPoint.StaticPart ajc$tjp_86;
	private static final JoinPoint.StaticPart ajc$tjp_87;
	private static final JoinPoint.StaticPart ajc$tjp_88;
	private static final JoinPoint.StaticPart ajc$tjp_89;
	private static final JoinPoint.StaticPart ajc$tjp_90;
	private static final JoinPoint.StaticPart ajc$tjp_91;
	private static final JoinPoint.StaticPart ajc$tjp_92;
	private static final JoinPoint.StaticPart ajc$tjp_93;
	private static final JoinPoint.StaticPart ajc$tjp_94;
	private static final JoinPoint.StaticPart ajc$tjp_95;
	private static final JoinPoint.StaticPart ajc$tjp_96;
	private static final JoinPoint.StaticPart ajc$tjp_97;
	private static final JoinPoint.StaticPart ajc$tjp_98;
	private static final JoinPoint.StaticPart ajc$tjp_99;
	private static final JoinPoint.StaticPart ajc$tjp_100;
	private static final JoinPoint.StaticPart ajc$tjp_101;
	private static final JoinPoint.StaticPart ajc$tjp_102;
	private static final JoinPoint.StaticPart ajc$tjp_103;
	private static final JoinPoint.StaticPart ajc$tjp_104;
	private static final JoinPoint.StaticPart ajc$tjp_105;
	private static final JoinPoint.StaticPart ajc$tjp_106;
	private static final JoinPoint.StaticPart ajc$tjp_107;
	private static final JoinPoint.StaticPart ajc$tjp_108;
	private static final JoinPoint.StaticPart ajc$tjp_109;
	private static final JoinPoint.StaticPart ajc$tjp_110;
	private static final JoinPoint.StaticPart ajc$tjp_111;
	private static final JoinPoint.StaticPart ajc$tjp_112;
	private static final JoinPoint.StaticPart ajc$tjp_113;
	private static final JoinPoint.StaticPart ajc$tjp_114;
	private static final JoinPoint.StaticPart ajc$tjp_115;
	private static final JoinPoint.StaticPart ajc$tjp_116;
	private static final JoinPoint.StaticPart ajc$tjp_117;
	private static final JoinPoint.StaticPart ajc$tjp_118;
	private static final JoinPoint.StaticPart ajc$tjp_119;
	private static final JoinPoint.StaticPart ajc$tjp_120;
	private static final JoinPoint.StaticPart ajc$tjp_121;
	private static final JoinPoint.StaticPart ajc$tjp_122;
	private static final JoinPoint.StaticPart ajc$tjp_123;
	private static final JoinPoint.StaticPart ajc$tjp_124;
	private static final JoinPoint.StaticPart ajc$tjp_125;
	private static final JoinPoint.StaticPart ajc$tjp_126;
	private static final JoinPoint.StaticPart ajc$tjp_127;
	private static final JoinPoint.StaticPart ajc$tjp_128;
	private static final JoinPoint.StaticPart ajc$tjp_129;
	private static final JoinPoint.StaticPart ajc$tjp_130;
	private static final JoinPoint.StaticPart ajc$tjp_131;
	private static final JoinPoint.StaticPart ajc$tjp_132;
	private static final JoinPoint.StaticPart ajc$tjp_133;
	private static final JoinPoint.StaticPart ajc$tjp_134;
	private static final JoinPoint.StaticPart ajc$tjp_135;
	private static final JoinPoint.StaticPart ajc$tjp_136;
	private static final JoinPoint.StaticPart ajc$tjp_137;
	private static final JoinPoint.StaticPart ajc$tjp_138;
	private static final JoinPoint.StaticPart ajc$tjp_139;
	private static final JoinPoint.StaticPart ajc$tjp_140;
	private static final JoinPoint.StaticPart ajc$tjp_141;
	private static final JoinPoint.StaticPart ajc$tjp_142;
	private static final JoinPoint.StaticPart ajc$tjp_143;
	private static final JoinPoint.StaticPart ajc$tjp_144;
	private static final JoinPoint.StaticPart ajc$tjp_145;
	private static final JoinPoint.StaticPart ajc$tjp_146;
	private static final JoinPoint.StaticPart ajc$tjp_147;
	private static final JoinPoint.StaticPart ajc$tjp_148;
	private static final JoinPoint.StaticPart ajc$tjp_149;
	private static final JoinPoint.StaticPart ajc$tjp_150;
	private static final JoinPoint.StaticPart ajc$tjp_151;
	private static final JoinPoint.StaticPart ajc$tjp_152;
	private static final JoinPoint.StaticPart ajc$tjp_153;
	private static final JoinPoint.StaticPart ajc$tjp_154;
	private static final JoinPoint.StaticPart ajc$tjp_155;
	private static final JoinPoint.StaticPart ajc$tjp_156;
	private static final JoinPoint.StaticPart ajc$tjp_157;
	private static final JoinPoint.StaticPart ajc$tjp_158;
	private static final JoinPoint.StaticPart ajc$tjp_159;
	private static final JoinPoint.StaticPart ajc$tjp_160;
	private static final JoinPoint.StaticPart ajc$tjp_161;
	private static final JoinPoint.StaticPart ajc$tjp_162;
	private static final JoinPoint.StaticPart ajc$tjp_163;
	private static final JoinPoint.StaticPart ajc$tjp_164;
	private static final JoinPoint.StaticPart ajc$tjp_165;
	private static final JoinPoint.StaticPart ajc$tjp_166;
	private static final JoinPoint.StaticPart ajc$tjp_167;
	private static final JoinPoint.StaticPart ajc$tjp_168;
	private static final JoinPoint.StaticPart ajc$tjp_169;
	private static final JoinPoint.StaticPart ajc$tjp_170;
	private static final JoinPoint.StaticPart ajc$tjp_171;
	private static final JoinPoint.StaticPart ajc$tjp_172;
	private static final JoinPoint.StaticPart ajc$tjp_173;
	private static final JoinPoint.StaticPart ajc$tjp_174;
	private static final JoinPoint.StaticPart ajc$tjp_175;
	private static final JoinPoint.StaticPart ajc$tjp_176;
	private static final JoinPoint.StaticPart ajc$tjp_177;
	private static final JoinPoint.StaticPart ajc$tjp_178;
	private static final JoinPoint.StaticPart ajc$tjp_179;
	private static final JoinPoint.StaticPart ajc$tjp_180;
	private static final JoinPoint.StaticPart ajc$tjp_181;
	private static final JoinPoint.StaticPart ajc$tjp_182;
	private static final JoinPoint.StaticPart ajc$tjp_183;
	private static final JoinPoint.StaticPart ajc$tjp_184;
	private static final JoinPoint.StaticPart ajc$tjp_185;
	private static final JoinPoint.StaticPart ajc$tjp_186;
	private static final JoinPoint.StaticPart ajc$tjp_187;
	private static final JoinPoint.StaticPart ajc$tjp_188;
	private static final JoinPoint.StaticPart ajc$tjp_189;
	private static final JoinPoint.StaticPart ajc$tjp_190;
	private static final JoinPoint.StaticPart ajc$tjp_191;
	private static final JoinPoint.StaticPart ajc$tjp_192;
	private static final JoinPoint.StaticPart ajc$tjp_193;
	private static final JoinPoint.StaticPart ajc$tjp_194;
	private static final JoinPoint.StaticPart ajc$tjp_195;
	private static final JoinPoint.StaticPart ajc$tjp_196;
	private static final JoinPoint.StaticPart ajc$tjp_197;
	private static final JoinPoint.StaticPart ajc$tjp_198;
	private static final JoinPoint.StaticPart ajc$tjp_199;
	private static final JoinPoint.StaticPart ajc$tjp_200;
	private static final JoinPoint.StaticPart ajc$tjp_201;
	private static final JoinPoint.StaticPart ajc$tjp_202;
	private static final JoinPoint.StaticPart ajc$tjp_203;
	private static final JoinPoint.StaticPart ajc$tjp_204;
	private static final JoinPoint.StaticPart ajc$tjp_205;
	private static final JoinPoint.StaticPart ajc$tjp_206;
	private static final JoinPoint.StaticPart ajc$tjp_207;
	private static final JoinPoint.StaticPart ajc$tjp_208;
	private static final JoinPoint.StaticPart ajc$tjp_209;
	private static final JoinPoint.StaticPart ajc$tjp_210;
	private static final JoinPoint.StaticPart ajc$tjp_211;
	private static final JoinPoint.StaticPart ajc$tjp_212;
	private static final JoinPoint.StaticPart ajc$tjp_213;
	private static final JoinPoint.StaticPart ajc$tjp_214;
	private static final JoinPoint.StaticPart ajc$tjp_215;
	private static final JoinPoint.StaticPart ajc$tjp_216;
	private static final JoinPoint.StaticPart ajc$tjp_217;
	private static final JoinPoint.StaticPart ajc$tjp_218;
	private static final JoinPoint.StaticPart ajc$tjp_219;
	private static final JoinPoint.StaticPart ajc$tjp_220;
	private static final JoinPoint.StaticPart ajc$tjp_221;
	private static final JoinPoint.StaticPart ajc$tjp_222;
	private static final JoinPoint.StaticPart ajc$tjp_223;
	private static final JoinPoint.StaticPart ajc$tjp_224;
	private static final JoinPoint.StaticPart ajc$tjp_225;
	private static final JoinPoint.StaticPart ajc$tjp_226;
	private static final JoinPoint.StaticPart ajc$tjp_227;
	private static final JoinPoint.StaticPart ajc$tjp_228;
	private static final JoinPoint.StaticPart ajc$tjp_229;
	private static final JoinPoint.StaticPart ajc$tjp_230;

	// Builds the join-point descriptors for the class's woven call sites; the factory numbers them in this order.
	static {
		try {
			// The factory is created for this class, looked up by name, with the source file name
			// as label. Class.forName can throw a checked exception, which the catch below
			// handles.
			Factory factory = new Factory("OutboundPackageProcessor.java", Class.forName("com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor"));
			// Each assignment builds a JoinPoint.StaticPart with makeSJP from a kind
			// ("method-call" or "constructor-call") and a signature made from a descriptor string.
			// The fields are assigned in the string order of their names (0, 1, 10, 100 and so
			// on), not numeric order; each final field is still assigned exactly once.
			ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("601-getTempWorkingDir-com.seldevia.ucf.server.transport.IServerSession----java.io.File-"), 70);
			ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 71);
			ajc$tjp_10 = factory.makeSJP("method-call", factory.makeMethodSig("2-setPropertiesOnPackageItems-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSession:-dfcSession:-com.seldevia.fc.common.DfException:-void-"), 92);
			ajc$tjp_100 = factory.makeSJP("method-call", factory.makeMethodSig("601-getInvocationLocation-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 529);
			ajc$tjp_101 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOS-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 529);
			ajc$tjp_102 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 542);
			ajc$tjp_103 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 552);
			ajc$tjp_104 = factory.makeSJP("method-call", factory.makeMethodSig("1-getContainmentIds-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.common.IDfId:-objId:-com.seldevia.fc.common.DfException:-java.util.List-"), 558);
			ajc$tjp_105 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 562);
			ajc$tjp_106 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 564);
			ajc$tjp_107 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 583);
			ajc$tjp_108 = factory.makeSJP("method-call", factory.makeMethodSig("9-serializePackageToByteArray-com.seldevia.ucf.server.contentpackage.impl.PackageSerializerUtils-com.seldevia.operations.contentpackage.IDfExportPackage:boolean:-pkg:serializeIsDirtyOnly:-com.seldevia.ucf.common.UCFException:-[B-"), 588);
			ajc$tjp_109 = factory.makeSJP("method-call", factory.makeMethodSig("9-serializePackageToByteArray-com.seldevia.ucf.server.contentpackage.impl.PackageSerializerUtils-com.seldevia.operations.contentpackage.IDfCheckoutPackage:boolean:-pkg:serializeIsDirtyOnly:-com.seldevia.ucf.common.UCFException:-[B-"), 590);
			ajc$tjp_11 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 96);
			ajc$tjp_110 = factory.makeSJP("method-call", factory.makeMethodSig("601-serializeContentAnalysisRegistryToByteArray-com.seldevia.ucf.server.componentregistry.IServerContentAnalysisComponentRegistryService---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-[B-"), 592);
			ajc$tjp_111 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 594);
			ajc$tjp_112 = factory.makeSJP("method-call", factory.makeMethodSig("601-newExecuteOutboundPostProcessingRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.io.ByteArrayInputStream:java.lang.String:int:java.io.ByteArrayInputStream:int:-arg0:arg1:arg2:arg3:arg4:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.requests.spi.IExecuteOutboundPostProcessingRequest-"), 600);
			ajc$tjp_113 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 600);
			ajc$tjp_114 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 603);
			ajc$tjp_115 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 604);
			ajc$tjp_116 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 604);
			ajc$tjp_117 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 605);
			ajc$tjp_118 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 607);
			ajc$tjp_119 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 608);
			ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 111);
			ajc$tjp_120 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 608);
			ajc$tjp_121 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"), 608);
			ajc$tjp_122 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 628);
			ajc$tjp_123 = factory.makeSJP("method-call", factory.makeMethodSig("2-isSimpleExportOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 650);
			ajc$tjp_124 = factory.makeSJP("method-call", factory.makeMethodSig("2-populateOptimizeViewCandidates-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfEnumeration:-pkgItemsEnum:--java.util.List-"), 653);
			ajc$tjp_125 = factory.makeSJP("method-call", factory.makeMethodSig("2-getDeduplicatedPkgItemMapping-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-pkgItems:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-java.util.Map-"), 655);
			ajc$tjp_126 = factory.makeSJP("method-call", factory.makeMethodSig("2-addOptimizeViewRequest-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:-deDupedIdToPackageItemMap:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.transport.TransportException:-void-"), 657);
			ajc$tjp_127 = factory.makeSJP("method-call", factory.makeMethodSig("2-executeOptimizeViewRequest-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:-idToPackageItemMap:-com.seldevia.ucf.common.UCFException:-void-"), 659);
			ajc$tjp_128 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 664);
			ajc$tjp_129 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 671);
			ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("2-shouldPatchParentWithAlreadyCheckedoutChild-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 112);
			ajc$tjp_130 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 671);
			ajc$tjp_131 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 673);
			ajc$tjp_132 = factory.makeSJP("method-call", factory.makeMethodSig("2-processResponse-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:com.seldevia.ucf.server.transport.IRequestResponsePair:-idToPackageItemMap:pair:-com.seldevia.ucf.common.UCFException:-void-"), 673);
			ajc$tjp_133 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 680);
			ajc$tjp_134 = factory.makeSJP("method-call", factory.makeMethodSig("2-assertHasNoErrors-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.ucf.server.transport.IServerResponse:-response:-com.seldevia.ucf.common.UCFException:-void-"), 681);
			ajc$tjp_135 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequest-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerRequest-"), 683);
			ajc$tjp_136 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 683);
			ajc$tjp_137 = factory.makeSJP("method-call", factory.makeMethodSig("9-getString-com.seldevia.ucf.common.transport.utils.ParamUtils-com.seldevia.ucf.common.transport.IParameter:-param:--java.lang.String-"), 683);
			ajc$tjp_138 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 685);
			ajc$tjp_139 = factory.makeSJP("method-call", factory.makeMethodSig("9-getBoolean-com.seldevia.ucf.common.transport.utils.ParamUtils-com.seldevia.ucf.common.transport.IParameter:-param:--java.lang.Boolean-"), 685);
			ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("2-identifyItemsForOptimizeCheckout-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.Map:com.seldevia.fc.client.IDfSession:-pkgItem:filePathToPackageItemMap:dfcSession:-com.seldevia.fc.common.DfException:-void-"), 113);
			ajc$tjp_140 = factory.makeSJP("method-call", factory.makeMethodSig("2-setPkgItemProperties-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.ucf.server.transport.IServerResponse:com.seldevia.operations.contentpackage.IDfOutboundPackageItem:boolean:-response:pkgItem:viewOptimized:--void-"), 686);
			ajc$tjp_141 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 695);
			ajc$tjp_142 = factory.makeSJP("method-call", factory.makeMethodSig("9-getString-com.seldevia.ucf.common.transport.utils.ParamUtils-com.seldevia.ucf.common.transport.IParameter:-param:--java.lang.String-"), 695);
			ajc$tjp_143 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 702);
			ajc$tjp_144 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 704);
			ajc$tjp_145 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 705);
			ajc$tjp_146 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 705);
			ajc$tjp_147 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"), 705);
			ajc$tjp_148 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 714);
			ajc$tjp_149 = factory.makeSJP("method-call", factory.makeMethodSig("a-getContentIdentifier-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-pkgItem:--java.lang.String-"), 726);
			ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("2-isVDM-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSysObject:-sysObj:-com.seldevia.fc.common.DfException:-boolean-"), 114);
			ajc$tjp_150 = factory.makeSJP("method-call", factory.makeMethodSig("2-shouldOptimizeView-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.lang.String:-pkgItem:contentIdentifier:--boolean-"), 726);
			ajc$tjp_151 = factory.makeSJP("method-call", factory.makeMethodSig("a-isDuplicatePkgItem-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-idToPackageItemMap:pkgItem:--boolean-"), 729);
			ajc$tjp_152 = factory.makeSJP("method-call", factory.makeMethodSig("a-addPkgItem-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-idToPackageItemMap:pkgItem:--void-"), 732);
			ajc$tjp_153 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 762);
			ajc$tjp_154 = factory.makeSJP("method-call", factory.makeMethodSig("404-isViewMode-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 772);
			ajc$tjp_155 = factory.makeSJP("method-call", factory.makeMethodSig("a-getContentIdentifier-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-pkgItem:--java.lang.String-"), 774);
			ajc$tjp_156 = factory.makeSJP("method-call", factory.makeMethodSig("a-getFakeContentIdentifierIfNeeded-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:-contentIdentifier:--java.lang.String-"), 774);
			ajc$tjp_157 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-com.seldevia.ucf.server.transport.IServerSession:java.lang.String:int:java.lang.String:java.lang.String:-session:objectId:vStamp:format:contentIdentifier:--"), 774);
			ajc$tjp_158 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-com.seldevia.ucf.server.transport.IServerSession:java.lang.String:int:java.lang.String:java.lang.String:java.lang.String:java.lang.String:-session:objectId:vStamp:format:docbaseName:docbaseUser:applicationName:--"), 780);
			ajc$tjp_159 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 785);
			ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperationType-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----java.lang.String-"), 127);
			ajc$tjp_160 = factory.makeSJP("method-call", factory.makeMethodSig("404-isViewMode-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 796);
			ajc$tjp_161 = factory.makeSJP("method-call", factory.makeMethodSig("2-addAppSupportDocForCheckout-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.List:-pkgItem:pkgItems:--void-"), 803);
			ajc$tjp_162 = factory.makeSJP("method-call", factory.makeMethodSig("404-isViewMode-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 817);
			ajc$tjp_163 = factory.makeSJP("method-call", factory.makeMethodSig("a-isAcsRequest-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:-contentIdentifier:--boolean-"), 822);
			ajc$tjp_164 = factory.makeSJP("method-call", factory.makeMethodSig("2-shouldOptimizeDownload-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-pkgItem:--boolean-"), 822);
			ajc$tjp_165 = factory.makeSJP("method-call", factory.makeMethodSig("2-isEligibleForOptimizedDownload-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-long:-fileSize:-com.seldevia.ucf.common.configuration.ConfigurationException:-boolean-"), 838);
			ajc$tjp_166 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFRuntimeException-java.lang.Throwable:-cause:--"), 844);
			ajc$tjp_167 = factory.makeSJP("method-call", factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.server.configuration.IServerConfigurationService-"), 852);
			ajc$tjp_168 = factory.makeSJP("method-call", factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.server.configuration.IServerConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"), 852);
			ajc$tjp_169 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-"), 855);
			ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 127);
			ajc$tjp_170 = factory.makeSJP("method-call", factory.makeMethodSig("9-isBlank-com.seldevia.ucf.common.util.impl.StringUtils-java.lang.String:-value:--boolean-"), 857);
			ajc$tjp_171 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLongSizeValue-com.seldevia.ucf.common.configuration.impl.ConfigUtils-java.lang.String:-value:--java.lang.Long-"), 859);
			ajc$tjp_172 = factory.makeSJP("method-call", factory.makeMethodSig("a-isAcsRequest-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:-contentIdentifier:--boolean-"), 868);
			ajc$tjp_173 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 901);
			ajc$tjp_174 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 901);
			ajc$tjp_175 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryInstructionService-com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService----com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-"), 902);
			ajc$tjp_176 = factory.makeSJP("method-call", factory.makeMethodSig("1-getCategories-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService----java.util.Iterator-"), 904);
			ajc$tjp_177 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructions-com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-java.lang.String:-category:--java.util.Iterator-"), 910);
			ajc$tjp_178 = factory.makeSJP("method-call", factory.makeMethodSig("1-getInstructionType-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----java.lang.String-"), 915);
			ajc$tjp_179 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryItem-com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction----com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 918);
			ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 142);
			ajc$tjp_180 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 919);
			ajc$tjp_181 = factory.makeSJP("method-call", factory.makeMethodSig("a-hasNoContent-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:-csFile:--boolean-"), 948);
			ajc$tjp_182 = factory.makeSJP("method-call", factory.makeMethodSig("2-addExtensionToIdealFileName-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:java.lang.String:-fileName:idealFileName:--java.lang.String-"), 959);
			ajc$tjp_183 = factory.makeSJP("method-call", factory.makeMethodSig("2-addExtensionToIdealFileName-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:java.lang.String:-fileName:idealFileName:--java.lang.String-"), 965);
			ajc$tjp_184 = factory.makeSJP("method-call", factory.makeMethodSig("2-populateIdealFileNamesMap-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.HashMap:java.util.HashSet:java.util.HashMap:com.seldevia.operations.contentpackage.IDfClientServerFile:java.lang.String:-idealFileNamesMap:idealFileNameSet:idealFileNameToCSFileMap:csFile:idealFileName:-com.seldevia.ucf.common.UCFException:-void-"), 969);
			ajc$tjp_185 = factory.makeSJP("method-call", factory.makeMethodSig("404-isViewMode-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 974);
			ajc$tjp_186 = factory.makeSJP("method-call", factory.makeMethodSig("2-isDeepExportOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-boolean-"), 974);
			ajc$tjp_187 = factory.makeSJP("method-call", factory.makeMethodSig("8-setClientPathsAndValidate-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.lang.String:java.util.List:java.util.HashMap:boolean:boolean:-ucfSession:defaultClientDestnDir:csFiles:idealFileNameToCSFileMap:viewMode:isDeepExport:-com.seldevia.ucf.common.UCFException:-void-"), 974);
			ajc$tjp_188 = factory.makeSJP("method-call", factory.makeMethodSig("2-isFileNameCaseSensitiveInClientOS-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.ucf.common.UCFException:-boolean-"), 1013);
			ajc$tjp_189 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentpackage.FileName-java.lang.String:boolean:-str:isWindows:--"), 1013);
			ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("2-verifyIfCheckedOutOnLocalMachineAndAddPropertyToPackageItem-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.Map:com.seldevia.fc.common.IDfId:-pkgItem:filePathToPackageItemMap:objectId:-com.seldevia.fc.common.DfException:-boolean-"), 145);
			ajc$tjp_190 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentpackage.FileName-java.lang.String:boolean:-str:isWindows:--"), 1016);
			ajc$tjp_191 = factory.makeSJP("method-call", factory.makeMethodSig("2-getSuffixedNameForIdenticalFileNames-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:int:java.lang.Integer:com.seldevia.ucf.server.contentpackage.FileName:-idealFileName:dotIndex:suffix:fileName:--java.lang.String-"), 1022);
			ajc$tjp_192 = factory.makeSJP("method-call", factory.makeMethodSig("2-isFileNameCaseSensitiveInClientOS-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.ucf.common.UCFException:-boolean-"), 1031);
			ajc$tjp_193 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentpackage.FileName-java.lang.String:boolean:-str:isWindows:--"), 1031);
			ajc$tjp_194 = factory.makeSJP("method-call", factory.makeMethodSig("1-getFileName-com.seldevia.ucf.server.contentpackage.FileName----java.lang.String-"), 1039);
			ajc$tjp_195 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 1046);
			ajc$tjp_196 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 1046);
			ajc$tjp_197 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSWindows-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 1047);
			ajc$tjp_198 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSMacintosh-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 1047);
			ajc$tjp_199 = factory.makeSJP("method-call", factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.server.configuration.IServerConfigurationService-"), 1058);
			ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 71);
			ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 147);
			ajc$tjp_200 = factory.makeSJP("method-call", factory.makeMethodSig("9-isDebugMode-com.seldevia.ucf.common.util.impl.UCFUtils-com.seldevia.ucf.common.configuration.IConfigurationService:-configSrv:--boolean-"), 1058);
			ajc$tjp_201 = factory.makeSJP("method-call", factory.makeMethodSig("404-isReadOnly-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 1083);
			ajc$tjp_202 = factory.makeSJP("method-call", factory.makeMethodSig("8-putFileWithoutDuplicates-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.util.List:int:boolean:java.util.Set:-ucfSession:csFiles:manageMacResourceFork:isView:appSupportDocServerFilePaths:-com.seldevia.ucf.common.UCFException:-void-"), 1083);
			ajc$tjp_203 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 1086);
			ajc$tjp_204 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 1095);
			ajc$tjp_205 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 1095);
			ajc$tjp_206 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSWindows-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 1095);
			ajc$tjp_207 = factory.makeSJP("method-call", factory.makeMethodSig("404-getParentXMLAppName-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-arg0:--java.lang.String-"), 1101);
			ajc$tjp_208 = factory.makeSJP("method-call", factory.makeMethodSig("404-getXMLAppSuppDocsClientBaseDir-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-arg0:-com.seldevia.ucf.common.UCFException:-java.lang.String-"), 1105);
			ajc$tjp_209 = factory.makeSJP("method-call", factory.makeMethodSig("8-concatenatePath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:java.lang.String:boolean:-parentPath:childPath:isOSWindows:--java.lang.String-"), 1106);
			ajc$tjp_21 = factory.makeSJP("method-call", factory.makeMethodSig("2-notifyNotCheckedOutInLocalMachineByLoginUser-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSysObject:boolean:boolean:-sysObject:documentCheckedOutinDifferentMachine:documentLockedByAnotherUser:-com.seldevia.fc.common.DfException:-java.lang.String-"), 153);
			ajc$tjp_210 = factory.makeSJP("method-call", factory.makeMethodSig("8-concatenatePath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:java.lang.String:boolean:-parentPath:childPath:isOSWindows:--java.lang.String-"), 1108);
			ajc$tjp_211 = factory.makeSJP("method-call", factory.makeMethodSig("9-getType-com.seldevia.ucf.common.mime.impl.MIMETypeRecognizer-java.lang.String:-filePath:--java.lang.String-"), 1130);
			ajc$tjp_212 = factory.makeSJP("method-call", factory.makeMethodSig("4-isXML-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.String:java.lang.String:-format:filePath:-com.seldevia.ucf.common.UCFException:-boolean-"), 1133);
			ajc$tjp_213 = factory.makeSJP("method-call", factory.makeMethodSig("9-getContentAnalysisComponentRegistryService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-"), 1135);
			ajc$tjp_214 = factory.makeSJP("method-call", factory.makeMethodSig("601-getServerContentAnalysisComponentDescriptor-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-java.lang.String:-arg0:--com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor-"), 1136);
			ajc$tjp_215 = factory.makeSJP("method-call", factory.makeMethodSig("601-getEntryPoint-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 1137);
			ajc$tjp_216 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 1142);
			ajc$tjp_217 = factory.makeSJP("method-call", factory.makeMethodSig("601-initialize-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-com.seldevia.fc.client.IDfSessionManager:java.lang.String:com.seldevia.ucf.server.transport.IServerSession:-arg0:arg1:arg2:-com.seldevia.ucf.common.UCFException:-void-"), 1143);
			ajc$tjp_218 = factory.makeSJP("method-call", factory.makeMethodSig("601-validateEnv-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent---com.seldevia.ucf.common.UCFException:-boolean-"), 1144);
			ajc$tjp_219 = factory.makeSJP("method-call", factory.makeMethodSig("601-setPeerPatchList-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-java.util.List:-arg0:--void-"), 1145);
			ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("2-notifyNotCheckedOutInLocalMachineByLoginUser-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSysObject:boolean:boolean:-sysObject:documentCheckedOutinDifferentMachine:documentLockedByAnotherUser:-com.seldevia.fc.common.DfException:-java.lang.String-"), 162);
			ajc$tjp_220 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 1146);
			ajc$tjp_221 = factory.makeSJP("method-call", factory.makeMethodSig("601-setOperation-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-com.seldevia.operations.IDfOperationInternal:-arg0:--void-"), 1146);
			ajc$tjp_222 = factory.makeSJP("method-call", factory.makeMethodSig("601-patch-com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-arg0:-com.seldevia.ucf.common.UCFException:-void-"), 1147);
			ajc$tjp_223 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArgs:cause:--"), 1152);
			ajc$tjp_224 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArgs:cause:--"), 1157);
			ajc$tjp_225 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArgs:cause:--"), 1162);
			ajc$tjp_226 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 1167);
			ajc$tjp_227 = factory.makeSJP("method-call", factory.makeMethodSig("2-invokePatch-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.HashSet:java.util.List:-pkgItem:pkgItemPatchDoneSet:peerPatchList:-com.seldevia.ucf.common.UCFException:-void-"), 1178);
			ajc$tjp_228 = factory.makeSJP("method-call", factory.makeMethodSig("4-isSimpleItem-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfContentPackageItem:-item:-com.seldevia.fc.common.DfException:-boolean-"), 1198);
			ajc$tjp_229 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 1217);
			ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 175);
			ajc$tjp_230 = factory.makeSJP("method-call", factory.makeMethodSig("8-shouldHandleMacFiles-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.fc.client.IDfSession:com.seldevia.ucf.server.transport.IServerSession:-session:ucfSession:-com.seldevia.ucf.common.UCFException:-boolean-"), 1217);
			ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("2-isRegistryStructureSameAsPkgItemStructureToFollow-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfContentPackageItem:-parentPkgItem:-com.seldevia.fc.common.DfException:-boolean-"), 177);
			ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("2-addToFilePathToPackageItemMap-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.Map:com.seldevia.registry.IDfCheckedOutObject:-pkgItem:filePathToPackageItemMap:checkedOutObject:--void-"), 179);
			ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 186);
			ajc$tjp_27 = factory.makeSJP("method-call", factory.makeMethodSig("2-addToFilePathToPackageItemMap-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.Map:com.seldevia.registry.IDfCheckedOutObject:-pkgItem:filePathToPackageItemMap:checkedOutObject:--void-"), 187);
			ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 217);
			ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 217);
			ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 72);
			ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 218);
			ajc$tjp_31 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 221);
			ajc$tjp_32 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 221);
			ajc$tjp_33 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 229);
			ajc$tjp_34 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 229);
			ajc$tjp_35 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 229);
			ajc$tjp_36 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 232);
			ajc$tjp_37 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 232);
			ajc$tjp_38 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 250);
			ajc$tjp_39 = factory.makeSJP("method-call", factory.makeMethodSig("2-isRegistryStructureSameAsPkgItemStructureToFollow-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfContentPackageItem:-parentPkgItem:-com.seldevia.fc.common.DfException:-boolean-"), 257);
			ajc$tjp_4 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry-com.seldevia.ucf.common.contentregistry.IRegistryService:com.seldevia.ucf.server.transport.IServerSession:-regService:ucfSession:-com.seldevia.ucf.common.UCFException:-"), 72);
			ajc$tjp_40 = factory.makeSJP("method-call", factory.makeMethodSig("8-getClientCanonicalPath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.lang.String:-ucfSession:path:-com.seldevia.ucf.common.UCFException:-java.lang.String-"), 275);
			ajc$tjp_41 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 283);
			ajc$tjp_42 = factory.makeSJP("method-call", factory.makeMethodSig("2-getCachedItemsIterator-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-pkgItems:--com.seldevia.fc.client.IDfEnumeration-"), 284);
			ajc$tjp_43 = factory.makeSJP("method-call", factory.makeMethodSig("2-optimizeView-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfEnumeration:-pkgItemsIter:-com.seldevia.ucf.common.UCFException:-java.util.List-"), 284);
			ajc$tjp_44 = factory.makeSJP("method-call", factory.makeMethodSig("2-shouldPatchParentWithAlreadyCheckedoutChild-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----boolean-"), 285);
			ajc$tjp_45 = factory.makeSJP("method-call", factory.makeMethodSig("2-setpkgItemPropertiesForLockedContent-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:-itemsToBeOptimized:-com.seldevia.fc.common.DfException:-void-"), 286);
			ajc$tjp_46 = factory.makeSJP("method-call", factory.makeMethodSig("2-isDeepExportOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-boolean-"), 291);
			ajc$tjp_47 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 300);
			ajc$tjp_48 = factory.makeSJP("method-call", factory.makeMethodSig("1-isFolderOrCabinet-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSysObject:-sysObject:-com.seldevia.fc.common.DfException:-boolean-"), 302);
			ajc$tjp_49 = factory.makeSJP("method-call", factory.makeMethodSig("2-isDataTableOrCalendar-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-pkgItem:-com.seldevia.fc.common.DfException:-boolean-"), 302);
			ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("601-startBatchUpdates-com.seldevia.ucf.common.contentregistry.IRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 73);
			ajc$tjp_50 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 310);
			ajc$tjp_51 = factory.makeSJP("method-call", factory.makeMethodSig("2-createDirsAndSetClientPaths-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-pkgItems:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.UCFException:-void-"), 313);
			ajc$tjp_52 = factory.makeSJP("method-call", factory.makeMethodSig("2-getCachedItemsIterator-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-pkgItems:--com.seldevia.fc.client.IDfEnumeration-"), 315);
			ajc$tjp_53 = factory.makeSJP("method-call", factory.makeMethodSig("2-setClientPathsAndValidate-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:java.lang.String:-pkgItems:defaultDestnDir:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-void-"), 325);
			ajc$tjp_54 = factory.makeSJP("method-call", factory.makeMethodSig("2-setClientPathsAndValidate-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:java.lang.String:-pkgItems:defaultDestnDir:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-void-"), 329);
			ajc$tjp_55 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 333);
			ajc$tjp_56 = factory.makeSJP("method-call", factory.makeMethodSig("2-setXMLAppSuppDocsClientPath-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.lang.Iterable:-pkgItems:-com.seldevia.ucf.common.UCFException:-void-"), 336);
			ajc$tjp_57 = factory.makeSJP("method-call", factory.makeMethodSig("2-getCachedItemsIterator-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-pkgItems:--com.seldevia.fc.client.IDfEnumeration-"), 341);
			ajc$tjp_58 = factory.makeSJP("method-call", factory.makeMethodSig("2-invokePatch-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:java.util.HashSet:java.util.List:-pkgItem:pkgItemPatchDoneSet:peerPatchList:-com.seldevia.ucf.common.UCFException:-void-"), 354);
			ajc$tjp_59 = factory.makeSJP("method-call", factory.makeMethodSig("2-putFile-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-pkgItems:-com.seldevia.ucf.common.UCFException:-java.util.Map-"), 357);
			ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 83);
			ajc$tjp_60 = factory.makeSJP("method-call", factory.makeMethodSig("4-updateClientPathsInRegistry-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.Map:-idToClientPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 358);
			ajc$tjp_61 = factory.makeSJP("method-call", factory.makeMethodSig("2-patchFilesOnClient-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.ucf.common.UCFException:-void-"), 360);
			ajc$tjp_62 = factory.makeSJP("method-call", factory.makeMethodSig("2-removeViewOptimizedRegistryItems-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-possiblyOptimizedPkgItems:-com.seldevia.ucf.common.UCFException:-void-"), 362);
			ajc$tjp_63 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 363);
			ajc$tjp_64 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 363);
			ajc$tjp_65 = factory.makeSJP("method-call", factory.makeMethodSig("601-endBatchUpdates-com.seldevia.ucf.common.contentregistry.IRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 363);
			ajc$tjp_66 = factory.makeSJP("method-call", factory.makeMethodSig("404-getOperation-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 392);
			ajc$tjp_67 = factory.makeSJP("method-call", factory.makeMethodSig("2-resolvePathsForPackageItems-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfExportPackageItem:java.lang.String:-pkgItem:parentPath:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.UCFException:-void-"), 402);
			ajc$tjp_68 = factory.makeSJP("method-call", factory.makeMethodSig("2-makeDirectories-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:-folderList:-com.seldevia.ucf.common.UCFException:-void-"), 406);
			ajc$tjp_69 = factory.makeSJP("method-call", factory.makeMethodSig("2-setClientPathsAndValidate-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-java.util.List:java.lang.String:-pkgItems:defaultDestnDir:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-void-"), 412);
			ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 83);
			ajc$tjp_70 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 420);
			ajc$tjp_71 = factory.makeSJP("method-call", factory.makeMethodSig("601-newMakeDirectoryRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:-arg0:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"), 424);
			ajc$tjp_72 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 425);
			ajc$tjp_73 = factory.makeSJP("method-call", factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.server.configuration.IServerConfigurationService-"), 429);
			ajc$tjp_74 = factory.makeSJP("method-call", factory.makeMethodSig("9-isDebugMode-com.seldevia.ucf.common.util.impl.UCFUtils-com.seldevia.ucf.common.configuration.IConfigurationService:-configSrv:--boolean-"), 429);
			ajc$tjp_75 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 430);
			ajc$tjp_76 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 430);
			ajc$tjp_77 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 432);
			ajc$tjp_78 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 433);
			ajc$tjp_79 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 434);
			ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSMacintosh-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 83);
			ajc$tjp_80 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 438);
			ajc$tjp_81 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 439);
			ajc$tjp_82 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 439);
			ajc$tjp_83 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"), 439);
			ajc$tjp_84 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 453);
			ajc$tjp_85 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 457);
			ajc$tjp_86 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 457);
			ajc$tjp_87 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSWindows-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 457);
			ajc$tjp_88 = factory.makeSJP("method-call", factory.makeMethodSig("1-isFolderOrCabinet-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSysObject:-sysObject:-com.seldevia.fc.common.DfException:-boolean-"), 471);
			ajc$tjp_89 = factory.makeSJP("method-call", factory.makeMethodSig("1-isFolderOrCabinet-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.fc.client.IDfSysObject:-sysObject:-com.seldevia.fc.common.DfException:-boolean-"), 478);
			ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 89);
			ajc$tjp_90 = factory.makeSJP("method-call", factory.makeMethodSig("2-isDataTableOrCalendar-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:-pkgItem:-com.seldevia.fc.common.DfException:-boolean-"), 478);
			ajc$tjp_91 = factory.makeSJP("method-call", factory.makeMethodSig("2-resolvePathsForPackageItems-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor-com.seldevia.operations.contentpackage.IDfExportPackageItem:java.lang.String:-pkgItem:parentPath:-com.seldevia.fc.common.DfException:com.seldevia.ucf.common.UCFException:-void-"), 493);
			ajc$tjp_92 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 500);
			ajc$tjp_93 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 510);
			ajc$tjp_94 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 510);
			ajc$tjp_95 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSName-com.seldevia.ucf.common.os.IOSInfoService----java.lang.String-"), 510);
			ajc$tjp_96 = factory.makeSJP("method-call", factory.makeMethodSig("9-getContentAnalysisComponentRegistryService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-"), 511);
			ajc$tjp_97 = factory.makeSJP("method-call", factory.makeMethodSig("11-getDFCSession-com.seldevia.ucf.server.contentpackage.impl.OutboundPackageProcessor---com.seldevia.fc.common.DfException:-com.seldevia.fc.client.IDfSession-"), 522);
			ajc$tjp_98 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientContentAnalysisComponentDescriptor-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-java.lang.String:-arg0:--com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor-"), 526);
			ajc$tjp_99 = factory.makeSJP("method-call", factory.makeMethodSig("601-getInvocationLocation-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor----java.lang.String-"), 529);
		} catch (Throwable throwable) {
			// rethrow$ lets the caught Throwable leave unchanged, checked or not. Leaving a static
			// initializer, any non-Error exception becomes an ExceptionInInitializerError, and the
			// class cannot be initialized afterwards.
			throw rethrow$(throwable);
		}
	}

    // ---- members rebuilt from the AspectJ call order ----

    protected OutboundPackageProcessor(IDfOutboundPackage outboundPkg, IServerSession ucfSession)
    {
        // The superclass constructor runs first. Then the field initializers run (m_outboundPkg to
        // null, CHECKSUM, the path map), and only after them this body, so the package assigned
        // here is the value that stays.
        super(ucfSession);
        m_outboundPkg = outboundPkg;
        // Created here, before preProcess can call setPropertiesOnPackageItems, which reads and
        // clears it.
        m_alreadyInspectedItems = new HashMap<String, IDfOutboundPackageItem>();
    }

    /**
     * Maps each checked-out client file path to the items that reuse it. It is filled in
     * preProcess for checkouts and applied in postProcess by setpkgItemPropertiesForLockedContent.
     */
    private Map<String, List<IDfOutboundPackageItem>> m_filePathToPackageItemMap =
            new HashMap<String, List<IDfOutboundPackageItem>>();

    /**
     * Must run before postProcess: it opens the registry batch that postProcess closes, and
     * records the checked-out mappings that postProcess applies.
     */
    public void preProcess() throws UCFException
    {
        try
        {
            File tempDir = m_ucfSession.getTempWorkingDir();
            // A missing temporary working directory is created with its parents; a null directory
            // is left alone.
            if (tempDir != null && !tempDir.exists())
            {
                tempDir.mkdirs();
            }
            IRegistryService regService = m_ucfSession.getClientProxyFactory().getRegistryService();
            // The client registry is registered on the operation before
            // setPropertiesOnPackageItems runs, whose checks go through
            // getOperation().getClientRegistry().
            getOperation().registerClientRegistry(new UCFClientRegistry(regService, m_ucfSession));
            // Registry updates from here on are batched until endBatchUpdates at the end of
            // postProcess.
            regService.startBatchUpdates();
            // A Macintosh client only causes a debug log line here.
            if (m_ucfSession.getClientProxyFactory().getOSInfoService().isOSMacintosh())
            {
                ServerFactory.getLogger().debug(this, "Client is a Macintosh; resource forks will be transferred", null, null);
            }
            // Checkout mappings and notices need the repository session. A DfException from them
            // or from getDFCSession is wrapped in a UCFException below.
            setPropertiesOnPackageItems(getDFCSession());
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
    }

    /**
     * Before a checkout, items locked by the login user and already checked out on this machine
     * are mapped to their local files; the others may prompt the user (read-only export).
     */
    private void setPropertiesOnPackageItems(IDfSession dfcSession) throws DfException
    {
        // Runs only for checkout operations that have a client registry; every other operation
        // skips all lock checks.
        if (!shouldPatchParentWithAlreadyCheckedoutChild())
        {
            return;
        }
        for (IDfEnumeration items = m_outboundPkg.getRootLevelItems(); items.hasMoreElements();)
        {
            IDfOutboundPackageItem pkgItem = (IDfOutboundPackageItem) items.nextElement();
            // Roots without an object id cannot be fetched from the repository and are skipped.
            if (pkgItem.getObjectId() == null)
            {
                continue;
            }
            // Roots are handled in package order, so the prompt flag set while handling one root
            // affects all the roots after it.
            identifyItemsForOptimizeCheckout(pkgItem, m_filePathToPackageItemMap, dfcSession);
            IDfSysObject sysObj = (IDfSysObject) dfcSession.getObject(pkgItem.getObjectId());
            // After a virtual document root, its recorded descendants are dropped, so they are not
            // mapped again while the next root is handled.
            if (isVDM(sysObj))
            {
                m_alreadyInspectedItems.clear();
            }
        }
    }

    /**
     * True only when the operation type is exactly Checkout and the operation has a client
     * registry. Both preProcess and postProcess test it.
     */
    private boolean shouldPatchParentWithAlreadyCheckedoutChild()
    {
        return "Checkout".equals(getOperationType()) && getOperation().getClientRegistry() != null;
    }

    /**
     * Null-safe virtual document test; a null object counts as not virtual.
     */
    private boolean isVDM(IDfSysObject sysObj) throws DfException
    {
        return sysObj != null && sysObj.isVirtualDocument();
    }

    /**
     * Sets each package item's client file from the object-id-to-path map. Items without an object
     * id or file, and ids missing from the map, are left as they are; a null or empty map changes
     * nothing.
     */
    protected void updateClientFileInfo(Map<String, String> objIdToClientPath)
    {
        if (objIdToClientPath == null || objIdToClientPath.isEmpty())
        {
            return;
        }
        for (IDfEnumeration items = m_outboundPkg.getItems(); items.hasMoreElements();)
        {
            IDfOutboundPackageItem item = (IDfOutboundPackageItem) items.nextElement();
            if (item.getObjectId() == null || item.getFile() == null)
            {
                continue;
            }
            String clientPath = objIdToClientPath.get(item.getObjectId().toString());
            if (clientPath != null)
            {
                // A fresh client file from the package factory replaces the item's earlier client
                // file.
                item.getFile().setClientFile(s_pkgFactory.newClientFile(clientPath));
            }
        }
    }

    /**
     * Delivers the package to the client after preProcess, in an order that matters. optimizeView
     * marks held content before putFile decides what to send. Client paths are set for
     * directories, files and XML support documents before patching and sending. The registry is
     * then updated with the resulting paths and client post processing follows. View-optimized
     * instructions are removed just before the batch is closed.
     */
    protected void postProcess(String defaultDestnDir) throws UCFException
    {
        // The package's own destination directory overrides the default passed in, but only when
        // it has a client path.
        String destnDir = defaultDestnDir;
        IDfClientServerFile destDir = m_outboundPkg.getDestinationDirectory();
        if (destDir != null && destDir.getClientFile() != null && destDir.getClientFile().getFullPath() != null)
        {
            destnDir = destDir.getClientFile().getFullPath();
        }
        // The chosen directory is canonicalized on the client before any name is placed in it.
        destnDir = PackageProcessorUtils.getClientCanonicalPath(m_ucfSession, destnDir);
        // Items are snapshotted once, and later passes reuse this list through
        // getCachedItemsIterator. Items added to the package later in this method are therefore
        // not part of these passes.
        List<IDfOutboundPackageItem> allItems = new ArrayList<IDfOutboundPackageItem>();
        for (IDfEnumeration e = m_outboundPkg.getItems(); e.hasMoreElements();)
        {
            allItems.add((IDfOutboundPackageItem) e.nextElement());
        }
        ServerFactory.getLogger().debug(this, "Post-processing {0} items into {1}",
                new String[] {String.valueOf(allItems.size()), destnDir}, null);
        // Must come before putFile: it marks items whose content the client already holds with the
        // Checksum property, and may set their client paths.
        List<IDfOutboundPackageItem> possiblyOptimizedItems = optimizeView(getCachedItemsIterator(allItems));
        try
        {
            // Checked-out files found in preProcess become the client files of their items.
            if (shouldPatchParentWithAlreadyCheckedoutChild())
            {
                setpkgItemPropertiesForLockedContent(m_filePathToPackageItemMap);
            }
            // A deep export first creates client directories for folder-like roots and places
            // their contents inside them.
            if (isDeepExportOperation())
            {
                List<IDfOutboundPackageItem> folderItems = new ArrayList<IDfOutboundPackageItem>();
                for (IDfEnumeration e = m_outboundPkg.getRootLevelItems(); e.hasMoreElements();)
                {
                    IDfOutboundPackageItem item = (IDfOutboundPackageItem) e.nextElement();
                    IDfSysObject sysObj = (IDfSysObject) getDFCSession().getObject(item.getObjectId());
                    // Folders, cabinets, data tables and calendars at root level are the items
                    // laid out as directories.
                    if (isFolderOrCabinet(sysObj) || isDataTableOrCalendar(item))
                    {
                        folderItems.add(item);
                    }
                }
                createDirsAndSetClientPaths(folderItems);
            }
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
        List<IDfClientServerFile> csFiles = new ArrayList<IDfClientServerFile>();
        List<IDfOutboundPackageItem> appSupportDocs = new ArrayList<IDfOutboundPackageItem>();
        for (IDfEnumeration e = getCachedItemsIterator(allItems); e.hasMoreElements();)
        {
            IDfOutboundPackageItem item = (IDfOutboundPackageItem) e.nextElement();
            // XML application support documents are set aside for setXMLAppSuppDocsClientPath;
            // every other item with content joins the list named in destnDir.
            if (((IDfOutboundPackageItemInternal) item).isXMLAppSupportDoc())
            {
                appSupportDocs.add(item);
            }
            else if (item.getFile() != null && !hasNoContent(item.getFile()))
            {
                csFiles.add(item.getFile());
            }
        }
        try
        {
            // Files already placed by createDirsAndSetClientPaths keep their names here, because
            // populateIdealFileNamesMap reuses an existing client file name.
            setClientPathsAndValidate(csFiles, destnDir);
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
        // Support documents get their paths under the subclass's base directory, separate from
        // destnDir.
        setXMLAppSuppDocsClientPath(appSupportDocs);
        // Collects server paths already examined, shared across all roots.
        HashSet<String> patchDone = new HashSet<String>();
        List<IDfOutboundPackageItem> peerPatchList = new ArrayList<IDfOutboundPackageItem>();
        for (IDfEnumeration e = getCachedItemsIterator(allItems); e.hasMoreElements();)
        {
            IDfOutboundPackageItem item = (IDfOutboundPackageItem) e.nextElement();
            // Every item with a file counts as a peer, and the full list is given to each patch
            // component.
            if (item.getFile() != null)
            {
                peerPatchList.add(item);
            }
        }
        // Patching starts from the root items and descends through their children.
        for (IDfEnumeration e = m_outboundPkg.getRootLevelItems(); e.hasMoreElements();)
        {
            invokePatch((IDfOutboundPackageItem) e.nextElement(), patchDone, peerPatchList);
        }
        // putFile returns object id to client path for every placed file, including files the
        // client already held.
        Map<String, String> objIdToClientPath = putFile(allItems);
        updateClientPathsInRegistry(objIdToClientPath);
        // Client post processing runs after the files are on the client and may add virtual
        // document children to the serialized package.
        patchFilesOnClient();
        // Uses the candidate list from optimizeView; only items marked with Checksum true lose
        // their instructions.
        removeViewOptimizedRegistryItems(possiblyOptimizedItems);
        // Closes the batch opened in preProcess.
        m_ucfSession.getClientProxyFactory().getRegistryService().endBatchUpdates();
    }

    /**
     * Wraps a list as an IDfEnumeration. Each call gets a fresh iterator, so the same snapshot can
     * be walked several times.
     */
    private IDfEnumeration getCachedItemsIterator(final List<IDfOutboundPackageItem> items)
    {
        final Iterator<IDfOutboundPackageItem> it = items.iterator();
        return new IDfEnumeration()
        {
            public boolean hasMoreElements()
            {
                return it.hasNext();
            }

            public Object nextElement()
            {
                return it.next();
            }
        };
    }

    // ---- optimize view ----

    /**
     * Asks the client whether it already holds the content of viewed items (view mode) or of
     * large XML application support documents; the client answers per object, and items it
     * holds are marked with the Checksum property and not sent again. Returns the candidates.
     */
    private List<IDfOutboundPackageItem> optimizeView(IDfEnumeration items) throws UCFException
    {
        // A plain export asks nothing and reports no candidates, so
        // removeViewOptimizedRegistryItems returns at once later.
        if (isSimpleExportOperation())
        {
            return new ArrayList<IDfOutboundPackageItem>();
        }
        // In view mode, every item with an object id and a file is a candidate; otherwise only XML
        // application support documents are.
        List<IDfOutboundPackageItem> candidates = populateOptimizeViewCandidates(items);
        try
        {
            Map<String, List<IDfOutboundPackageItem>> dedup = getDeduplicatedPkgItemMapping(candidates);
            // With no qualifying candidate no request is sent; the candidates are still returned,
            // none of them marked with Checksum.
            if (dedup.isEmpty())
            {
                return candidates;
            }
            // Requests are queued for every group first and then executed together; responses are
            // matched back by object id.
            addOptimizeViewRequest(dedup);
            executeOptimizeViewRequest(dedup);
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
        catch (TransportException e)
        {
            throw new UCFException(e);
        }
        return candidates;
    }

    /**
     * Executes the requests queued on the session and hands each response pair to processResponse;
     * a response with errors aborts with a UCFException.
     */
    private void executeOptimizeViewRequest(Map<String, List<IDfOutboundPackageItem>> dedup) throws UCFException
    {
        for (IRequestResponseIterator it = m_ucfSession.execute(); it.hasNext();)
        {
            processResponse(dedup, it.next());
        }
    }

    private void processResponse(Map<String, List<IDfOutboundPackageItem>> dedup, IRequestResponsePair pair)
            throws UCFException
    {
        IServerResponse response = pair.getResponse();
        assertHasNoErrors(response);
        // OptimizeViewRequest parameters: [0] category, [1] object id
        String objectId = ParamUtils.getString(pair.getRequest().getParameters()[1]);
        // The group is found by the object id of its first item, which is the key
        // getDeduplicatedPkgItemMapping uses.
        List<IDfOutboundPackageItem> items = dedup.get(objectId);
        // The first response parameter tells whether the client holds the content; a null Boolean
        // counts as false.
        Boolean viewOptimized = ParamUtils.getBoolean(response.getParameters()[0]);
        // A response for an object that is not in this mapping is ignored.
        if (items == null)
        {
            return;
        }
        for (IDfOutboundPackageItem item : items)
        {
            // All items of a group get the same answer, so items sharing content cost one client
            // round trip.
            setPkgItemProperties(response, item, viewOptimized != null && viewOptimized.booleanValue());
        }
    }

    private void setPkgItemProperties(IServerResponse response, IDfOutboundPackageItem item, boolean viewOptimized)
    {
        // Checksum is set true or false on every call; putFile and
        // removeViewOptimizedRegistryItems read it.
        item.setProperty(CHECKSUM, s_pkgFactory.newDataValueAsBoolean(viewOptimized));
        // When the client reports the content as held and sends a second parameter, its string
        // value becomes the item's client file path. A null string leaves the client file as it
        // was.
        if (viewOptimized && response.getParameters().length > 1 && item.getFile() != null)
        {
            String clientPath = ParamUtils.getString(response.getParameters()[1]);
            if (clientPath != null)
            {
                item.getFile().setClientFile(s_pkgFactory.newClientFile(clientPath));
            }
        }
    }

    private void assertHasNoErrors(IServerResponse response) throws UCFException
    {
        // Only the first error is reported, as a UCFException with its code and message.
        if (response.getErrorCount() > 0)
        {
            IResponseError error = response.getErrors()[0];
            throw new UCFException(error.getCode(), error.getMessage());
        }
    }

    /** Items sharing one content are asked about once; keyed by the object id of the first. */
    private Map<String, List<IDfOutboundPackageItem>> getDeduplicatedPkgItemMapping(List<IDfOutboundPackageItem> candidates)
            throws DfException, TransportException
    {
        // Keyed by content (see getContentIdentifierKey) and kept in insertion order, so requests
        // go out in candidate order.
        Map<String, List<IDfOutboundPackageItem>> byContent = new LinkedHashMap<String, List<IDfOutboundPackageItem>>();
        IDfOperationInternal operation = getOperation();
        for (IDfOutboundPackageItem item : candidates)
        {
            // Nothing is asked without an operation, and candidates that are neither remote nor
            // large support documents are dropped.
            if (operation == null || !shouldOptimizeView(item, getContentIdentifier(item)))
            {
                continue;
            }
            // A later item with the same content key joins the existing group instead of creating
            // a new request. For example, two remote items with identifier "r1" form one group
            // [first, second].
            if (isDuplicatePkgItem(byContent, item))
            {
                byContent.get(getContentIdentifierKey(item)).add(item);
                continue;
            }
            addPkgItem(byContent, item);
        }
        // Re-keyed by the object id of each group's first item, because responses are matched by
        // the object id sent in the request.
        Map<String, List<IDfOutboundPackageItem>> byObjectId = new LinkedHashMap<String, List<IDfOutboundPackageItem>>();
        for (List<IDfOutboundPackageItem> items : byContent.values())
        {
            byObjectId.put(items.get(0).getObjectId().toString(), items);
        }
        return byObjectId;
    }

    /**
     * Queues one OptimizeViewRequest per group on the UCF session without executing it;
     * executeOptimizeViewRequest sends them.
     */
    private void addOptimizeViewRequest(Map<String, List<IDfOutboundPackageItem>> dedup)
            throws DfException, TransportException
    {
        IDfSession session = getDFCSession();
        for (List<IDfOutboundPackageItem> items : dedup.values())
        {
            // Only the first item of a group is described in the request; processResponse applies
            // the answer to the rest.
            IDfOutboundPackageItem item = items.get(0);
            String objectId = item.getObjectId().toString();
            // vStamp and content type come from the basic attributes of the operation's node for
            // the item.
            IDfBasicAttributes ba = ((IOperationNodeInternal) getOperation().getNode(item)).getBasicAttributes();
            // The item's own format wins; the node's content type is the fallback.
            String format = item.getFormat() != null ? item.getFormat() : ba.getContentType();
            OptimizeViewRequest request;
            // Viewed documents send the content identifier, which is empty for local content. XML
            // support documents, and any item outside view mode, send the docbase name, the login
            // user and the XML application name instead.
            if (isViewMode() && !((IDfOutboundPackageItemInternal) item).isXMLAppSupportDoc())
            {
                request = new OptimizeViewRequest(m_ucfSession, objectId, ba.getVStamp(), format,
                        getFakeContentIdentifierIfNeeded(getContentIdentifier(item)));
            }
            else
            {
                request = new OptimizeViewRequest(m_ucfSession, objectId, ba.getVStamp(), format,
                        session.getDocbaseName(), session.getLoginUserName(),
                        ((IDfOutboundPackageItemInternal) item).getXMLApplicationName());
            }
            m_ucfSession.addRequest(request);
        }
    }

    /**
     * Candidates need both an object id and a file. View mode takes all of them; otherwise only
     * XML application support documents pass.
     */
    private List<IDfOutboundPackageItem> populateOptimizeViewCandidates(IDfEnumeration items)
    {
        List<IDfOutboundPackageItem> candidates = new ArrayList<IDfOutboundPackageItem>();
        while (items.hasMoreElements())
        {
            IDfOutboundPackageItem item = (IDfOutboundPackageItem) items.nextElement();
            if (item.getObjectId() == null || item.getFile() == null)
            {
                continue;
            }
            if (isViewMode())
            {
                candidates.add(item);
            }
            else
            {
                addAppSupportDocForCheckout(item, candidates);
            }
        }
        return candidates;
    }

    /** Identifier of remote (ACS) content; null for content held in a server file. */
    private static String getContentIdentifier(IDfOutboundPackageItem item)
    {
        // A null file, a null server file or a local server file gives null, which isAcsRequest
        // treats as not remote.
        IDfServerFile serverFile = item.getFile() == null ? null : item.getFile().getServerFile();
        if (serverFile == null || !serverFile.isServerFileRemote())
        {
            return null;
        }
        // A remote file without a path yields the empty string, which still counts as remote.
        return serverFile.getFullPath() == null ? "" : serverFile.getFullPath();
    }

    /**
     * Dedup key: a non-empty remote identifier, else the server file path, else the object id. For
     * example, a remote file with path "r1" gives "r1", while a remote file with a null path falls
     * back to the object id. The item must have a file, and every candidate does.
     */
    private static String getContentIdentifierKey(IDfOutboundPackageItem item)
    {
        String id = getContentIdentifier(item);
        if (id != null && id.length() > 0)
        {
            return id;
        }
        IDfServerFile serverFile = item.getFile().getServerFile();
        return serverFile != null && serverFile.getFullPath() != null ? serverFile.getFullPath()
                : item.getObjectId().toString();
    }

    private static boolean isDuplicatePkgItem(Map<String, List<IDfOutboundPackageItem>> map, IDfOutboundPackageItem item)
    {
        // Uses the same key as addPkgItem, so the membership test and the insert agree.
        return map.containsKey(getContentIdentifierKey(item));
    }

    private static void addPkgItem(Map<String, List<IDfOutboundPackageItem>> map, IDfOutboundPackageItem item)
    {
        // Starts a new group with this item as first member; its object id later keys the request.
        List<IDfOutboundPackageItem> list = new ArrayList<IDfOutboundPackageItem>();
        list.add(item);
        map.put(getContentIdentifierKey(item), list);
    }

    /** Items of objects checked out on this machine reuse the local checked out file. */
    private void setpkgItemPropertiesForLockedContent(Map<String, List<IDfOutboundPackageItem>> filePathToItems)
            throws DfException
    {
        // Every item mapped to a checked-out file path gets that path as client file; items
        // without a file are skipped.
        for (Map.Entry<String, List<IDfOutboundPackageItem>> entry : filePathToItems.entrySet())
        {
            for (IDfOutboundPackageItem item : entry.getValue())
            {
                if (item.getFile() != null)
                {
                    item.getFile().setClientFile(s_pkgFactory.newClientFile(entry.getKey()));
                }
            }
        }
    }

    // ---- export paths and client paths ----

    /** A deep export exports a folder, cabinet, data table or calendar with its contents. */
    private boolean isDeepExportOperation() throws DfException
    {
        // Only export packages can be deep exports.
        if (!(m_outboundPkg instanceof IDfExportPackage))
        {
            return false;
        }
        for (IDfEnumeration e = m_outboundPkg.getRootLevelItems(); e.hasMoreElements();)
        {
            IDfOutboundPackageItem item = (IDfOutboundPackageItem) e.nextElement();
            if (item.getObjectId() == null)
            {
                continue;
            }
            IDfSysObject sysObj = (IDfSysObject) getDFCSession().getObject(item.getObjectId());
            // One folder-like root is enough to make the whole export deep.
            if (isFolderOrCabinet(sysObj) || isDataTableOrCalendar(item))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact type name comparison against dm_folder and dm_cabinet; null counts as neither.
     */
    public boolean isFolderOrCabinet(IDfSysObject sysObject) throws DfException
    {
        if (sysObject == null)
        {
            return false;
        }
        String type = sysObject.getTypeName();
        return "dm_folder".equals(type) || "dm_cabinet".equals(type);
    }

    private boolean isDataTableOrCalendar(IDfOutboundPackageItem pkgItem) throws DfException
    {
        // The object is fetched again from the session; a null object counts as neither type.
        IDfSysObject sysObj = (IDfSysObject) getDFCSession().getObject(pkgItem.getObjectId());
        String type = sysObj == null ? null : sysObj.getTypeName();
        return "dmc_datatable".equals(type) || "dmc_calendar".equals(type);
    }

    /**
     * Lays out a deep export under the package's destination client directory. It resolves paths
     * for the whole tree, then creates all directories on the client, then names the contained
     * files. Without an operation or a destination client path it does nothing, leaving the items
     * to the general naming step in postProcess.
     */
    private void createDirsAndSetClientPaths(List<IDfOutboundPackageItem> folderItems) throws DfException, UCFException
    {
        IDfClientServerFile destDir = m_outboundPkg.getDestinationDirectory();
        String parentPath = destDir == null || destDir.getClientFile() == null ? null : destDir.getClientFile().getFullPath();
        if (getOperation() == null || parentPath == null)
        {
            return;
        }
        List<String> dirs = new ArrayList<String>();
        for (IDfOutboundPackageItem item : folderItems)
        {
            // Only export items are laid out; any other root is not resolved and adds no
            // directories.
            if (item instanceof IDfExportPackageItem)
            {
                resolvePathsForPackageItems((IDfExportPackageItem) item, parentPath);
                // Collected after resolving, because resolvePathsForPackageItems is what marks
                // folders as directories and gives them client paths.
                collectDirectories(item, dirs);
            }
        }
        // Directories are created before files are named and sent, so the file paths point into
        // existing folders.
        makeDirectories(dirs);
        List<IDfClientServerFile> files = new ArrayList<IDfClientServerFile>();
        for (IDfOutboundPackageItem item : folderItems)
        {
            collectContentFiles(item, files);
        }
        // Files placed by resolvePathsForPackageItems already have a client path and keep its
        // name; parentPath is passed as the destination directory.
        setClientPathsAndValidate(files, parentPath);
    }

    /**
     * Pre-order walk: a directory is listed before its subdirectories, so MakeDirectory requests
     * are queued parent first.
     */
    private void collectDirectories(IDfOutboundPackageItem item, List<String> dirs)
    {
        IDfClientServerFile csFile = item.getFile();
        if (csFile != null && csFile.isDirectory() && csFile.getClientFile() != null)
        {
            dirs.add(csFile.getClientFile().getFullPath());
        }
        for (IDfEnumeration e = item.getChildren(); e.hasMoreElements();)
        {
            collectDirectories((IDfOutboundPackageItem) e.nextElement(), dirs);
        }
    }

    /**
     * Collects every non-directory file with content across the whole subtree.
     */
    private void collectContentFiles(IDfOutboundPackageItem item, List<IDfClientServerFile> files)
    {
        IDfClientServerFile csFile = item.getFile();
        if (csFile != null && !csFile.isDirectory() && !hasNoContent(csFile))
        {
            files.add(csFile);
        }
        for (IDfEnumeration e = item.getChildren(); e.hasMoreElements();)
        {
            collectContentFiles((IDfOutboundPackageItem) e.nextElement(), files);
        }
    }

    /**
     * Gives every folder item a client directory under its parent's path (named after the
     * folder) and every document item a client file in its folder's directory.
     */
    private void resolvePathsForPackageItems(IDfExportPackageItem pkgItem, String parentPath)
            throws DfException, UCFException
    {
        IDfSysObject sysObj = (IDfSysObject) getDFCSession().getObject(pkgItem.getObjectId());
        // The client's Windows flag is passed to concatenatePath for every path built here.
        boolean isWindows = m_ucfSession.getClientProxyFactory().getOSInfoService().isOSWindows();
        IDfClientServerFile csFile = pkgItem.getFile();
        // A folder item may lack a client/server file; one is created and attached so it can carry
        // its directory path.
        if (csFile == null)
        {
            csFile = s_pkgFactory.newClientServerFile();
            pkgItem.setFile(csFile);
        }
        // Folders and cabinets become directories named after the object under the parent path,
        // and their children are resolved inside that directory.
        if (isFolderOrCabinet(sysObj))
        {
            String dirPath = PackageProcessorUtils.concatenatePath(parentPath, sysObj.getObjectName(), isWindows);
            csFile.setClientFile(s_pkgFactory.newClientFile(dirPath));
            csFile.setIsDirectory(true);
            for (IDfEnumeration e = pkgItem.getChildren(); e.hasMoreElements();)
            {
                resolvePathsForPackageItems((IDfExportPackageItem) e.nextElement(), dirPath);
            }
        }
        else if (isDataTableOrCalendar(pkgItem))
        {
            // Data tables and calendars are laid out the same way as folders.
            String dirPath = PackageProcessorUtils.concatenatePath(parentPath, sysObj.getObjectName(), isWindows);
            csFile.setClientFile(s_pkgFactory.newClientFile(dirPath));
            csFile.setIsDirectory(true);
            for (IDfEnumeration e = pkgItem.getChildren(); e.hasMoreElements();)
            {
                resolvePathsForPackageItems((IDfExportPackageItem) e.nextElement(), dirPath);
            }
        }
        else if (!hasNoContent(csFile) && csFile.getClientFile() == null)
        {
            // A document with content and no client path yet gets its ideal file name inside the
            // current directory; a document that already has a client path keeps it.
            String name = ((IDfOutboundPackageItemInternal) pkgItem).getIdealFileName();
            csFile.setClientFile(s_pkgFactory.newClientFile(PackageProcessorUtils.concatenatePath(parentPath, name, isWindows)));
        }
    }

    /**
     * Queues one MakeDirectory request per path, then executes them all and checks every response.
     */
    private void makeDirectories(List<String> dirs) throws UCFException
    {
        // No paths means no round trip to the client.
        if (dirs.isEmpty())
        {
            return;
        }
        try
        {
            IRequestFactory reqFactory = m_ucfSession.getRequestFactory();
            for (String dir : dirs)
            {
                m_ucfSession.addRequest(reqFactory.newMakeDirectoryRequest(dir));
            }
            // Debug mode, read from the server configuration, only widens the logging of failures.
            boolean debug = UCFUtils.isDebugMode(ServerFactory.getConfigurationService());
            for (IRequestResponseIterator it = m_ucfSession.execute(); it.hasNext();)
            {
                IServerResponse response = it.next().getResponse();
                IResponseError[] errors = response.getErrors();
                if (errors != null && errors.length > 0)
                {
                    // Failures are logged in debug mode, or when the error has no code.
                    if (debug || errors[0].getCode() == null)
                    {
                        ServerFactory.getLogger().debug(this, "MakeDirectory failed", null, null);
                    }
                    // An existing directory is not an error. Any other code, including a null
                    // code, aborts with the first error.
                    if (!"UCF_E_DIRECTORY_EXISTS".equals(errors[0].getCode()))
                    {
                        throw new UCFException(errors[0].getCode(), errors[0].getMessage());
                    }
                }
            }
        }
        catch (TransportException e)
        {
            throw new UCFException(e);
        }
    }

    /**
     * Ideal file names (object name plus DOS extension) for files without a client path, made
     * unique within their directory with a numeric suffix, then validated on the client.
     */
    private void setClientPathsAndValidate(List<IDfClientServerFile> csFiles, String destnDir)
            throws UCFException, DfException
    {
        // idealNames maps each file to its final FileName, usedNames holds the names taken so far,
        // and counters holds the last suffix used for each original name.
        HashMap<IDfClientServerFile, FileName> idealNames = new HashMap<IDfClientServerFile, FileName>();
        HashSet<FileName> usedNames = new HashSet<FileName>();
        HashMap<FileName, Integer> counters = new HashMap<FileName, Integer>();
        Map<IDfClientServerFile, IDfOutboundPackageItem> fileToItem = new HashMap<IDfClientServerFile, IDfOutboundPackageItem>();
        // Reverse lookup from file to package item over all package items; a file not found here
        // is named after its server file.
        for (IDfEnumeration e = m_outboundPkg.getItems(); e.hasMoreElements();)
        {
            IDfOutboundPackageItem item = (IDfOutboundPackageItem) e.nextElement();
            if (item.getFile() != null)
            {
                fileToItem.put(item.getFile(), item);
            }
        }
        List<IDfClientServerFile> files = new ArrayList<IDfClientServerFile>();
        for (IDfClientServerFile csFile : csFiles)
        {
            // Files without content are left out of both the name map and the list sent for
            // validation.
            if (hasNoContent(csFile))
            {
                continue;
            }
            files.add(csFile);
            IDfOutboundPackageItem item = fileToItem.get(csFile);
            // The name comes from the item's ideal file name, or from the server file's name when
            // there is no item or no ideal name.
            String idealName = item == null ? csFile.getServerFile().getName()
                    : ((IDfOutboundPackageItemInternal) item).getIdealFileName();
            if (idealName == null)
            {
                idealName = csFile.getServerFile().getName();
            }
            // An extension property, when set, is appended unless the name already ends with it.
            Object ext = item == null ? null : item.getProperty("extension");
            if (ext != null)
            {
                idealName = addExtensionToIdealFileName(idealName, ((IDfDataValue) ext).asString());
            }
            populateIdealFileNamesMap(idealNames, usedNames, counters, csFile, idealName);
        }
        // Paths, names and mode flags go to PackageProcessorUtils, which sets and validates the
        // client paths under destnDir.
        PackageProcessorUtils.setClientPathsAndValidate(m_ucfSession, destnDir, files, idealNames, isViewMode(),
                isDeepExportOperation());
    }

    /**
     * True for a null file, or for a non-directory without a server file; a directory without a
     * server file still counts as having content.
     */
    private static boolean hasNoContent(IDfClientServerFile csFile)
    {
        return csFile == null || (csFile.getServerFile() == null && !csFile.isDirectory());
    }

    /**
     * Examples: ("report", "doc") gives "report.doc"; ("Report.DOC", "doc") stays as it is,
     * because the check ignores case; a null or empty extension leaves the name unchanged.
     */
    private String addExtensionToIdealFileName(String idealName, String extension)
    {
        if (extension == null || extension.length() == 0 || idealName.toLowerCase().endsWith("." + extension.toLowerCase()))
        {
            return idealName;
        }
        return idealName + "." + extension;
    }

    /**
     * Assigns a unique FileName to each file. Take three files all named "a.txt": the first gets
     * "a.txt". The second finds that name used and has no counter, so it takes "a(1).txt" and
     * records 1. The third reads 1, takes "a(2).txt" and records 2. If a suffixed name is itself
     * taken, the loop keeps counting up.
     */
    private void populateIdealFileNamesMap(HashMap<IDfClientServerFile, FileName> idealNames, HashSet<FileName> usedNames,
                                           HashMap<FileName, Integer> counters, IDfClientServerFile csFile,
                                           String idealName) throws UCFException
    {
        // A file that already has a client path keeps its client file name; that name is not added
        // to usedNames or counters.
        if (csFile.getClientFile() != null && csFile.getClientFile().getFullPath() != null)
        {
            idealNames.put(csFile, new FileName(csFile.getClientFile().getName(), isFileNameCaseSensitiveInClientOS()));
            return;
        }
        FileName fileName = new FileName(idealName, isFileNameCaseSensitiveInClientOS());
        if (usedNames.contains(fileName))
        {
            Integer counter = counters.get(fileName);
            int next = counter == null ? 1 : counter.intValue() + 1;
            String suffixed = getSuffixedNameForIdenticalFileNames(idealName, next, counter, fileName);
            FileName candidate = new FileName(suffixed, isFileNameCaseSensitiveInClientOS());
            while (usedNames.contains(candidate))
            {
                next++;
                candidate = new FileName(getSuffixedNameForIdenticalFileNames(idealName, next, counter, fileName),
                        isFileNameCaseSensitiveInClientOS());
            }
            // The counter stores the suffix actually used, so the next clash with the same
            // original name starts above it.
            counters.put(fileName, Integer.valueOf(next));
            fileName = candidate;
        }
        // Both fresh names and suffixed names are recorded, so later files cannot take them.
        usedNames.add(fileName);
        idealNames.put(csFile, fileName);
        ServerFactory.getLogger().debug(this, "Client file name {0}", new String[] {fileName.getFileName()}, null);
    }

    private boolean isFileNameCaseSensitiveInClientOS() throws UCFException
    {
        IOSInfoService os = m_ucfSession.getClientProxyFactory().getOSInfoService();
        // Windows and Macintosh clients are treated as case-insensitive, and any other OS as
        // case-sensitive.
        return !(os.isOSMacintosh() || os.isOSWindows());
    }

    /** "name.ext" becomes "name(n).ext". */
    private String getSuffixedNameForIdenticalFileNames(String idealName, int suffix, Integer previous, FileName fileName)
    {
        // The suffix goes before the last dot. Examples: ("a.tar.gz", 2) gives "a.tar(2).gz";
        // ("README", 1) gives "README(1)"; ".profile" has its dot at index 0 and gives
        // ".profile(1)".
        int dot = idealName.lastIndexOf('.');
        if (dot <= 0)
        {
            return idealName + "(" + suffix + ")";
        }
        return idealName.substring(0, dot) + "(" + suffix + ")" + idealName.substring(dot);
    }

    /**
     * Places each XML application support document at base directory, then application name, then
     * ideal file name; documents that already have a client path are left alone.
     */
    private void setXMLAppSuppDocsClientPath(Iterable<IDfOutboundPackageItem> appSupportDocs) throws UCFException
    {
        boolean isWindows = m_ucfSession.getClientProxyFactory().getOSInfoService().isOSWindows();
        for (IDfOutboundPackageItem item : appSupportDocs)
        {
            IDfClientServerFile csFile = item.getFile();
            if (csFile == null || (csFile.getClientFile() != null && csFile.getClientFile().getFullPath() != null))
            {
                continue;
            }
            // The parent XML application's name wins; the document's own XML application name is
            // the fallback.
            String appName = getParentXMLAppName(item);
            if (appName == null)
            {
                appName = ((IDfOutboundPackageItemInternal) item).getXMLApplicationName();
            }
            // The subclass supplies the base directory for each item.
            String baseDir = getXMLAppSuppDocsClientBaseDir(item);
            String appDir = PackageProcessorUtils.concatenatePath(baseDir, appName, isWindows);
            csFile.setClientFile(s_pkgFactory.newClientFile(PackageProcessorUtils.concatenatePath(appDir,
                    ((IDfOutboundPackageItemInternal) item).getIdealFileName(), isWindows)));
        }
    }

    /**
     * Sends the content of every item with a client path whose content the client does not
     * already hold, deletes the server copies (unless in debug mode) and returns the object id
     * to client path mapping.
     */
    private Map<String, String> putFile(List<IDfOutboundPackageItem> items) throws UCFException
    {
        // In debug mode the server copies are kept after sending.
        boolean debugMode = UCFUtils.isDebugMode(ServerFactory.getConfigurationService());
        Map<String, String> objIdToClientPath = new HashMap<String, String>();
        List<IDfClientServerFile> csFiles = new ArrayList<IDfClientServerFile>();
        Set<String> appSupportDocServerFilePaths = new HashSet<String>();
        for (IDfOutboundPackageItem item : items)
        {
            IDfClientServerFile csFile = item.getFile();
            // Items without content, directories and items without a client path send nothing and
            // get no map entry. Past this check the server file is non-null, because hasNoContent
            // is true for a non-directory without one.
            if (hasNoContent(csFile) || csFile.isDirectory() || csFile.getClientFile() == null)
            {
                continue;
            }
            if (item.getObjectId() != null)
            {
                objIdToClientPath.put(item.getObjectId().toString(), csFile.getClientFile().getFullPath());
            }
            // Content the client already holds (Checksum true) keeps its map entry, so registry
            // paths are still updated, but it is not sent.
            IDfDataValue optimized = item.getProperty(CHECKSUM);
            if (optimized != null && optimized.asBoolean())
            {
                continue;
            }
            // Server paths of XML support documents are collected so that they survive the
            // deletion step below.
            if (((IDfOutboundPackageItemInternal) item).isXMLAppSupportDoc() && csFile.getServerFile().getFullPath() != null)
            {
                appSupportDocServerFilePaths.add(csFile.getServerFile().getFullPath());
            }
            csFiles.add(csFile);
        }
        int manageMacResourceFork;
        try
        {
            // calculateFileType supplies the Mac resource fork mode passed to the transfer.
            manageMacResourceFork = calculateFileType();
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
        // All remaining files go out in one call, with view mode or read-only mode passed as a
        // single flag.
        PackageProcessorUtils.putFileWithoutDuplicates(m_ucfSession, csFiles, manageMacResourceFork,
                isViewMode() || isReadOnly(), appSupportDocServerFilePaths);
        // Server copies are deleted only outside debug mode and when there is an operation.
        if (!debugMode && getOperation() != null)
        {
            for (IDfClientServerFile csFile : csFiles)
            {
                IDfServerFile serverFile = csFile.getServerFile();
                // Remote server files and XML application support documents are not deleted by
                // this loop.
                if (!serverFile.isServerFileRemote() && !appSupportDocServerFilePaths.contains(serverFile.getFullPath()))
                {
                    serverFile.deleteFile();
                }
            }
        }
        return objIdToClientPath;
    }

    /**
     * The registry entries written while the operation ran (the add instructions not sent to the
     * client yet) carry the server paths; they are changed to the client paths the files were
     * written to. Entries written before, such as an earlier view of the same object, stay.
     */
    protected void updateClientPathsInRegistry(Map<String, String> objIdToClientPath) throws UCFException
    {
        // An empty map changes nothing and skips the registry lookup.
        if (objIdToClientPath.isEmpty())
        {
            return;
        }
        IRegistryService regService = m_ucfSession.getClientProxyFactory().getRegistryService();
        RegistryInstructionService instrService = ((ClientProxyRegistryService) regService).getRegistryInstructionService();
        // The working, viewed and application support file categories are scanned; other
        // categories are left alone.
        String[] categories = {RegistryConstants.CATEGORY_WORKING_FILES, RegistryConstants.CATEGORY_VIEWED_FILES,
                               RegistryConstants.CATEGORY_APP_SUPPORT_DOCS};
        for (String category : categories)
        {
            // Changed items are saved after the walk over this category's instructions, so
            // saveRegistryItem is not called while the iterator is in use.
            List<IRegistryItem> changed = new ArrayList<IRegistryItem>();
            for (Iterator it = instrService.getInstructions(category); it.hasNext();)
            {
                RegistryInstruction instr = (RegistryInstruction) it.next();
                // Delete instructions keep their paths.
                if (instr.getInstructionType().intern() == RegistryConstants.INSTRUCTION_DELETE)
                {
                    continue;
                }
                IRegistryItem regItem = instr.getRegistryItem();
                String clientPath = objIdToClientPath.get(regItem.getObjectId());
                // Only instructions whose object id is in the map, and whose path differs from the
                // mapped one, are rewritten and saved.
                if (clientPath != null && !clientPath.equals(regItem.getFilePath()))
                {
                    regItem.setFilePath(clientPath);
                    changed.add(regItem);
                }
            }
            for (IRegistryItem regItem : changed)
            {
                regService.saveRegistryItem(regItem);
            }
        }
    }

    /** Ids of the dmr_containment objects of a virtual document's direct children. */
    public List<IDfId> getContainmentIds(IDfId objId) throws DfException
    {
        List<IDfId> ids = new ArrayList<IDfId>();
        IDfQuery query = s_clientX.getQuery();
        // The parent id is placed in quotes in the DQL text, and rows come back ordered by
        // order_no, which gives the children's order.
        query.setDQL("select r_object_id from dmr_containment where parent_id = '" + objId.getId() + "' order by order_no");
        // The query runs on the repository session returned by getDFCSession.
        IDfCollection coll = query.execute(getDFCSession(), 0);
        try
        {
            while (coll.next())
            {
                ids.add(coll.getId("r_object_id"));
            }
        }
        finally
        {
            // The collection is closed in finally, even when reading a row fails.
            coll.close();
        }
        return ids;
    }

    /**
     * Throws t unchanged: the cast to the type parameter T is unchecked, so a checked Throwable
     * passes without being declared. It never returns; the RuntimeException return type only lets
     * callers write throw rethrow$(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T
    {
        throw (T) t;
    }
}
