/*
 * Holds the string names shared by command requests and their results: command identifiers,
 * parameter keys, and the element and attribute names of a commandResult reply.
 */
package com.seldevia.ucf.client.transport.impl;

public abstract interface ICommandConstants
{
  public static final String COMMAND_VERSION = "commandVersion";
  public static final String COMMAND = "command";
  public static final String FINISH_COMMAND_FILE_EXT = ".finish";
  public static final String COMMAND_GET_NEW_UID = "getNewUID";
  public static final String UID = "uid";
  public static final String HOST_APPL = "hostApplication";
  public static final String CONNECTION_TYPE = "connectionType";
  public static final String COOKIE = "cookie";
  public static final String UPDATE_HANDLERS = "updateHandlers";
  public static final String HEADER = "header";
  /**
   * The Name and Value suffixes below are separate constants meant to be appended to a prefix, not
   * keys on their own.
   */
  public static final String HEADER_COUNT = "headerCount";
  public static final String NAME_SUFFIX = "Name";
  public static final String VALUE_SUFFIX = "Value";
  public static final String PROXY_HOST = "proxyHost";
  public static final String PROXY_PORT = "proxyPort";
  public static final String PROXY_BYPASS = "proxyBypass";
  /**
   * Non-persistent options use a prefix, a count key and their own ConfigName and ValueCount
   * suffixes.
   */
  public static final String NON_PERSISTENT_OPTION_PREFIX = "nonPersistentOption";
  public static final String NON_PERSISTENT_OPTION_COUNT = "nonPersistentOptionCount";
  public static final String NON_PERSISTENT_OPTION_CONFIG_NAME_SUFFIX = "ConfigName";
  public static final String NON_PERSISTENT_OPTION_VALUE_COUNT_SUFFIX = "ValueCount";
  public static final String COMMAND_GET_REGISTRY_INFO = "getRegistryInfo";
  public static final String CATEGORY = "category";
  public static final String OBJECT_ID = "objectId";
  public static final String FILE_PATH = "filePath";
  public static final String COMMAND_SHUTDOWN = "shutdown";
  /**
   * errorMessage and stackTrace are values of the name attribute and label the failure details in
   * a result.
   */
  public static final String ELEM_COMMAND_RESULT = "commandResult";
  public static final String ELEM_ATTR = "attr";
  public static final String ELEM_VALUE = "value";
  public static final String ATTR_NAME = "name";
  public static final String ATTR_VALUE_ERROR_MESSAGE = "errorMessage";
  public static final String ATTR_VALUE_STACKTRACE = "stackTrace";
}
