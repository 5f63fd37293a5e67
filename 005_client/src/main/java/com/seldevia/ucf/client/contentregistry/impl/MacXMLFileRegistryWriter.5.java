package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;

/**
 * Writes the file-based content registry in the Mac XML layout. The shown code holds only the
 * fixed attribute-name lists; order within each array follows their declaration.
 */
class MacXMLFileRegistryWriter implements IFileRegistryWriter {
    // Directory attribute names written on the registry's start element
    private static final String[] COMMON_ATTR_NAMES =
    new String[] {
        RegistryConstants.VALUE_NAME_USER_DIR,
        RegistryConstants.VALUE_NAME_EXPORT_DIR,
        RegistryConstants.VALUE_NAME_CHECKOUT_DIR,
        RegistryConstants.VALUE_NAME_PROGRAM_DIR
    };
    // Attribute names written for each inline descendant item
    private static final String[] INLINE_DESCENDANTS_ATTR_NAMES =
    new String[] {
        RegistryConstants.VALUE_NAME_ROOT_ID
    };
}
