package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryService;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.StringTokenizer;

class WindowsRegistryService extends RegistryService {

    private WindowsRegistry m_registry = null;

    /**
     * Fills a viewed item from the values and subkeys under an already open object key.
     */
    private void loadViewedFiles(String objectId, long objectIdKey) throws RegistryException {
        IRegistryContentItem regItem = super.createViewedItem(objectId);
        Map attrMap = m_registry.getValues(objectIdKey);
        // Known values are removed from the map before loadAttributes, so only the remaining
        // values are stored as generic attributes.
        String type = (String) attrMap.remove(RegistryConstants.VALUE_NAME_OBJECT_TYPE);
        if (type != null && regItem.getObjectType() != null) {
            regItem.setObjectType(type);
        }
        String checksum = (String) attrMap.remove("Checksum");
        if (checksum != null) {
            // A non-numeric Checksum value throws NumberFormatException out of this method.
            regItem.setChecksum(Long.parseLong(checksum));
        }
        String contentIdentifier = (String) attrMap.remove(RegistryConstants.VALUE_CONTENT_INDENTIFIER);
        if (contentIdentifier != null) {
            regItem.setContentIdentifier(contentIdentifier);
        }
        loadAttributes(regItem, attrMap);
        // The alternate paths subkey is optional; without it the item keeps no alternate paths.
        if (m_registry.isSubKey(objectIdKey, RegistryConstants.KEY_NAME_ALT_FILE_PATHS)) {
            long altFilePathsKey = -1L;
            try {
                altFilePathsKey = m_registry.openKey(objectIdKey, RegistryConstants.KEY_NAME_ALT_FILE_PATHS, 1);
                LinkedList altFilePaths = new LinkedList<>();
                Map filePathMap = m_registry.getValues(altFilePathsKey);
                if (filePathMap != null) {
                    String filePaths = null;
                    Iterator it = filePathMap.values().iterator();
                    while (it.hasNext()) {
                        filePaths = (String) it.next();
                        if (filePaths == null) {
                            continue;
                        }
                        // each value holds several paths separated by '<'
                        StringTokenizer tokenizer = new StringTokenizer(filePaths, "<");
                        while (tokenizer.hasMoreTokens()) {
                            altFilePaths.add((String) tokenizer.nextElement());
                        }
                    }
                }
                // An existing subkey with no values still sets an empty iterator.
                regItem.setAlternateFilePaths(altFilePaths.iterator());
            } finally {
                // The key handle is closed only if openKey returned; -1 marks a handle that was
                // never opened, so a failed open skips closeKey.
                if (altFilePathsKey != -1L)
                    m_registry.closeKey(altFilePathsKey);
            }
        }
    }
}
