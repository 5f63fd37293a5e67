/*
 * Collects the fixed names and formats used by registry service implementations. These cover
 * category names, XML element and attribute names for registry and instruction packages,
 * delimiters and the encoding for the text form, the last-modified date format, and the key and
 * value names stored for items. The only runtime setup is the static block that pins the shared
 * date formatter to GMT.
 */
package com.seldevia.ucf.common.contentregistry.impl;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class defines the constants used with the implementations of the
 * <code>IRegistryService</code> interface.
 */
public class RegistryConstants
{
  // Categories
  public static final String CATEGORY_APP_SUPPORT_DOCS      = "ApplicationSupportDocuments".intern();
  /**
   * AppSupportDocItem and InlineDescendantItem pass their category name from this group to the
   * RegistryItem constructor.
   */
  public static final String CATEGORY_INLINE_DESCENDANTS    = "InlineDescendents".intern();
  public static final String CATEGORY_LOCAL_FILES           = "LocalFiles".intern();
  public static final String CATEGORY_VIEWED_FILES          = "ViewFiles".intern();
  public static final String CATEGORY_WORKING_FILES         = "WorkingFiles".intern();

  /**
   * Element and attribute names for the registry package XML. ATTR_REPEATING_VALUE_TRUE is the
   * text "true" to compare the repeating attribute against.
   */
  public static final String ELEM_REGISTRY_PACKAGE      = "registryPackage".intern();
  public static final String ELEM_CATEGORY              = "category".intern();
  public static final String ELEM_ITEM                  = "item".intern();
  public static final String ELEM_PROPERTY              = "property".intern();

  public static final String ATTR_NAME                  = "name".intern();
  public static final String ATTR_VALUE                 = "value".intern();
  public static final String ATTR_REPEATING             = "repeating".intern();
  public static final String ATTR_REPEATING_VALUE_TRUE  = "true".intern();
  public static final String ATTR_COUNT                 = "count".intern();
  public static final String ATTR_NAME_SHARED_DOC_ID    = "sharedDocId".intern();
  
  // registry instructions package.
  public static final String ELEM_REGISTRY_INSTR_PACKAGE = "registryInstructionsPackage".intern();

  /**
   * Instruction codes are the strings "1" for add and "2" for delete, the values for the "instr"
   * attribute.
   */
  public static final String ATTR_INSTRUCTION = "instr".intern();
  public static final String INSTRUCTION_ADD = "1".intern();
  public static final String INSTRUCTION_DELETE = "2".intern();

  /**
   * The Java literal holds a single backslash character, used as the separator between key levels.
   */
  public static final String KEY_DELIMITER      = "\\";

  /**
   * The bracket and equals characters frame a section header and split a key from its value in the
   * text form, and UTF-8 is named as its file encoding.
   */
  public static final char SECTION_START        = '[';
  public static final char SECTION_END         = ']';
  public static final char KEY_VALUE_DELIMITER  = '=';
  public static final String FILE_ENCODING         = "UTF-8";

  /**
   * "<" separates alternate file paths, and 5120 is the maximum size set for them.
   */
  public static final String ALT_FILE_PATHS_DELIMITER = "<";
  public static final int ALT_FILE_PATHS_MAX_SIZE = 5120;

  /**
   * In encoded key names a space becomes "-", as the pair below shows: "Alternate FilePaths"
   * becomes "Alternate-FilePaths". ESCAPED_ENCODED_SPACE_CHAR_STR is the two-character sequence
   * ".-".
   */
  public static final char ENCODED_SPACE_CHAR   = '-';
  public static final String ESCAPED_ENCODED_SPACE_CHAR_STR = ".-";

  /**
   * The pattern gives the abbreviated weekday, abbreviated month, two-digit day, 24-hour
   * hour:minute:second and four-digit year.
   */
  public static final String LAST_MODIFIED_DATE_FORMAT  = "EEE MMM dd HH:mm:ss yyyy";
  /**
   * Locale.US keeps weekday and month names in English whatever the machine's default locale, so
   * text written on one system parses on another.
   */
  public static final SimpleDateFormat LAST_MODIFIED_DATE_FORMAT_US_LOCALE  = new SimpleDateFormat(LAST_MODIFIED_DATE_FORMAT, Locale.US);
  /**
   * Static initializers run in textual order, so this block runs after the field above and the
   * formatter already exists. Pinning it to GMT keeps formatted and parsed times independent of
   * the local time zone.
   */
  static
  {
    LAST_MODIFIED_DATE_FORMAT_US_LOCALE.setTimeZone(TimeZone.getTimeZone("GMT"));
  }


  // Repeating value support

  public static final String REPEATING_VALUE_NAME_DELIM = "%%";
  /**
   * The size suffix starts with the same "%%" delimiter used in repeating value names.
   */
  public static final String REPEATING_VALUE_NAME_SIZE_SUFFIX = "%%Size";

