package com.seldevia.web.form.control.fileselector;

/**
 * Names and values exchanged with the file selector applet, and keys of its control configuration.
 */
public interface IFileSelectorConstants
{
   // root directory of libraries to be downloaded on client browser
   String CODEBASE_URL = "/wdk/fileselector";

   // File Selector applet parameters
   String PARAM_BROWSER_FILTER = "BRWS_FILT";
   String PARAM_BROWSE_DIR = "BRWS_DIR";
   String PARAM_RESULT_KEY = "RSLT_KEY";
   String PARAM_RESULT_SERVLET_URL = "RSLT_SRVLT";
   String PARAM_FILEFORMAT_SERVLET_URL = "FILEFORMAT_SRVLT";
   String PARAM_SESSION_ID = "JSESSN_ID";
   String PARAM_STYLE_INFO_URL = "STYLE_INFO";
   String PARAM_STYLE_INFO = "INLINE_STYLE_INFO";
   String PARAM_VALUE = "APPLT_VAL";
   String PARAM_LANG_DIR = "LANG_DIR";
   String PARAM_ON_SELECT_HANDLER_NAME = "ON_SLCT_HNDLR_NM";

   // File Selector preference
   String PREFERENCE_LAST_DIRECTORY = "fileselectorLastDirectory";

   // Control configuration keys
   String CONFIG_ADD_FOLDERS_ENABLED = "CFG_ADD_FLDRS_ON";
   String CONFIG_ADD_FILES_ENABLED = "CFG_ADD_FILES_ON";
   String CONFIG_MULTISELECT_ENABLED = "CFG_MLTSLCT_ON";
   String CONFIG_ADD_FOLDER_MODE = "CFG_ADD_FLDR_MODE";
   String CONFIG_LAUNCH_ON_START = "CFG_LAUNCH_ON_START";
   /**
    * The literal reads "BUTTIN" and is matched as spelled; correcting it here alone would stop the
    * key being found.
    */
   String CONFIG_BUTTON_PANEL_ENABLED = "CFG_BUTTIN_PNL_ON";

   // control property options to be used for the dialog
   String SELECT_FOLDERS = "selectFolders";
   String SELECT_FILES = "selectFiles";

   //Browser windows
   String FILE_SELECTOR_WINDOW = "File Selector Window";

   // Folder tree options 
   String FOLDER_ONLY = "root";
   String FOLDER_TREE = "tree";
   String FOLDER_CONTENTS = "contents";
   
   // file select return argument key
   String ON_FILE_SELECT_ARG_NAME = "selectOption";

   // file select return argument values
   String FILE_SELECT_OK = "option_ok";
   String FILE_SELECT_CANCEL = "option_cancel";
   String FILE_SELECT_ERROR = "option_error";

   // Applet parameters to support local function testing
   String IN_TEST_RECORDING_MODE = "inTestRecordingMode";
   String IN_TEST_CONFIG_RECORDING_MODE = "inTestConfigRecordingMode";
   String APPLET_TEST_NAME = "appletTestName";
   String IN_TEST_PLAYBACK_MODE = "inTestPlaybackMode"; 
   String ACCESSIBILITY_MODE="AccessibilityMode";

   // Parameters for the max file size limit
   String FILESIZELIMIT_MAXSIZE = "filesizelimit";
   // Parameter for whether the file size limitation is enabled or not
   String FILESIZELIMIT_ENABLED = "filesizelimitenabled";

   /**
    * A preference entry exposed as a name and value pair.
    */
   interface PreferenceSetting
   {
      String getName();
      String getValue();
   }
}
// End of file.
