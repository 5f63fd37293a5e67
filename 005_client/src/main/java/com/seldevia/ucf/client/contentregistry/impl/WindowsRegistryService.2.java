package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryService;
import java.util.Map;

class WindowsRegistryService
extends RegistryService {

    @Override
    protected void loadVStampAttribute(IRegistryItem pItem, Map pAttrMap) {
        // Removing the stamp (rather than reading it) keeps it out of the attribute map, so later
        // attribute loading does not see it as an ordinary value.
        Object aVStamp = pAttrMap.remove(RegistryConstants.VALUE_NAME_V_STAMP);
        if (aVStamp != null) {
            try {
                // Registry values can arrive as Integer or as String; the cast is tried first and
                // a String is parsed on failure. Any other type, or an unparsable string, throws.
                Integer aValue = (Integer) aVStamp;
                pItem.setVStamp(aValue.intValue());
            } catch (ClassCastException e) {
                pItem.setVStamp(Integer.parseInt((String) aVStamp));
            }
        }
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.common.contentregistry.impl.RegistryService#getRepeatingAttrCount(java.lang.String, java.util.Map)
     */
    @Override
    protected int getRepeatingAttrCount(String pValueName, Map pAttrMap) {
        // A missing value name gives null, which fails the unboxing with a NullPointerException
        // rather than returning zero.
        Object aCount = pAttrMap.get(pValueName);
        try {
            Integer aValue = (Integer) aCount;
            return aValue.intValue();
        } catch (ClassCastException e) {
            return Integer.parseInt((String) aCount);
        }
    }

    private void loadRegistryItems(long pSubKey, String pCategory)
            throws RegistryException {
        // intern the category so we can compare by reference.
        pCategory = pCategory.intern();
        // Reference comparison works only because the category was interned and the constants are
        // compile-time literals; any unmatched name falls through to custom items.
        if (pCategory == RegistryConstants.CATEGORY_VIEWED_FILES) {
            loadViewedFiles(pSubKey);
        } else if (pCategory == RegistryConstants.CATEGORY_WORKING_FILES) {
            loadWorkingFiles(pSubKey);
        } else if (pCategory == RegistryConstants.CATEGORY_INLINE_DESCENDANTS) {
            loadInlineDescendants(pSubKey);
        } else if (pCategory == RegistryConstants.CATEGORY_LOCAL_FILES) {
            loadLocalFiles(pSubKey);
        } else if (pCategory == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS) {
            loadAppSupportDocItems(pSubKey);
        } else {
            loadCustomRegistryItems(pSubKey, pCategory);
        }
    }

}