  // Keys in the Registry
  //
  public static final String KEY_NAME_SOFTWARE                = "SOFTWARE".intern();
  /**
   * Key names used to build registry key paths.
   */
  public static final String KEY_NAME_DOCUMENTUM              = "Documentum".intern();
  public static final String KEY_NAME_COMMON                  = "Common".intern();
  
  public static final String KEY_NAME_HOUSE_KEEPING           = "HouseKeeping".intern();
  public static final String KEY_NAME_OBJECT_ID               = "objectId".intern();  
  public static final String KEY_NAME_ALT_FILE_PATHS          = "Alternate FilePaths".intern();
  public static final String KEY_NAME_SHARED_BY_DOCUMENT      = "SharedByDocument".intern();
  public static final String KEY_NAME_XML_APP_NAME            = "xmlAppName".intern();
  public static final String KEY_NAME_ROOT_ID                 = "rootId".intern();
  
  // Some of these names do not follow the KEY_NAME_* / VALUE_NAME_* pattern.
  
  public static final String KEY_NAME_UCF_CUSTOM_REGISTRY     = "UCF Custom Registry".intern();
  public static final String KEY_NAME_COMPONENTS              = "Components".intern();
  public static final String KEY_NAME_DF_OPERATION            = "DfOperation".intern();
  // encoded forms of the key names above, with spaces replaced by ENCODED_SPACE_CHAR
  public static final String KEY_NAME_ALT_FILE_PATHS_ENCODED      = "Alternate-FilePaths".intern();
  public static final String KEY_NAME_UCF_CUSTOM_REGISTRY_ENCODED     = "UCF-Custom-Registry".intern();


  // Value names in the Registry
  public static final String VALUE_NAME_PROGRAM_DIR             = "ProgramDirectory".intern();
  public static final String VALUE_NAME_USER_DIR                = "UserDirectory".intern();
  public static final String VALUE_NAME_CHECKOUT_DIR            = "CheckoutDirectory".intern();
  public static final String VALUE_NAME_EXPORT_DIR              = "ExportDirectory".intern();
  public static final String VALUE_NAME_LAST_HOUSE_KEEPING      = "LastHouseKeeping".intern();
  /**
   * These two day-count names are plain literals, so unlike the interned names they are
   * compile-time constants inlined into callers.
   */
  public static final String VALUE_NAME_NUM_OF_DAYS             = "NumberOfDays";
  public static final String VALUE_NAME_DAYS_TO_KEEP_VIEWED_FILES = "DaysToKeepViewedFiles";
  
  public static final String VALUE_NAME_FILE_NAME               = "FileName".intern();
  public static final String VALUE_NAME_OBJECT_NAME             = "ObjName".intern();
  public static final String VALUE_NAME_TYPE                    = "Type".intern();
  public static final String VALUE_NAME_OBJECT_TYPE             = "ObjectType".intern();
  public static final String VALUE_NAME_V_STAMP                 = "VStamp".intern();
  public static final String VALUE_NAME_MODIFIED                = "Modified".intern();
  public static final String VALUE_NAME_ROOT_ID                 = "RootID".intern();
  /**
   * Checksum value name; items report -1 when there is no checksum.
   */
  public static final String VALUE_NAME_CHECKSUM                = "Checksum";

  public static final String VALUE_CONTENT_INDENTIFIER          = "ContentIdentifier".intern();
  
  /**
   * Value names for docbase, object and local-file details.
   */
  public static final String VALUE_NAME_DOCBASE_ID             = "DocbaseId".intern();
  public static final String VALUE_NAME_DOCBASE_NAME            = "DocbaseName".intern();
  public static final String VALUE_NAME_DOCBROKER_NAME         = "DocbrokerName".intern();
  public static final String VALUE_NAME_DOMAIN_NAME             = "DomainName".intern();
  public static final String VALUE_NAME_FORMAT                  ="Format".intern();
  public static final String VALUE_NAME_FORMAT_DESCRIPTION     ="FormatDescription".intern();
  public static final String VALUE_NAME_FOLDER_PATH            ="FolderPath".intern();
  public static final String VALUE_NAME_TITLE                  ="Title".intern();
  public static final String VALUE_NAME_USER                    ="User".intern();
  public static final String VALUE_NAME_CHRONICLE_ID            = "ChronicleId".intern();
  public static final String VALUE_NAME_DOCBASE_OBJECT_MODIFIED = "DocbaseObjectModified".intern();
  public static final String VALUE_NAME_LOCAL_FILE_CREATED      = "LocalFileCreated".intern();
  public static final String VALUE_NAME_CREATED_AS_LOCAL_COPY   = "CreatedAsLocalCopy".intern();
  public static final String VALUE_NAME_KEEP_LOCAL_FILE         = "KeepLocalFile".intern();
  public static final String VALUE_NAME_MASTER_OBJECT_ID        = "MasterObjectId".intern();
  public static final String VALUE_NAME_REFERENCE_OBJECT_ID     = "ReferenceObjectId".intern();
  public static final String VALUE_NAME_USER_NAME               = "UserName".intern();
  public static final String VALUE_NAME_VERSION                 = "Version".intern();
}
