/*
 * Handles file-selector requests from the browser extension. handleRequest uses the request's code
 * to choose one of three actions: open the folder picker, show the file selector panel, or run a
 * file chooser dialog and report the choice. Both selector paths merge a localized text bundle
 * into the request and build an ExtnFileSelector from it. They then drive a new
 * FileSelectorDelegate through destroy, setParent, init and an opening call. The chooser path
 * posts its result to the request's tab through WDKExtnNative.sendMessageToChrome as a
 * dispatchEvent message.
 */
package com.seldevia.wdk.extnnative.handlers;

import com.seldevia.wdk.extnnative.applets.ExtnFileChooser;
import com.seldevia.wdk.extnnative.applets.ExtnFileSelector;
import com.seldevia.wdk.extnnative.main.WDKExtnNative;
import com.seldevia.wdk.extnnative.util.NativeLogging;
import com.seldevia.wdk.extnnative.util.WDKExtnNativeUtil;
import com.seldevia.web.applet.fileselector.FileSelectorDelegate;
import com.seldevia.web.util.Base64;

import java.net.URL;
import java.util.Enumeration;
import java.util.ResourceBundle;

import org.json.JSONException;
import org.json.JSONObject;

public class FileSelectorJar implements IRequestHandler {

	/**
	 * Request key holding the start mode; handleRequest reads the same key by its literal text.
	 */
	public static final String CFG_LAUNCH_ON_START 		= "cfg_launch_on_start";


	/**
	 * Every exception is caught and logged here, including a NumberFormatException from the
	 * chooser's mode, so nothing propagates to the caller.
	 */
	@Override
	public void handleRequest(JSONObject request) {
		try {
			// The code value selects the branch; matching is exact and case-sensitive, and a code
			// matching neither branch does nothing.
			String classfile = request.getString("code");
			NativeLogging.getInstance().debug("FileSelectorJar: classfile: " + classfile);
			
			URL contextPathUrl = new URL(request.getString("extncontext"));
	        String httpsHostValidation = request.getString("EXTENSION_HTTPS_HOST_VALIDATION");
			
	        // The trust manager is replaced only when both hold: the context URL's protocol is
	        // https in any case, and the flag is the text false in any case.
	        if (contextPathUrl.getProtocol().equalsIgnoreCase("https") && httpsHostValidation.equalsIgnoreCase("false")) {
	        	WDKExtnNativeUtil.setNoValidationTrustManager();
			}
	        
			if(classfile.equals("com.seldevia.web.applet.fileselector.FileSelectorApplet.class")){

				// Only the exact value selectFolders opens the folder picker; any other value
				// takes the panel path.
				String onstart = request.getString("cfg_launch_on_start");    
				
				if(onstart != null && onstart.equals("selectFolders")){
					handleSelectFolder(request);
				}else {//default is showFileSelectorPanel
					handleShowFileSelectorPanel(request);
				}
			
			}else if(classfile.equals("com.seldevia.web.applet.fileselector.FileChooserApplet")){

				String filechooseraction = request.getString("filechooseraction");
				NativeLogging.getInstance().debug("FileSelectorJar: filechooseraction: " + filechooseraction);
				// Only showDialog is acted on; any other action is logged and dropped.
				if(filechooseraction.equals("showDialog")){
					handleFileChooserShowDialog(request);
				}
			}
		}catch (JSONException ex) {
			NativeLogging.getInstance().error("Exception occurred: ", ex);
		} catch (Throwable ex) {
			NativeLogging.getInstance().error("Exception occurred: ", ex);
		} 
	}

	
	/**
	 * Opens the folder picker. The bundle texts must be merged into the request before
	 * ExtnFileSelector is built from it, so the selector receives them.
	 */
	public void handleSelectFolder(JSONObject request){
		try {

			ResourceBundle bundle = ResourceBundle
					.getBundle("com.seldevia.web.form.control.fileselector.FileSelectorNlsProp");
			if (bundle == null){
				return;
			}
			Enumeration<String> keys = bundle.getKeys();
			while (keys.hasMoreElements()) {
				String key = keys.nextElement();
				request.accumulate(key, bundle.getString(key));
			}

		} catch (Exception ex) {
			// A missing bundle is only logged, and the picker still opens without the merged
			// texts.
			NativeLogging.getInstance().error("Exception occurred: ", ex);
		}

		ExtnFileSelector fs = new ExtnFileSelector(request);

		FileSelectorDelegate delegate = new FileSelectorDelegate();

		// The managers are process-wide: clear the last request's so this one's texts, images
		// and switches are used.
		delegate.destroy();
		delegate.setParent(fs);

		delegate.init();

		delegate.openAddFolders();
	}

