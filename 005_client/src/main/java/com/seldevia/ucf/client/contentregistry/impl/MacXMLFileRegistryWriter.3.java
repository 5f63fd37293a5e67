package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.xml.impl.XMLWriter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

class MacXMLFileRegistryWriter implements IFileRegistryWriter
{

    // writes every category other than the built-in ones, wrapped in the
    // custom registry element when at least one such category exists
    private void writeGenericRegistryItem(final XMLWriter xmlWriter) throws RegistryException
    {
        // TreeSet sorts the custom categories, so they are written in a stable alphabetical order
        // whatever order the service returns them in.
        final SortedSet setCategory = (SortedSet)new TreeSet();
        String strCategory = null;
        final Iterator iter = this.m_regService.getCategories();
        while (iter.hasNext())
        {
            strCategory = ((String)iter.next()).intern();
            // Interned so that != compares references with the built-in category constants; a
            // category string that was not interned would never match them and would be written
            // here a second time.
            if (strCategory != RegistryConstants.CATEGORY_APP_SUPPORT_DOCS && strCategory != RegistryConstants.CATEGORY_INLINE_DESCENDANTS && strCategory != RegistryConstants.CATEGORY_LOCAL_FILES && strCategory != RegistryConstants.CATEGORY_VIEWED_FILES && strCategory != RegistryConstants.CATEGORY_WORKING_FILES)
            {
                setCategory.add(strCategory);
            }
        }
        strCategory = null;
        Iterator iterCategory = null;
        String strCatName = null;
        IRegistryItem item = null;
        String strKey = null;
        String strEncodedKey = null;
        // LinkedHashMap keeps attributes in the order they were added: common ones first, then
        // properties, then repeating ones.
        Map mapAttrs = new LinkedHashMap();
        String strValue = null;
        int nRepeatingCount = 0;
        iterCategory = setCategory.iterator();
        while (iterCategory.hasNext())
        {
            // strCategory is reset to null after the filter loop and set on the first pass, so the
            // wrapper element opens only once and only if there is a category.
            if (strCategory == null)
            {
                xmlWriter.writeStartElement(RegistryConstants.KEY_NAME_UCF_CUSTOM_REGISTRY_ENCODED);
            }
            strCategory = (String)iterCategory.next();
            strCatName = this.encodeSpaces(strCategory);
            xmlWriter.writeStartElement(strCatName);
            final Iterator iterItems = this.m_regService.getRegistryItems(strCategory);
            while (iterItems.hasNext())
            {
                item = (IRegistryItem)iterItems.next();
                // The map is reused for each item, so it must be cleared or attributes from the
                // previous item would be written again.
                mapAttrs.clear();
                this.populateCommonAttrs(item, mapAttrs);
                final Iterator iterPropKeys = item.getPropertyKeys();
                while (iterPropKeys.hasNext())
                {
                    strKey = (String)iterPropKeys.next();
                    strEncodedKey = this.encodeSpaces(strKey);
                    strValue = item.getProperty(strKey);
                    mapAttrs.put(strEncodedKey, strValue);
                }
                final Iterator iterRepeatingPropKeys = item.getRepeatingPropertyKeys();
                while (iterRepeatingPropKeys.hasNext())
                {
                    strKey = (String)iterRepeatingPropKeys.next();
                    strEncodedKey = this.encodeSpaces(strKey);
                    nRepeatingCount = item.getRepeatingPropertyCount(strKey);
                    // A repeating property is flattened into attributes: key%%Size holds the
                    // count, then key%%1, key%%2 and so on hold the values, e.g. two values give
                    // key%%Size=2, key%%1, key%%2.
                    mapAttrs.put(strEncodedKey + "%%" + "Size", Integer.toString(nRepeatingCount));
                    final Iterator iterRepeatingProps = item.getRepeatingProperty(strKey);
                    int nValueCount = 1;
                    while (iterRepeatingProps.hasNext())
                    {
                        mapAttrs.put(strEncodedKey + "%%" + nValueCount++, iterRepeatingProps.next());
                    }
                }
                final String strObjId = item.getObjectId();
                xmlWriter.writeStartAndEndElement(strObjId, mapAttrs);
            }
            xmlWriter.writeEndElement(strCatName);
        }
        // Closes the wrapper only if it was opened; with no custom categories nothing at all is
        // written.
        if (strCategory != null)
        {
            xmlWriter.writeEndElement(RegistryConstants.KEY_NAME_UCF_CUSTOM_REGISTRY_ENCODED);
        }
    }

    private IFileRegistryService m_regService = null;
}
