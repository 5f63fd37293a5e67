package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryUtils;
import com.seldevia.ucf.common.xml.impl.XMLWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes registry categories as nested XML elements, one element per item named by its object id.
 */
class MacXMLFileRegistryWriter
    implements IFileRegistryWriter
{

    private IFileRegistryService m_regService = null;

    private void writeViewedFiles(XMLWriter writer)
        throws RegistryException
    {
        IRegistryContentItem item = null;
        Map altFilePathValues = null;
        ArrayList altFilePathAttrNames = new ArrayList();
        ArrayList altFilePathAttrValues = new ArrayList();
        Map attrMap = new LinkedHashMap();
        java.util.Map.Entry entry = null;
        Iterator regItemsIt;
        for(regItemsIt = m_regService.getRegistryItems(RegistryConstants.CATEGORY_VIEWED_FILES); regItemsIt.hasNext();)
        {
            // The category element is only opened once there is at least one item
            if(item == null)
                writer.writeStartElement(RegistryConstants.CATEGORY_VIEWED_FILES);
            item = (IRegistryContentItem)regItemsIt.next();
            // The map is reused across items, so it must be cleared or attributes from the
            // previous item would leak into this element.
            attrMap.clear();
            populateCommonAttrs(item, attrMap);
            long checksum = item.getChecksum();
            // Checksum is inserted between the common and remaining attributes, and the
            // LinkedHashMap keeps that order in the written element.
            attrMap.put("Checksum", Long.toString(checksum));
            populateRemainingAttrs(item, attrMap);
            writer.writeStartElement(item.getObjectId(), attrMap);
            altFilePathValues = RegistryUtils.formatAlternateFilePaths(item);
            if(altFilePathValues.size() > 0)
            {
                // The name and value lists are also reused; clearing them only when new paths
                // exist is enough because they are written out only in that case.
                altFilePathAttrNames.clear();
                altFilePathAttrValues.clear();
            }
            // Names and values are appended in the same entry order, so index i of both arrays
            // describes the same alternate path.
            for(Iterator altFilePathValuesIt = altFilePathValues.entrySet().iterator(); altFilePathValuesIt.hasNext(); altFilePathAttrValues.add(entry.getValue()))
            {
                entry = (java.util.Map.Entry)altFilePathValuesIt.next();
                altFilePathAttrNames.add(entry.getKey());
            }

            if(altFilePathValues.size() > 0)
                writer.writeStartAndEndElement(RegistryConstants.KEY_NAME_ALT_FILE_PATHS_ENCODED, (String[])altFilePathAttrNames.toArray(new String[0]), (String[])altFilePathAttrValues.toArray(new String[0]));
            writer.writeEndElement(item.getObjectId());
        }

        // item stays null only when the iterator yielded nothing, so the closing tag is written
        // exactly when the opening tag was; an empty category produces no element at all.
        if(item != null)
            writer.writeEndElement(RegistryConstants.CATEGORY_VIEWED_FILES);
    }
}
