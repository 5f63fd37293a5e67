package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfBasicAttributes;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.operations.contentpackage.impl.IDfOutboundPackageItemInternal;
import com.seldevia.operations.nodes.impl.IOperationNode;
import com.seldevia.operations.nodes.internal.IOperationNodeInternal;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.IServerRequest;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;

public class ExportPackageProcessor extends OutboundPackageProcessor implements IPackageProcessor {

    private String createAcceleratedRequest(IDfOutboundPackageItem item, boolean isViewed, IRequestFactory reqFactory,
                                            String destDir, int fileType, int macResourceForkOption, boolean isDestDirectory)
            throws DfException, TransportException {
        IDfClientServerFile cliServFile = item.getFile();
        if (cliServFile == null) {
            return null;
        }

        IDfServerFile serverFile = cliServFile.getServerFile();
        if (serverFile == null) {
            return null;
        }

        String sourceName = null;
        if (!serverFile.isServerFileRemote()) {
            sourceName = cliServFile.getServerFile().getFullPath();
        }

        String targetName = ((IDfOutboundPackageItemInternal) item).getIdealFileName();

        String fileName = serverFile.isServerFileRemote() ? (((IDfOutboundPackageItemInternal) item).getI18NSafeName()) : serverFile.getName();
        String objectID = getSourceId(item);

        IServerRequest request;
        if (isViewed) {
            IDfBasicAttributes ba = ((IOperationNodeInternal) (getOperation().getNode(item))).getBasicAttributes();
            int vstamp = ba.getVStamp();

            String format = item.getFormat();
            if (format == null) {
                format = ba.getContentType();
            }

            request = reqFactory.newAcceleratedExportRequest(sourceName, destDir, targetName, fileName, isViewed,
                    cliServFile.getServerFile(), objectID, vstamp, format, fileType, macResourceForkOption, isDestDirectory);
        } else {
            request = reqFactory.newAcceleratedExportRequest(sourceName, destDir, targetName, fileName, isViewed,
                    cliServFile.getServerFile(), objectID, fileType, macResourceForkOption, isDestDirectory);
        }

        m_ucfSession.addRequest(request);
        return objectID;
    }

    private String getSourceId(IDfContentPackageItem item) throws DfException {
        IDfId pkgItemObjectId = item.getObjectId();
        String objectId = null;
        if (isSourceIdExtractionFromReferenceRequired(item)) {
            // get the operation nodes
            IDfList operationNodes = getOperationNodes(item);

            // traverse all operation nodes, find if has reference with objectid pkgItemObjectId
            boolean foundIt = false;
            for (int i = 0; i < operationNodes.getCount(); i++) {
                IOperationNode node = ((IOperationNode) operationNodes.get(i));

                IDfEnumeration referenceIDs = node.getReferenceObjectIds();
                while (referenceIDs.hasMoreElements()) {
                    Object referenceID = referenceIDs.nextElement();
                    if (referenceID.equals(pkgItemObjectId)) {
                        objectId = node.getObjectId().toString();
                        foundIt = true;
                        break;
                    }
                }

                if (foundIt) {
                    break;
                }
            }

            if (!foundIt) {
                objectId = pkgItemObjectId.toString();
            }
        } else {
            objectId = pkgItemObjectId.toString();
        }

        return objectId;
    }

    private IDfList getOperationNodes(IDfContentPackageItem item) throws DfException {
        IDfList operationNodes = ((IOperationNode) (getOperation().getNode(item))).getOperationObject()
                                                                                  .getOperationNodes();
        return operationNodes;
    }

    private boolean isSourceIdExtractionFromReferenceRequired(IDfContentPackageItem item)
            throws DfException {
        IDfOperationInternal operation = getOperation();
        if(!operation.isEnabledPopulateWithReferences() && isReference(item)) {
            // Only when populate with references is off and the item is a reference
            // is the source id extracted from the reference.
            return true;
        }
        return false;
    }
}
