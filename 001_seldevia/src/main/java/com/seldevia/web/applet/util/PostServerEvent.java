package com.seldevia.web.applet.util;

import com.seldevia.wdk.extnnative.applets.INativeApplet;
import com.seldevia.wdk.extnnative.main.WDKExtnNative;
import com.seldevia.wdk.extnnative.util.NativeLogging;

import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a server event to invoke.
 */
public class PostServerEvent {
	/**
	 * Creates a new event poster for the specified applet.
	 */
	public PostServerEvent(INativeApplet nativeApplet) {
		m_parent = nativeApplet;
	}

	/**
	 * This sends one JSON string of the form {tabId, action, eventID, data}. data carries the
	 * handler id, the selection handler name and the selected option.
	 */
	public void postServerEvent() throws MalformedURLException {
		JSONObject complete, data;
		try {
			data = new JSONObject();
			// Each key is added once, so accumulate stores single values rather than arrays.
			data.accumulate("targetelementname", "test");
			data.accumulate(HANDLER_ID, m_parent.getParameter(HANDLER_ID));
			data.accumulate(ON_SLCT_HNDLR_NM,
					m_parent.getParameter(ON_SLCT_HNDLR_NM));
			// setSelectedOption must be called before posting, or no selection is carried.
			data.accumulate("selectOption", selectedOption);

			complete = new JSONObject();
			complete.accumulate("tabId", m_parent.getInt("tabId"));
			complete.accumulate("action", "dispatchEvent");
			complete.accumulate("eventID", "messagefromnative");
			complete.accumulate("data", data);
			String message = complete.toString();
			WDKExtnNative.sendMessageToChrome(message);
		} catch (JSONException e) {
			NativeLogging.getInstance().debug(
					"Error while sending response for fileselector in Postserver event");
		}

	}

	/*
	 * fields
	 */
	private String queryString;
	private String handlerMethod;
	private String handlerArgs;
	private String selectedOption;

	/**
	 * Supplies the handler parameters and the tabId for the message.
	 */
	protected final INativeApplet m_parent;
	public static final String CLICKONCE_REL_PATH = "clickonce_rel_path";
	public static final String UCF_LAUNCHER_CONFIG = "ucf_launcher_config";
	public static final String HANDLER_ID = "hndlr_id";
	public static final String ON_SLCT_HNDLR_NM = "on_slct_hndlr_nm";
	public static final String UCF_REQ_KEY_VALUE = "ucf_req_key_value";

	/**
	 * Sets the query string.
	 * 
	 * @param queryString
	 *            query string
	 */
	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}

	/**
	 * Sets the handler method.
	 * 
	 * @param method
	 *            handler method
	 */
	public void setHandlerMethod(String method) {
		this.handlerMethod = method;
	}

	/**
	 * Sets the handler method arguments.
	 * 
	 * @param args
	 *            arguments string
	 */
	public void setHandlerArgs(String args) {
		this.handlerArgs = args;
	}


	/**
	 * Throws IllegalStateException with msgIfEmpty when the parameter is null or empty.
	 */
	private String getParamAssertNotEmpty(String key, String msgIfEmpty) {
		String val = m_parent.getParameter(key);
		if (val == null || val.length() == 0) {
			throw new IllegalStateException(msgIfEmpty);
		}
		return val;
	}

	/**
	 * The '&' prefix means this follows an earlier field: "a=1" plus (b, 2) gives "a=1&b=2".
	 */
	private void appendNextQryVal(StringBuffer buf, String name, String val) {
		buf.append('&');
		appendQryVal(buf, name, val);
	}

	private void appendUcfSessionParams(StringBuffer bufUrl) {
	}

	/**
	 * Appends a URL query string field. Name and value are appended without
	 * URL encoding.
	 */
	private void appendQryVal(StringBuffer buf, String name, String val) {
		buf.append(name);
		buf.append('=');
		buf.append(val);
	}
	
	/**
	 * Sets the selected option that is sent with the event.
	 */
	public void setSelectedOption(String selOp) {
		this.selectedOption = selOp;
	}

}
