/*
 * Installs and starts the UCF runtime for the browser extension and reports back to the requesting
 * tab. handleRequest chooses one of two paths from the request's code. The resident path installs
 * and invokes the runtime and replies with ucfinvoked even when either step failed. The session
 * path also connects to the runtime and replies with the returned uid and the caller's handler and
 * request-key values. Both paths build the codebase URI and decode the launcher configuration from
 * the same request keys, and both reply through WDKExtnNative.sendMessageToChrome.
 */
package com.seldevia.wdk.extnnative.handlers;

import com.seldevia.wdk.extnnative.main.WDKExtnNative;
import com.seldevia.wdk.extnnative.ucf.UCFRuntime;
import com.seldevia.wdk.extnnative.util.NativeLogging;
import com.seldevia.wdk.extnnative.util.WDKExtnNativeUtil;
import com.seldevia.web.util.Base64;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class UCFInitJar implements IRequestHandler {

	/**
	 * These are keys of the request JSON; HANDLER_ID and ON_CONNECT_HNDLR_NM are also used as keys
	 * of the reply.
	 */
	public static final String CLICKONCE_REL_PATH = "clickonce_rel_path";
	public static final String UCF_LAUNCHER_CONFIG = "ucf_launcher_config";
	public static final String HANDLER_ID = "hndlr_id";
	public static final String ON_CONNECT_HNDLR_NM = "on_connect_hndlr_nm";
	public static final String UCF_REQ_KEY_VALUE = "ucf_req_key_value";

	/**
	 * Exceptions not handled inside either path end here and are only logged.
	 */
	@Override
	public void handleRequest(JSONObject request) {

		try { 

			URL contextPathUrl = new URL(request.getString("extncontext"));
			String httpsHostValidation = request.getString("EXTENSION_HTTPS_HOST_VALIDATION");

			// The trust manager is replaced only when the context URL's protocol is https in any
			// case and the flag is the text false in any case.
			if (contextPathUrl.getProtocol().equalsIgnoreCase("https") && httpsHostValidation.equalsIgnoreCase("false")) {
				WDKExtnNativeUtil.setNoValidationTrustManager();
			}

			// Matching is exact; a code matching neither class does nothing and sends no reply.
			if(request.getString("code").equals("com.seldevia.web.applet.ucfinvoker.ResidentLaunchRuntime.class")){  
				
				handleResidentLaunchRuntime(request);
			}else if(request.getString("code").equals("com.seldevia.web.applet.ucfinvoker.LaunchRuntime.class")){

				handleGetUCFSessionId(request);
			} 
		}catch (JSONException e) { 
			NativeLogging.getInstance().error("Exception occurred: ", e);
		} catch (Throwable ex) {
			NativeLogging.getInstance().error("Exception occurred: ", ex);
		} 
	}

	/**
	 * Installs and invokes the runtime, then tells the tab ucfinvoked is success. A missing
	 * extncontext, cookie, path or config key ends the method before any reply is sent.
	 */
	private void handleResidentLaunchRuntime(JSONObject request) {
		UCFRuntime runtime = new UCFRuntime();
		String jsessionid = null;
		String clientCookies = null;
		int tabId=1;

		try {

			try{
				// tabId falls back to 1 when the key is missing or not an int, so the reply still
				// has an address.
				tabId = request.getInt("tabId");
			}catch(Exception ex){
				NativeLogging.getInstance().error("Exception occurred: ", ex);
			}

			jsessionid = request.getString("JSESSN_ID");
			clientCookies = request.getString("CLIENT_COOKIE");
			NativeLogging.getInstance().debug("tabId is: " + tabId);
			String message = null;
			
			String context  = request.getString("extncontext");
			// The two values are joined with no separator, so the context must already end where
			// the relative path begins.
			String codebaseURI = context + request.getString(CLICKONCE_REL_PATH);
			// The launcher config arrives Base64-encoded and is decoded to text before install.
			String configXML = Base64.decode(request.getString(UCF_LAUNCHER_CONFIG));
			NativeLogging.getInstance().debug("codebaseURI: " + codebaseURI);
			NativeLogging.getInstance().debug("Context: " + context);
			NativeLogging.getInstance().debug("ConfigXML: " + configXML);
			
			try {
				// Install must run before invoke. A failure in either is logged and skips the rest
				// of this block, but the reply below is still built.
				runtime.installUcfRuntime(codebaseURI, configXML, clientCookies);
				runtime.invokeUcfRuntime(context, clientCookies);
				NativeLogging.getInstance().debug("UCF got installed and invoked successfully");
			} catch (Throwable e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			}  
			
			JSONObject data = new JSONObject();
			
			data.accumulate("ucfinvoked", "success");
			data.accumulate("targetelementname","test");
			
			
			JSONObject complete = new JSONObject();
			
			complete.accumulate("tabId",tabId);
			complete.accumulate("action","dispatchEvent");
			complete.accumulate("eventID", "messagefromnative");
			complete.accumulate("data",data);
			
			
			message = complete.toString();
			NativeLogging.getInstance().debug(message);
			WDKExtnNative.sendMessageToChrome(message);
			
		} catch (JSONException e) {
			NativeLogging.getInstance().error("Exception occurred: ", e);
		} 
	}

	/**
	 * Installs, invokes and connects to the runtime, then replies with the session uid. Unlike the
	 * resident path, a missing tabId ends the method with no reply.
	 */
	private void handleGetUCFSessionId(JSONObject request) {

		UCFRuntime runtime = new UCFRuntime();
		String jsessionid = null;
		String clientCookies = null;

		try {

			int tabId = request.getInt("tabId");
			jsessionid = request.getString("JSESSN_ID");
			clientCookies = request.getString("CLIENT_COOKIE");
			NativeLogging.getInstance().debug("tabId is: " + tabId);
			String message = null;
			String uid = null;
			String context ; 
			
			// All three values are required; a missing key throws JSONException before any runtime
			// work starts.
			String sessionkey = request.getString(UCF_REQ_KEY_VALUE);
			String formId = request.getString(HANDLER_ID);
			String onconnecthandler = request.getString(ON_CONNECT_HNDLR_NM);

			NativeLogging.getInstance().debug("sessionkey: " + sessionkey + " formId: " + formId + " connecthandler: " + onconnecthandler);

			context = request.getString("extncontext");

			String codebaseURI = context + request.getString(CLICKONCE_REL_PATH);
			String configXML = Base64.decode(request.getString(UCF_LAUNCHER_CONFIG));

			try {
				runtime.installUcfRuntime(codebaseURI, configXML, clientCookies);
				runtime.invokeUcfRuntime(context, clientCookies);
				// uid stays null if install, invoke or connect throws.
				uid = runtime.connectRuntime(clientCookies);

			} catch (Throwable e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			}

			// The reply object is built only when connectRuntime returned a uid.
			if(uid!=null){

				JSONObject data = new JSONObject();

				data.accumulate("uid", uid);
				data.accumulate("targetelementname","test");
				data.accumulate(HANDLER_ID, formId);
				// The caller's session key is echoed back under this reply key so the page can
				// match the reply to its request.
				data.accumulate("__dmfUcfClientReqKey", sessionkey);

				if(onconnecthandler != null){
					data.accumulate(ON_CONNECT_HNDLR_NM, onconnecthandler);
				}

				JSONObject complete = new JSONObject();

				complete.accumulate("tabId",tabId);
				complete.accumulate("action","dispatchEvent");
				complete.accumulate("eventID", "messagefromnative");
				complete.accumulate("data",data);

				message = complete.toString();
				NativeLogging.getInstance().debug(message);
			} 
			WDKExtnNative.sendMessageToChrome(message);

		} catch (JSONException e) {
			NativeLogging.getInstance().error("Exception occurred: ", e);
		} 
	}
}