	/**
	 * Same setup as handleSelectFolder, but starts the panel and then sends a freeze event to the
	 * tab.
	 */
	public void handleShowFileSelectorPanel(JSONObject request) {

		try {

			ResourceBundle bundle = ResourceBundle
					.getBundle("com.seldevia.web.form.control.fileselector.FileSelectorNlsProp");
			if (bundle == null){
				return;
			}
			Enumeration<String> keys = bundle.getKeys();
			while (keys.hasMoreElements()) {
				String key = keys.nextElement();
				request.accumulate(key, bundle.getString(key));
			}

		} catch (Exception ex) {
			NativeLogging.getInstance().error("Exception occurred: ", ex);
		}

		ExtnFileSelector fs = new ExtnFileSelector(request);

		FileSelectorDelegate delegate = new FileSelectorDelegate();

		// The managers are process-wide: clear the last request's so this one's texts, images
		// and switches are used.
		delegate.destroy();
		delegate.setParent(fs);

		delegate.init();

		delegate.start();
		// The tab id is read through fs, which was built from the request, and the event is sent
		// only after start returns.
		WDKExtnNative.sendAtomicMsgs("freeze",fs.getInt("tabId"));
	}

	/**
	 * Reads six required string keys, shows the dialog, and replies with the Base64-encoded chosen
	 * path. A missing key ends the method with no reply.
	 */
	public void handleFileChooserShowDialog(JSONObject request){
		try{
			String mode = request.getString("mode");
			String fileFilter = request.getString("filefilter");
			String allowMultiple = request.getString("allowmultiple");
			String onselect = request.getString("onselect");
			String appletid = request.getString("appletid");
			String formid = request.getString("formid");
			
			NativeLogging.getInstance().debug("Mode: " + mode + " filefilter: " + fileFilter + " allowMultiple: " + allowMultiple + " onselect: " + onselect + " appletid: " + appletid + " formid: " + formid);
			
			// A non-numeric mode throws NumberFormatException, which this method does not catch,
			// so handleRequest logs it.
			int imode = Integer.parseInt(mode);
			// parseBoolean yields true only for true in any case; values such as yes or 1 give
			// false.
			boolean allowmultiple = Boolean.parseBoolean(allowMultiple);

			NativeLogging.getInstance().debug("imode is: " + imode + " allowmultiple: " + allowmultiple);
			ExtnFileChooser chooser = new ExtnFileChooser(request);
			
			// The dialog result is Base64-encoded before it is placed in the reply.
			String chosenfilepath = Base64.encode(chooser.showDialog(imode, fileFilter, allowmultiple));
			String filebrowsetextid = request.getString("filebrowsetextid");
			JSONObject data = new JSONObject();
			data.accumulate("chosenfilepath",chosenfilepath);
			data.accumulate("filebrowsetextid", filebrowsetextid);
			data.accumulate("targetelementname","test1");
			NativeLogging.getInstance().debug("onselect: " + onselect);
			
			// onselect is added only when non-empty, so an empty value leaves the key out of the
			// reply.
			if(onselect != null && onselect.length() != 0){
				data.accumulate("onselect", onselect);
			}
			data.accumulate("appletid", appletid);
			data.accumulate("formid", formid);
			
			JSONObject complete = new JSONObject();
			
			// The reply is addressed to the tab id read through the chooser, which was built from
			// the request.
			complete.accumulate("tabId",chooser.getInt("tabId"));
			complete.accumulate("action","dispatchEvent");
			complete.accumulate("eventID", "messagefromnative");
			complete.accumulate("data",data);
			
			String message = complete.toString();
			NativeLogging.getInstance().debug(message);
			WDKExtnNative.sendMessageToChrome(message);
		}catch (JSONException jse) {
			NativeLogging.getInstance().error("Exception occurred: ", jse);
		}
	}
}
