/*
 * Names the XML elements and attributes, flag values and file-name prefixes used for import,
 * export, checkout and checkin instruction packages. The constants fall into groups by role:
 * element names, attribute names, action codes, boolean flag text, a no-data marker and
 * per-operation file prefixes. The only code that runs is the field initialization when the class
 * loads.
 */
package com.seldevia.ucf.common.contentpackage.impl;

public class PackageConstants
{
  /**
   * Calling intern() makes each of these fields a non-constant expression. Other classes therefore
   * read the value at run time instead of inlining it, and the fields cannot be used as switch
   * case labels. The result is still the same instance as the literal, so == matches any other
   * interned copy of the same text.
   */
  public final static String ELEM_IMPORT_PKG = "importPackage".intern();
  public final static String ELEM_EXPORT_PKG = "exportPackage".intern();
  public final static String ELEM_CHECKOUT_PKG = "checkoutPackage".intern();
  public final static String ELEM_CHECKIN_PKG = "checkinPackage".intern();
  public final static String ELEM_PKG_INSTRS = "packageInstructions".intern();
  public final static String ELEM_PROPERTIES = "properties".intern();
  public final static String ELEM_PROPERTY = "property".intern();
  public final static String ELEM_VERSION_LABELS = "versionLabels".intern();
  public final static String ELEM_DESTN_FOLDER_ID = "destinationFolderId".intern();
  public final static String ELEM_XML_CONFIG_EXTERNAL_VARS = "xmlConfigExternalVars".intern();
  public final static String ELEM_VAR = "var".intern();
  public final static String ELEM_XML_LINK_BASE_TO_IGNORE = "xmlLinkBaseToIgnore".intern();
  public final static String ELEM_MAC_RES_FORK_OPTION = "macResourceForkOption".intern();
  public final static String ELEM_KEEP_LOCAL_FILE = "keepLocalFile".intern();
  public final static String ELEM_PKG_ITEMS_INSTRS = "packageItemsInstructions".intern();
  public final static String ELEM_ITEM = "item".intern();
  public final static String ELEM_PARENT_ITEM = "parentItem".intern();
  public final static String ELEM_OBJECT_ID = "objectId".intern();
  public final static String ELEM_FILE_PATH = "filePath".intern();
  public final static String ELEM_OBJECT_NAME = "objectName".intern();
  public final static String ELEM_OBJECT_TYPE = "objectType".intern();
  public final static String ELEM_FORMAT = "format".intern();
  public final static String ELEM_FULL_TEXT_INDEX = "fullTextIndex".intern();
  public final static String ELEM_XML_APP_NAME = "xmlAppName".intern();
  public final static String ELEM_MAC_RES_FILE_PATH = "macResourceFilePath".intern();
  public final static String ELEM_TEMPLATE_OBJECT = "templateObject".intern();
  public final static String ELEM_DOCBASE_ATTRS = "docbaseAttrs".intern();
  public final static String ELEM_SINGLE_ATTR = "singleAttr".intern();
  public final static String ELEM_REPEATING_ATTR = "repeatingAttr".intern();
  public final static String ELEM_RETAIN_LOCK = "retainLock".intern();
  public final static String ELEM_CHECKIN_VERSION_POLICY = "checkinVersionPolicy".intern();
  public final static String ELEM_CONTENT_PAGE_NUMBER = "contentPageNumber".intern();
  public final static String ELEM_DESTN_DIR = "destinationDirectory".intern();
  public final static String ELEM_INCLUDE_EXTERNAL_REFS = "includeExternalRefs".intern();
  public final static String ELEM_MANAGE_XML_APP_SUPPORT_DOCS = "manageXMLAppSupportDocs".intern();
  public final static String ELEM_EXTERNAL_REF_TO_USE = "externalRefToUse".intern();
  public final static String ELEM_RECORD_AS_VIEWED_OBJ = "recordAsViewedObj".intern();
  public final static String ELEM_DTD_SYSTEM_ID = "dtdSystemId".intern();
  public final static String ELEM_SCHEMA_LOCATION = "schemaLocation".intern();
  public final static String ELEM_INLCUDE_DCTM_ATTRS_IN_XML = "includeDCTMAttrsInXML".intern();
  public final static String ELEM_PAGE_MODIFIER = "pageModifier".intern();
  public final static String ELEM_EXPORT_DESCENDANTS = "exportDescendants".intern();
  public final static String ELEM_XML_FILE_ENCODING = "xmlFileEncoding".intern();
  public final static String ELEM_READ_ONLY = "readOnly".intern();
  public final static String ELEM_PROCESS_OLE_LINKS = "processOLELinks".intern();
  public final static String ELEM_PROCESS_DFC_OLE_LINKS = "processDfcOLELinks".intern();
  public final static String ELEM_FILE_REFERENCED_AS = "fileReferencedAs".intern();
  
  /**
   * ATTR_XML_APP_NAME holds the same text as ELEM_XML_APP_NAME, so both fields refer to one
   * interned string.
   */
  public final static String ATTR_ID = "id".intern();
  public final static String ATTR_NAME = "name".intern();
  public final static String ATTR_VALUE = "value".intern();
  public final static String ATTR_TYPE = "type".intern();
  public final static String ATTR_COUNT = "count".intern();
  public final static String ATTR_XML_APP_NAME = "xmlAppName".intern();
  public final static String ATTR_CLIENT = "client".intern();
  public final static String ATTR_SERVER = "server".intern();
  public final static String ATTR_IS_DIRECTORY = "isDirectory".intern();
  public final static String ATTR_LIFECYCLE_STATE = "lifecycleState".intern();
  public final static String ATTR_ACTION = "action".intern();
  public final static String ATTR_LINK_BASE = "linkBase".intern();
  public final static String ATTR_DOCBASE_PATH="docbasePath".intern();
  
  /**
   * The action codes are plain literals without intern(), so unlike the names above they are
   * compile-time constants copied into callers when those are compiled. Changing them means
   * recompiling those callers.
   */
  public final static String ACTION_APPEND = "1";
  public final static String ACTION_REPLACE = "2";
  
  /**
   * Boolean values take the one-letter text "T" or "F" in this format.
   */
  public final static String BOOLEAN_TRUE = "T".intern();
  public final static String BOOLEAN_FALSE = "F".intern();
  
  /**
   * A -1 sentinel marking that no data value type applies.
   */
  public static final int NO_DATA_VALUE_TYPE = -1;
  
  /**
   * File-name prefixes, one for each of import, export, checkout and checkin. They are plain
   * literals and so compile-time constants.
   */
  public static final String IMPORT_PKG_FILE_PREFIX = "import-pkg";
  public static final String EXPORT_PKG_FILE_PREFIX = "export-pkg";
  public static final String CHECKOUT_PKG_FILE_PREFIX = "checkout-pkg";
  public static final String CHECKIN_PKG_FILE_PREFIX = "checkin-pkg";
}
