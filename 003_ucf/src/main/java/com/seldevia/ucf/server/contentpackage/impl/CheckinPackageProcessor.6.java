package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.com.DfClientX;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfCheckinPackageItem;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfInboundRemoteClientFile;
import com.seldevia.ucf.common.AbortCurrentProcessingException;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckinRequest;
import java.util.HashMap;
import java.util.Map;

public class CheckinPackageProcessor extends InboundPackageProcessor implements IPackageProcessor
{
    private Map<IDfId, IDfCheckinPackageItem> idToItemMap;
    private Map<String, String> packageItemPropertiesMap;
    
    private void processErrorRecoveryAndCreatePackageItem(
            Map<IDfId, IDfClientServerFile> idToAltCSPathMap,
            IDfClientServerFile clientServerFile, IServerResponse response,
            boolean recoveryAlreadyAttempted,
            IAcceleratedCheckinRequest checkinRequest) throws UCFException
    {
        processErrorRecoveryAndCreatePackageItem(idToAltCSPathMap, clientServerFile, response, recoveryAlreadyAttempted, checkinRequest, false);
    }
    
    private void processErrorRecoveryAndCreatePackageItem(
            Map<IDfId, IDfClientServerFile> idToAltCSPathMap,
            IDfClientServerFile clientServerFile, IServerResponse response,
            boolean recoveryAlreadyAttempted,
            IAcceleratedCheckinRequest checkinRequest,
            boolean isRemoteFile)
            throws UCFException
    {
        String packageItemProperties;

        // Error recovery runs at most once per file; a second failure aborts processing of the
        // current item instead of looping.
        if (recoveryAlreadyAttempted) {
            throw new AbortCurrentProcessingException();
        }

        // The string returned from error processing either holds "key=value" pairs joined by
        // "&ucfsep;" or is a bare file name.
        packageItemProperties = processError(response, checkinRequest, m_ucfSession);

        setPackageItemProperties(packageItemProperties);
        setClientFileForClientServerFile(clientServerFile, isRemoteFile);

        // The first request parameter holds the object id used as the map key.
        IParameter param = checkinRequest.getParameters()[0];

        IDfId objId = new DfId((String) param.getValue());
        setFileFormatOnPackageItem(objId);
        // Recording the file under the object id lets the caller retry with this alternate path.
        idToAltCSPathMap.put(objId, clientServerFile);
    }
    
    private void setFileFormatOnPackageItem(IDfId objId)
    {
        // The format is only overridden when the recovered properties supply one; otherwise the
        // item keeps its format. The item must already be in idToItemMap under this id.
        if (packageItemPropertiesMap.containsKey("FileFormat")) {
            IDfCheckinPackageItem item = idToItemMap
                    .get(objId);
            item.setFormat(packageItemPropertiesMap.get("FileFormat"));
        }
    }

    private void setClientFileForClientServerFile(
            IDfClientServerFile clientServerFile, boolean isRemoteFile)
    {
        // Remote files get an inbound remote client file, local files an ordinary client file;
        // both use the recovered "FileName", which may be null if the properties lacked it.
        if (isRemoteFile) {
            IDfInboundRemoteClientFile clFile = (new DfClientX())
                    .getContentPackageFactory().newInboundRemoteClientFile(packageItemPropertiesMap.get("FileName"));
            clientServerFile.setClientFile(clFile);
        } else {
            clientServerFile.setClientFile(s_pkgFactory.newClientFile(packageItemPropertiesMap.get("FileName")));
        }
    }

    private void setPackageItemProperties(String packageItemProperties)
    {
        // A fresh map per call, so properties from an earlier item never carry over.
        packageItemPropertiesMap = new HashMap<String, String>();

        if (packageItemProperties.contains("&ucfsep;")) {
            createPackageItemPropertiesMap(packageItemProperties);
        } else {
            // Without separators the whole string is the file name.
            packageItemPropertiesMap.put("FileName", packageItemProperties);
        }
    }
    
    private void createPackageItemPropertiesMap(String packageItemProperties)
    {
        // String.split takes a regular expression, but "&ucfsep;" holds no special regex
        // characters, so it matches literally. Empty segments from adjacent separators are skipped
        // by the two-part check below.
        String[] packageItems = packageItemProperties.split("&ucfsep;");

        for (String packageItem : packageItems) {
            String[] packageItemKeyValuePair = packageItem.split("=");
            if (hasKeyValuePair(packageItemKeyValuePair)) {
                // Only segments that split into exactly two parts are kept, so a value containing
                // "=" or a segment with no "=" is dropped silently. A repeated key keeps its last
                // value.
                packageItemPropertiesMap.put(packageItemKeyValuePair[0], packageItemKeyValuePair[1]);
            }
        }
    }

    private boolean hasKeyValuePair(String[] packageItemKeyValuePair) {
        return (packageItemKeyValuePair.length == 2);
    }
}
