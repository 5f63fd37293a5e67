package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfContainment;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.client.IDfFormat;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfCheckoutPackage;
import com.seldevia.operations.contentpackage.IDfCheckoutPackageItem;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfExportPackage;
import com.seldevia.operations.contentpackage.IDfExportPackageItem;
import com.seldevia.operations.contentpackage.IDfOutboundPackage;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.operations.contentpackage.impl.DfCheckoutPackage;
import com.seldevia.operations.contentpackage.impl.DfDataValue;
import com.seldevia.operations.contentpackage.impl.DfExportPackage;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.componentregistry.IServerContentAnalysisComponentRegistryService;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IExecuteOutboundPostProcessingRequest;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.List;

abstract class OutboundPackageProcessor extends PackageProcessor {
    protected IDfOutboundPackage m_outboundPkg = null;

    /**
     * Sends the package to the client for post-processing only when at least one root-level item
     * has a client-side content analysis component for its format and the client's OS; otherwise
     * no request is sent and the method returns without effect.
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
        // Lower-cased so the later contains() check against the descriptor's OS ignores case on
        // both sides.
        String clientOSName = osInfoService.getOSName().toLowerCase();

        IContentAnalysisComponentRegistryService car = ServerFactory
                .getContentAnalysisComponentRegistryService();

        try {
            // First pass only decides whether a client round trip is needed; it stops at the first
            // matching item and changes nothing in the package.
            IDfEnumeration pkgItemsIter = m_outboundPkg.getRootLevelItems();
            while (pkgItemsIter.hasMoreElements()) {
                IDfOutboundPackageItem pkgItem = (IDfOutboundPackageItem) pkgItemsIter.nextElement();

                IDfClientServerFile csFile = pkgItem.getFile();
                if (csFile != null) {
                    IDfSysObject sysObj = (IDfSysObject) getDFCSession().getObject(pkgItem.getObjectId());
                    IDfFormat format = sysObj.getFormat();
                    if (format != null) {
                        IContentAnalysisComponentDescriptor desc = car
                                .getClientContentAnalysisComponentDescriptor(format.getName());

                        if (desc != null && csFile.getClientFile() != null
                                && desc.getInvocationLocation() != null) {
                            if (desc.getInvocationLocation().equalsIgnoreCase("client")) {
                                // A substring match, so a descriptor OS of "windows" matches any
                                // client OS name that contains it.
                                if (clientOSName.contains(desc.getOS().toLowerCase())) {
                                    foundDocumentToPatchOnClient = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (DfException dfce) {
            // DFC failures are rethrown as UCFException, the only checked exception this method
            // declares.
            throw new UCFException(dfce);
        }

        if (foundDocumentToPatchOnClient) {
            try {
                // Second pass re-reads the root items from the start, because the first pass may
                // have stopped early.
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
                        // Children are expanded only when the item has none yet, so items whose
                        // children are already in the package are not added twice.
                        if (pkgItem.getChildCount() == 0) {
                            List<IDfId> containmentIds = getContainmentIds(sysObj.getObjectId());
                            Iterator it = containmentIds.iterator();
                            while (it.hasNext()) {
                                IDfId containmentId = (IDfId) it.next();

                                IDfContainment containment = (IDfContainment) getDFCSession().getObject(containmentId);
                                IDfId childId = containment.getComponentId();
                                IDfSysObject sysObject = (IDfSysObject) getDFCSession().getObject(childId);

                                // The package is cast to its concrete class to reach add(); an
                                // item that is neither an export nor a checkout item gets no
                                // children.
                                if (pkgItem instanceof IDfExportPackageItem) {
                                    IDfExportPackageItem childItem = ((DfExportPackage) m_outboundPkg)
                                            .add((IDfExportPackageItem) pkgItem, childId);
                                    // Each child carries its containment id and its format's DOS
                                    // extension as item properties.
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

            // Serialized only after the children are added, so the client receives the expanded
            // package.
            byte[] pkgBytes = null;
            if (m_outboundPkg instanceof IDfExportPackage) {
                pkgBytes = PackageSerializerUtils
                        .serializePackageToByteArray((IDfExportPackage) m_outboundPkg,
                                false);
            } else {
                pkgBytes = PackageSerializerUtils
                        .serializePackageToByteArray((IDfCheckoutPackage) m_outboundPkg,
                                false);
            }

            // The cast assumes the registry from ServerFactory also implements the server registry
            // interface; otherwise this throws ClassCastException.
            byte[] registryBytes = ((IServerContentAnalysisComponentRegistryService) car)
                    .serializeContentAnalysisRegistryToByteArray();

            IServerSession session = m_ucfSession;
            IRequestFactory requestFactory = session.getRequestFactory();
            // Any package that is not an export package is treated as a checkout, matching the
            // serializer branch above.
            String operation = m_outboundPkg instanceof IDfExportPackage ?
                               "Export" :
                               "Checkout";

            // Both payloads go as streams with their byte counts as explicit lengths.
            IExecuteOutboundPostProcessingRequest request = requestFactory.
                    newExecuteOutboundPostProcessingRequest(
                            new ByteArrayInputStream(pkgBytes), operation, pkgBytes.length,
                            new ByteArrayInputStream(registryBytes), registryBytes.length);
            m_ucfSession.addRequest(request);
            IRequestResponseIterator reqRespIter = m_ucfSession.execute();
            // Only one request was added, so only the first request/response pair is read.
            IRequestResponsePair pair = reqRespIter.next();
            IServerResponse response = pair.getResponse();
            if (response.getErrorCount() != 0) {
                // Only the first error is reported; any further errors in the response are
                // dropped.
                IResponseError e = response.getErrors()[0];
                throw new UCFException (e.getCode(), e.getMessage());
            }
        }
    }
}
