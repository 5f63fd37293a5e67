/*
 * Defines string constants, implicitly public static final, naming parameters for a client's
 * request key, session id, error message and cookie.
 */
package com.seldevia.web.contentxfer.ucf;

public interface IUcfTransportManagerConstants
{
   String CLIENT_SESSION_REQUEST_KEY_PARAM = "__dmfUcfClientReqKey";
   String CLIENT_SESSION_ID_PARAM = "__dmfUcfClientId";
   String CLIENT_ERROR_MSG_PARAM = "_clientErrMsg";
   String CLIENT_UCF_COOKIE_PARAM = "_clientUcfCookie";
}
// End of file.
