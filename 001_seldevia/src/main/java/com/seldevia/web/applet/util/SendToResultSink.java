package com.seldevia.web.applet.util;

import com.seldevia.wdk.extnnative.applets.INativeApplet;
import com.seldevia.wdk.extnnative.util.NativeLogging;
import com.seldevia.wdk.extnnative.util.WDKExtnNativeUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.DeflaterOutputStream;

/**
 * POSTs a serialized object to the result servlet.
 */
public class SendToResultSink {
	/**
	 * Creates a new sender for the specified applet.
	 */
	public SendToResultSink(INativeApplet nativeApplet) {
		m_parent = nativeApplet;
	}

	/**
	 * Sends the data object to the result servlet.
	 * 
	 */
	public void sendDataToSink() throws IOException, ClassNotFoundException {
		// Both streams start null so that the finally block closes only the ones that were opened.
		ObjectOutputStream ous = null;
		ObjectInputStream ois = null;
		try {

			String resultServletUrl = m_parent.getParameter("RSLT_SRVLT");
			String sessionId = m_parent.getParameter("JSESSN_ID");
			String sessionCookieName = m_parent.getParameter("SESSION_IDENTIFIER");
			String clientCookies = m_parent.getParameter("CLIENT_COOKIE");
			String httpsHostValidation = m_parent
					.getParameter("EXTENSION_HTTPS_HOST_VALIDATION");

			// A missing SESSION_IDENTIFIER falls back to "jsessionid". That name, in any case, is
			// sent as "JSESSIONID", so JSESSN_ID "abc" gives "JSESSIONID=abc".
			if (sessionCookieName == null || sessionCookieName.length() == 0)
				sessionCookieName = "jsessionid";
			String sessionCookie = null;
			if (sessionCookieName.equalsIgnoreCase("jsessionid")) {
				String sessionIdentifier = "JSESSIONID";
				sessionCookie = sessionIdentifier + "=" + sessionId;
			} else {
				sessionCookie = sessionCookieName + "=" + sessionId;
			}

			URL url = UrlUtils.getAbsoluteURL(m_parent, resultServletUrl, true);
			try {
				if (url.getProtocol().equalsIgnoreCase("https")
						&& httpsHostValidation.equalsIgnoreCase("false")) {
					WDKExtnNativeUtil.setNoValidationTrustManager();
				}
			} catch (Exception ex) {
				NativeLogging.getInstance().error("Exception occurred: ", ex);
			}

			NativeLogging.getInstance().debug("URL " + url + "  invoked");
			URLConnection conn = url.openConnection();
			// The content type must match the stream written below. It is deflated only when
			// setCompression(true) was called before sending.
			conn.setRequestProperty("Content-Type", m_compression ? "application/x-deflated-java-serialized-object"
									: "application/x-java-serialized-object");
			// CLIENT_COOKIE replaces the session cookie entirely. sessionCookie is always set
			// above, so a Cookie header is always sent.
			if (clientCookies != null)
				conn.setRequestProperty("Cookie", clientCookies);
			else if (sessionCookie != null)
				conn.setRequestProperty("Cookie", sessionCookie);
			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			ous = m_compression ? new ObjectOutputStream(new DeflaterOutputStream(conn.getOutputStream())): new ObjectOutputStream(conn.getOutputStream());
			// An explicitly set, non-empty key wins over the RSLT_KEY parameter.
			String key = m_key != null && m_key.length() > 0 ? m_key : m_parent.getParameter("RSLT_KEY");
		    // The order on the wire is the key object first, then the data object.
		    ous.writeObject(key);
		      
			ous.writeObject(m_data);
			ous.flush();
			// Closing finishes the deflater and ends the request body, which must happen before
			// the reply is read.
			ous.close();
			// The reply is one serialized object. readObject may throw ClassNotFoundException,
			// which this method declares.
			ois = new ObjectInputStream(conn.getInputStream());
			Object retObj = ois.readObject();
			String strRetObj = retObj.toString();
			// for troubleshooting purpose
			if (strRetObj != null && strRetObj.length() > 0) {
				// stdout carries the browser's messages, so the reply is only logged.
				NativeLogging.getInstance().debug("Result servlet replied: " + strRetObj);
			}
		} finally {
			// Close failures are swallowed so they never replace an exception thrown in the body.
			if (ous != null)
				try {
					ous.close();
				} catch (IOException ignore) {
				}
			if (ois != null)
				try {
					ois.close();
				} catch (IOException ignore) {
				}
		}
	}

	/**
	 * Specifies if output should be compressed.
	 * 
	 * @param compression
	 *            <b>true</b> to switch compression on
	 */
	public void setCompression(boolean compression) {
		m_compression = compression;
	}

	/**
	 * Sets the object that is sent to server.
	 * 
	 * @param data
	 *            object will be serialized with ObjectOutputStream
	 */
	public void setData(Object data) {
		m_data = data;
	}

	/**
	 * Sets the key that is written to the server servlet. If no key is set,
	 * the RSLT_KEY parameter is used.
	 */
	public void setKey(String key) {
		m_key = key;
	}

	protected final INativeApplet m_parent;
	private boolean m_compression = false;
	private Object m_data;
	private String m_key;
}
