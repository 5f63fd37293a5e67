package com.seldevia.web.form;

/**
 * Names of request parameters, arguments and session values shared across the form framework; the
 * string values are what travels between pages, so renaming a value breaks any client that already
 * posts it.
 */
public interface IParams
{
   String ACTION = "__dmfAction";
   String CONTROL = "__dmfControl";
   String DIALOG_TITLE = "__dmfDialogTitle";
   String DO_REDIRECT = "__dmfDoRedirect";
   String DO_VALIDATION = "__dmfDoValidation";
   String FORM = "__dmfForm";
   String FORM_CLASS = "__dmfFormClass";
   String FORM_HISTORY = "__dmfFormHistory";
   String FORM_REQUEST = "__dmfFormRequest";
   String FORM_RECALL_OP_OCCURRED = "__dmfFormRecallOpOccurred";
                                                        /* Indicates if a back / forward occurred / pending */
   String FORM_RESPONSE = "__dmfFormResponse";
   String HANDLER = "__dmfHandler";
   String HANDLER_ARGS = "__dmfHandlerArgs";
   String HANDLER_ARGS_ID = "__dmfArgsId";
   String HISTORY_RELEASED = "__dmfHistoryReleased";
   String HOST = "__dmfHost";
   String HOST_PAGE_URL = "__dmfHostPageUrl";    /* for client/server */
   String INLINE_REQUEST = "__dmfInlineRequest";  /* for client/server */
   /**
    * Its values are JUMP, NESTED, PAGE, RETURN and RETURN_JUMP below, which are plain words rather
    * than "__dmf" names.
    */
   String JUMP_TYPE = "__dmfJumpType";          /* jump param types */
   String JUMP = "jump";                              /* simple form jump */
   String NESTED = "nested";                          /* nested form within parent form */
   /**
    * The value for an unset jump type.
    */
   String NOT_SET = "";
   String PAGE = "page";                              /* page forward to another page */
   String RETURN = "return";                          /* return to parent form */
   String RETURN_JUMP = "returnJump";                 /* complex jump from one form to another */
   String RETURN_LISTENER = "__dmfReturnListener";

   // XXX: Add documentation for each of the following three parameters.
   String NLS_CLASS = "__dmfNlsClass";
   String REQUEST_ID = "__dmfRequestId";
   String FRAME_ID = "__dmfFrameId";

   // Session variable for application ID
   String BROWSER_ID = "__dmfBrowserId";
   // Session var, cookie, request param
   String CLIENT_ID = "__dmfClientId";
   // Session var and request param
   String THEME_SESSION_VAR = "__dmfTheme";
   // Session variable and request parameter
   String SERVLET_URL = "__dmfServletUrl";
   // Servlet init param, context init param, request param
   String START_PAGE = "__dmfStartPage";
   // Arg, period of idle time, that -- since the last request -- has passed
   String TIMED_OUT = "__dmfTimedOut";
   // Used to modify URLJump() argument, contains name of url, if any.
   String URL = "__dmfUrl";
   // For compatibility with APF, url redirect by servlet.
   String REDIRECTURL = "__dmfRedirectUrl";
   // Parameter used by framework to pass the caller's form nesting depth.
   String DEPTH = "__dmfDepth";
   // Boolean; when false, client will not render (Arg among all device types.) 
   String RENDER= "__dmfRender";
   // Arg only for device types which go through RenderURLProcessor.  Provide an URL to redirect-to for render.
   String RENDER_URL_ARG= "__dmfRenderUrl";
   // Request param passed by device servlet, indicates that a given form just loaded needs fresh status.
   String FRESH_CLIENT = "__dmfFreshClient";
   // Request param, when true means apply history of current control instead of parent (ex. FileSelector)
   String FRESH_FORM = "__dmfFreshForm";

   // request parameter, time zone offset of the browse form client
   String TIME_ZONE_OFFSET = "__dmfTzoff";
   // cookie, contains the name of frame that needs to be reloaded (if any)
   String REFRESH_FRAME = "__dmfRefreshFrame";

   // boolean parameter, when it is true,  the form history will be trimmed at current form.
   String TRIM_FORM_HISTORY = "__dmfTrimFormHistory";

   // Boolean; if TRUE, a modal popup window will be used as rendering target.
   String USE_MODAL_POPUP = "__dmfUseModalPopup";

   // size of the modal popup window
   String MODAL_POPUP_WINDOW_SIZE = "__dmfModalPopupWindowSize";

   // A boolean signature that is set if the browser window should refresh once a request completes
   String REFRESH_PARENT_WINDOW = "__dmfRefreshParentWindow";

   // A boolean signature that is set if the request is coming from a modal popup window
   String FROM_MODAL_POPUP = "__dmfFromModalPopup";

   // Argument that is set to true if the parent form has modal popup enabled
   String MODAL_POPUP_ENABLED = "__dmfModalPopupEnabled";

   // A signature indicates which particular window/frame should load the target URL
   String TARGET_WINDOW_NAME = "__dmfTargetWindowName";

   // client side events
   String CLIENT_EVENTS = "__dmfClientEvents";

   // A signature provides different dimensions for the modal popup window
   String MODAL_POPUP_WINDOW_DIMENSION = "__dmfModalPopupWindowDim";
   
   // Docbase pre-selection related parameters
   String DOCBASE = "__dmfInitDocbase";
   /**
    * This and the next two are parameter names under which docbase credentials may arrive with the
    * initial request; the constants themselves hold no credential values.
    */
   String DOCBASE_USER = "__dmfInitDocbaseUser";
   String DOCBASE_PWD = "__dmfInitDocbasePassword";
   String DOCBASE_DOMAIN = "__dmfInitDocbaseDomain";
   
   String LOCALE = "__dmfInitLocale";

   // Form identifier
   String FORM_ID = "__dmfFormId";

   // Servlet's attribute that indicates whether the action has been proccessed.
   String ACTION_PROCESSED = "com.seldevia.web.env.action_processed";

   // web application's servlet mapping name
   String SERVLETPATH = "__dmfServletPath";
}
