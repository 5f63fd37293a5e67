package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class MacXMLFileRegistryWriter
    implements IFileRegistryWriter
{
    /**
     * Plain and repeating keys share one map, so a later put replaces an earlier entry whose
     * encoded name is the same.
     */
    private void populateRemainingAttrs(IRegistryItem registryItem, Map attrsMap) {
        Iterator iterator = registryItem.getPropertyKeys();
        do
        {
            if(!iterator.hasNext())
                break;
            String key = (String)iterator.next();
            // The raw key is kept because the item is read by its unencoded name while the map
            // takes the encoded one.
            String originalKey = key;
            key = encodeSpaces(key);
            String value = registryItem.getProperty(originalKey);
            attrsMap.put(key, value);
        } while(true);
        for(iterator = registryItem.getRepeatingPropertyKeys(); iterator.hasNext();)
        {
            String key = (String)iterator.next();
            String encodedKey = encodeSpaces(key);
            int count = registryItem.getRepeatingPropertyCount(key);
            // The count is written as <key>%%Size before the values, so an empty repeating
            // property still leaves a Size entry of "0".
            attrsMap.put(encodedKey + "%%Size", Integer.toString(count));
            // Repeating values are stored as <key>%%1, <key>%%2, ...
            int index = 1;
            Iterator values = registryItem.getRepeatingProperty(key);
            while(values.hasNext())
                attrsMap.put(encodedKey + "%%" + index++, values.next());
        }

    }

    /**
     * Puts object name, type, file path and version stamp under fixed names; these names are not
     * passed through encodeSpaces.
     */
    private void populateCommonAttrs(IRegistryItem registryItem, Map attrsMap) {
        String attrName = RegistryConstants.VALUE_NAME_OBJECT_NAME;
        String objectName = registryItem.getObjectName();
        attrsMap.put(attrName, objectName);
        attrName = RegistryConstants.VALUE_NAME_TYPE;
        String objectType = registryItem.getObjectType();
        attrsMap.put(attrName, objectType);
        attrName = RegistryConstants.VALUE_NAME_FILE_NAME;
        String filePath = registryItem.getFilePath();
        attrsMap.put(attrName, filePath);
        attrName = RegistryConstants.VALUE_NAME_V_STAMP;
        String vStamp = getVStamp(registryItem);
        attrsMap.put(attrName, vStamp);
    }

    private String getVStamp(IRegistryItem registryItem) {
        int vStamp = registryItem.getVStamp();
        // A version stamp of -1 is stored as a null value rather than the string "-1".
        if(vStamp == -1)
            return null;
        else
            return Integer.toString(vStamp);
    }

    // Replaces spaces with '-' and escapes existing '-' as ".-"; results are cached.
    private String encodeSpaces(String s) {
        // The cache is keyed by the raw string and never cleared, so it holds every distinct key
        // encoded by this writer.
        String encodedString = (String)m_encodedStringsMap.get(s);
        if(encodedString != null)
            return encodedString;
        StringBuffer strBuffer = new StringBuffer(s.length() * 2);
        char[] charArray = s.toCharArray();
        for(int i = 0; i < charArray.length; i++)
        {
            char ch = charArray[i];
            switch(ch)
            {
                case ' ':
                    strBuffer.append('-');
                    break;
                // A literal '-' becomes ".-" so it can be told apart from a '-' that stood for a
                // space; e.g. "a b-c" encodes as "a-b.-c".
                case '-':
                    strBuffer.append(".-");
                    break;
                default:
                    strBuffer.append(ch);
                    break;
            }
        }
        encodedString = strBuffer.toString();
        m_encodedStringsMap.put(s, encodedString);
        return encodedString;
    }

    private File m_regFile;
    private IFileRegistryService m_regService;
    private HashMap m_encodedStringsMap;
    private static final String ELEM_REGISTRY = "registry";
    private static final String COMMON_ATTR_NAMES[];
    private static final String INLINE_DESCENDANTS_ATTR_NAMES[];

}
