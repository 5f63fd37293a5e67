/*
 * Declares implicitly public static final string constants used as short applet parameter keys for
 * results, session, requests, handlers, language direction and cookies.
 */
package com.seldevia.web.form.control;

public interface IAppletConstants
{
   /**
    * These keys and those of the session id, result servlet URL, value and language direction
    * repeat the file selector constants' values, so changing one side breaks the match.
    */
   String PARAM_RESULT_KEY = "RSLT_KEY";
   String PARAM_SESSION_ID = "JSESSN_ID";
   String PARAM_RESULT_SERVLET_URL = "RSLT_SRVLT";
   String PARAM_VALUE = "APPLT_VAL";
   String PARAM_HTTPS_HOST_VALIDATION = "EXTENSION_HTTPS_HOST_VALIDATION";
   String PARAM_REQUEST_ID = "RQST_ID";
   String PARAM_HANDLER_ID = "HNDLR_ID";
   String PARAM_HANDLER_URL = "HNDLR_URL";
   String PARAM_LANG_DIR = "LANG_DIR";
   String PARAM_TARGET_NAME = "TARGET_NAME";
   String PARAM_SESSION_IDENTIFIER = "SESSION_IDENTIFIER";
   String PARAM_CLIENT_COOKIE = "CLIENT_COOKIE";
}
// End of file.
