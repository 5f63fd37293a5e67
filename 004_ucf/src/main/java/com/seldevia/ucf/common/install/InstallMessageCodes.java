/*
 * Message codes passed to InstallException, each constant's value being its own name.
 * InstallException uses that value as the key into its resource bundle to build the localized
 * message, so a new code needs a matching bundle entry or building the message fails.
 */
package com.seldevia.ucf.common.install;

/**
 * This class holds the install-related message codes.
 */
public class InstallMessageCodes
{
    public static final String UCF_E_PLATFORM_ALL_MISSING = "UCF_E_PLATFORM_ALL_MISSING";
    public static final String UCF_E_DELETE_FILE_FAILED = "UCF_E_DELETE_FILE_FAILED";
    /**
     * ConfigurationWriter passes two arguments: the configuration file path, then the backup file
     * path.
     */
    public static final String UCF_E_RENAME_FILE_FAILED = "UCF_E_RENAME_FILE_FAILED";
    public static final String UCF_E_JAVA_DESC_INVALID = "UCF_E_JAVA_DESC_INVALID";
    public static final String UCF_E_JAVA_EXE_PATH_INVALID = "UCF_E_JAVA_EXE_PATH_INVALID";
    public static final String UCF_E_JAVA_LOC_MISSING = "UCF_E_JAVA_LOC_MISSING";
    public static final String UCF_E_DCTM_VERSION_PI_NOT_FIRST_PI = "UCF_E_DCTM_VERSION_PI_NOT_FIRST_PI";
    /**
     * Thrown by ConfigurationReader's handlers when an element arrives before the version
     * processing instruction has been seen.
     */
    public static final String UCF_E_DCTM_VERSION_PI_NOT_FOUND = "UCF_E_DCTM_VERSION_PI_NOT_FOUND";
    public static final String UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED = "UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED";
    public static final String UCF_E_INVOCATION_ERROR = "UCF_E_INVOCATION_ERROR";
    public static final String UCF_E_PROCESS_INVOCATION_ERROR = "UCF_E_PROCESS_INVOCATION_ERROR";
    public static final String UCF_E_HINTS_FILE_NOT_FOUND = "UCF_E_HINTS_FILE_NOT_FOUND";
    public static final String UCF_E_HINTS_DESC_INVALID = "UCF_E_HINTS_DESC_INVALID";
    public static final String UCF_E_UNKNOWN_HINT_TYPE = "UCF_E_UNKNOWN_HINT_TYPE";
    public static final String UCF_E_UNABLE_TO_PARSE_HINTS_FILE = "UCF_E_UNABLE_TO_PARSE_HINTS_FILE";
    public static final String UCF_E_UNABLE_TO_LOCATE_DLL = "UCF_E_UNABLE_TO_LOCATE_DLL";
    public static final String UCF_E_UNABLE_TO_LOCATE_JAVA = "UCF_E_UNABLE_TO_LOCATE_JAVA";
    public static final String UCF_E_UNKNOWN_REGISTRY_KEY = "UCF_E_UNKNOWN_REGISTRY_KEY";
    public static final String UCF_E_INVOCATION_TIMEOUT = "UCF_E_INVOCATION_TIMEOUT";
    public static final String UCF_E_INVALID_CHEKSUM = "UCF_E_INVALID_CHEKSUM";
    public static final String UCF_E_SUBSTITUTION_FAILED = "UCF_E_SUBSTITUTION_FAILED";
    public static final String UCF_E_HOST_NOT_TRUSTED = "UCF_E_HOST_NOT_TRUSTED";
    /**
     * ConfigurationWriter passes three arguments: the two supported versions, then the requested
     * one.
     */
    public static final String UCF_E_CONFIGURATION_WRITING_FAILED_NO_COMPATIBLE_VERSION = "UCF_E_CONFIGURATION_WRITING_FAILED_NO_COMPATIBLE_VERSION";
}
