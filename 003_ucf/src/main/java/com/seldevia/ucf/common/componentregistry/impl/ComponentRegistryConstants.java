/*
 * Holds the XML element names used in the component registry file, shared with the SAX handler
 * that reads that file. Each name is interned, so the handler can compare an interned qName
 * against it with == instead of equals.
 */
package com.seldevia.ucf.common.componentregistry.impl;

public class ComponentRegistryConstants
{
    // Elements
    public static final String ELEM_COMPONENTS = "components".intern();
    /**
     * Marks one component record. Its start clears the values collected so far, and its end turns
     * them into a descriptor.
     */
    public static final String ELEM_COMPONENT = "component".intern();
    public static final String ELEM_NAME = "name".intern();
    public static final String ELEM_TYPE = "type".intern();
    public static final String ELEM_VERSION = "version".intern();
    public static final String ELEM_DESCRIPTION = "description".intern();
    public static final String ELEM_IMPLEMENTATION_TYPE = "implementationType".intern();
    public static final String ELEM_FILE_PATH = "filePath".intern();
    public static final String ELEM_COMPATIBLE_VERSION = "compatibleVersion".intern();
    public static final String ELEM_INVOCATION_LOCATION = "invocationLocation".intern();
    public static final String ELEM_ENTRY_POINT = "entryPoint".intern();
    public static final String ELEM_OS = "OS".intern();
    public static final String ELEM_FORMAT_MAPPINGS = "formatMappings".intern();
    public static final String ELEM_FORMAT_MAPPING = "formatMapping".intern();
    public static final String ELEM_FORMATS = "formats".intern();
    public static final String ELEM_COMPONENT_NAME = "componentName".intern();
    public static final String ELEM_MINIMUM_VERSION = "minimumVersion".intern();
}
