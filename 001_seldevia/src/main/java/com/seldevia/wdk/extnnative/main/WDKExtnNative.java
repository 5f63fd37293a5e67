/*
 * Runs as the native-messaging host for a browser extension. main chooses Firefox line mode or
 * Chrome length-prefixed mode from its first argument, then loops reading requests from standard
 * input. Handshake, version and exit requests are answered on the reading thread. Every other
 * request runs on a new Job thread, which maps the request's archive to a handler class through
 * NativeProperty and calls its handleRequest by reflection. Replies from the reader, from Job
 * threads and from handlers all go through the synchronized sendMessageToChrome, which frames them
 * according to the isFireFox flag that main sets before reading starts.
 */
package com.seldevia.wdk.extnnative.main;

import com.seldevia.ucf.common.install.util.impl.InstallerLoggerUtil;
import com.seldevia.wdk.extnnative.ucf.UCFInstallerLogger;
import com.seldevia.wdk.extnnative.util.JSONWrapper;
import com.seldevia.wdk.extnnative.util.NativeLogging;
import com.seldevia.wdk.extnnative.util.NativeProperty;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.ResourceBundle;

import org.json.JSONException;
import org.json.JSONObject;

public class WDKExtnNative {

	/**
	 * Set once by main before any message is read; it selects the output framing in
	 * sendMessageToChrome.
	 */
	private static Boolean isFireFox = false;

	public static void main(String[] args) {

		// UCF installer logging is routed through UCFInstallerLogger before anything else runs.
		InstallerLoggerUtil ucfLogUtil = new InstallerLoggerUtil(new UCFInstallerLogger(), true);
		InstallerLoggerUtil.setInstance(ucfLogUtil);

		int mb = 1024 * 1024;
		// Memory is logged in whole megabytes; for example, 268435456 bytes gives 256.
		NativeLogging.getInstance().info("Launched: Java Total Memory: " + Runtime.getRuntime().totalMemory() / mb);

		// Only an exact first argument of firefox selects line mode; no argument or any other
		// value gives Chrome framing.
		if (args != null && args.length > 0 && args[0].equals("firefox")) {
			isFireFox = true;
			NativeLogging.getInstance().info("Message is from firefox");
			listentofirefoxextnlaunch();
		} else {
			listentoextnlaunch();
		}

	}

	/**
	 * Reads one JSON request per line until end of input, then exits the process. An exception is
	 * logged, and the outer loop starts reading again with a new reader.
	 */
	private static void listentofirefoxextnlaunch() {
		while (true) {
			try {

				BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
				String input;

				while ((input = br.readLine()) != null) {

					NativeLogging.getInstance().debug("Message from Firefox" + input);
					JSONObject request = new JSONWrapper(new JSONObject(input));
					
					// The branches are tried in this order: handshakenative, versionrequest,
					// nativeexitrequest. The first key whose getString result is non-null wins.
					if (request.getString("handshakenative") != null) {
						NativeLogging.getInstance().info("Sent HandShake Message");
						sendAtomicMsgs("handshakedone", request.getInt("tabId"));

					}else if (request.getString("versionrequest") != null) {
						
						String nativeVersion = null;
						ResourceBundle bundle = null;
						
						try { 
							bundle = ResourceBundle.getBundle("ExtnNativeVersion");
						} catch (Throwable ex) {
							NativeLogging.getInstance().debug("Exception while reading Resource Bundle: ", ex);
						}  
						
						if (bundle != null) {
							Enumeration<String> keys = bundle.getKeys();
							while (keys.hasMoreElements()) {
								String key = keys.nextElement();
								
								// Keys are matched ignoring case, and if several match, the last
								// one enumerated wins. If the bundle is missing or has no match,
								// no reply is sent.
								if(key.equalsIgnoreCase("nativeVersion")){
									nativeVersion = bundle.getString(key);
								}
							}
						}
						
						NativeLogging.getInstance().info("Native Version from Bundle " + nativeVersion);
						
						if(nativeVersion != null){
							sendVersionMessage(nativeVersion, request.getInt("tabId"));
						}
						
					} else if (request.getString("nativeexitrequest") != null) {
						sendAtomicMsgs("nativeexitdone", request.getInt("tabId"));
						// sendMessageToChrome flushes the reply before exit ends the process.
						System.exit(0);
					} else {
						// Each other request gets its own thread, so a slow handler does not block
						// reading, and handlers can run at the same time.
						new Thread(new Job(request)).start();
					}

				}
				NativeLogging.getInstance().info("Firefox after while loop");
				System.exit(0);
			} catch (IOException io) {
				NativeLogging.getInstance().error("Exception occurred: ", io);
			} catch (JSONException e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			} catch (Throwable e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			}
		}
	}

	/**
	 * Created once when the class loads and shared by every pass of listentoextnlaunch.
	 */
	private static final DataInputStream chromeIn = new DataInputStream(System.in);

	private static void listentoextnlaunch() {

		while (true) {
			try {
				// Chrome: a 4-byte little-endian length, then that many bytes of UTF-8 JSON. One
				// stream serves every message, so messages sent back to back are all read.
				byte[] b = new byte[4];
				chromeIn.readFully(b);

				// For example, the bytes 10 00 00 00 give 16, so 16 body bytes are read next.
				int requestmsglength = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt();

				// Accepted lengths are 1 through 99999.
				if (requestmsglength > 0 && requestmsglength < 100000) {// Should
					// Be
					// in
					// limits

					NativeLogging.getInstance().info("Obtained Length from Browser: " + requestmsglength);
					byte[] body = new byte[requestmsglength];
					chromeIn.readFully(body);

					// The body is decoded as UTF-8 from exactly the byte count given by the
					// prefix.
					String requestmsg = new String(body, StandardCharsets.UTF_8);
					NativeLogging.getInstance().info("Message length final is: " + requestmsg.length());
					NativeLogging.getInstance().debug("And Message from browser is: " + requestmsg);

					JSONObject request = new JSONWrapper(new JSONObject(requestmsg));
					
					if (request.getString("handshakenative") != null) {

						NativeLogging.getInstance().info("Sent HandShake Message");
						sendAtomicMsgs("handshakedone", request.getInt("tabId"));
					}else if (request.getString("versionrequest") != null) {

						
						String nativeVersion = null;
						ResourceBundle bundle = null;
						
						try { 
							bundle = ResourceBundle.getBundle("ExtnNativeVersion");
						} catch (Throwable ex) {
							NativeLogging.getInstance().debug("Exception while reading Resource Bundle: ", ex);
						}  
						
						if (bundle != null) {
							Enumeration<String> keys = bundle.getKeys();
							while (keys.hasMoreElements()) {
								String key = keys.nextElement();
								
								if(key.equalsIgnoreCase("nativeVersion")){
									nativeVersion = bundle.getString(key);
								}
							}
						}
						
						NativeLogging.getInstance().info("Native Version from Bundle " + nativeVersion);
						if(nativeVersion != null){
							sendVersionMessage(nativeVersion, request.getInt("tabId"));
						}
					}
					else if (request.getString("nativeexitrequest") != null) {
						sendAtomicMsgs("nativeexitdone", request.getInt("tabId"));
						System.exit(0);
					} else {
						new Thread(new Job(request)).start();
					}
				} else {
					// A zero length ends the process.
					if (requestmsglength == 0) {
						System.exit(0);
					}
					// A message over the limit is skipped, so the next length is read after it.
					chromeIn.skipNBytes(requestmsglength);
				}

			} catch (EOFException eof) {
				// End of input means the browser closed the pipe, so the host exits instead of
				// looping.
				NativeLogging.getInstance().info("Browser closed the input");
				System.exit(0);
			} catch (IOException io) {
				NativeLogging.getInstance().error("Exception occurred: ", io);
			} catch (Throwable e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			}
		}
	}

	/**
	 * Sends one flag event to a tab. For example, sendAtomicMsgs("freeze", 7) sends tabId 7,
	 * action dispatchEvent, eventID messagefromnative, and data with freeze set to true and
	 * targetelementname set to test.
	 */
	public static void sendAtomicMsgs(String message, int tabId) {

		try {
			JSONObject data = new JSONObject();
			data.accumulate(message,"true");
			data.accumulate("targetelementname", "test");
			JSONObject complete = new JSONObject();
			complete.accumulate("tabId", tabId);
			complete.accumulate("action", "dispatchEvent");
			complete.accumulate("eventID", "messagefromnative");
			complete.accumulate("data", data);

			NativeLogging.getInstance().debug("Sending freeze message to browser: " + complete.toString());
			sendMessageToChrome(complete.toString());

		} catch (JSONException ex) {
			NativeLogging.getInstance().error("Exception occurred: ", ex);
		}

	}
	
	/**
	 * Same envelope as sendAtomicMsgs, with the version under the data key nativeversion.
	 */
	public static void sendVersionMessage(String version, int tabId) {

		try {
			JSONObject data = new JSONObject();
			data.accumulate("nativeversion",version);
			data.accumulate("targetelementname", "test");
			JSONObject complete = new JSONObject();
			complete.accumulate("tabId", tabId);
			complete.accumulate("action", "dispatchEvent");
			complete.accumulate("eventID", "messagefromnative");
			complete.accumulate("data", data);

			NativeLogging.getInstance().debug("Sending version message to browser: " + complete.toString());
			sendMessageToChrome(complete.toString());

		} catch (JSONException ex) {
			NativeLogging.getInstance().error("Exception occurred: ", ex);
		}

	}

	/**
	 * Writes one message: a line in firefox mode, else the UTF-8 bytes after their 4-byte length.
	 * Job threads and the event thread write too, so one message is written at a time.
	 */
	public static synchronized void sendMessageToChrome(String message) {
		NativeLogging.getInstance().info("In send message to browser");
		if (isFireFox) {
			System.out.println(message);
			System.out.flush();
		} else {
			NativeLogging.getInstance().debug("firefox false: " + message);
			// The prefix counts UTF-8 bytes, not chars, so a body with non-ASCII text is framed by
			// its encoded length.
			byte[] body = message.getBytes(StandardCharsets.UTF_8);
			try {
				System.out.write(getBytes(body.length));
				System.out.write(body);
				System.out.flush();
			} catch (Throwable e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			}
		}
	}

	/**
	 * Encodes the length little-endian; for example, 300 (0x12C) gives the bytes 2C 01 00 00.
	 */
	private static byte[] getBytes(int length) {
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (length & 0xFF);
		bytes[1] = (byte) ((length >> 8) & 0xFF);
		bytes[2] = (byte) ((length >> 16) & 0xFF);
		bytes[3] = (byte) ((length >> 24) & 0xFF);
		return bytes;
	}

	/**
	 * Runs one request on its own thread, dispatching by the request's archive value.
	 */
	static private class Job implements Runnable {

		private JSONObject request;

		public Job(JSONObject request) {
			this.request = request;
		}

		public void run() {
			String appletarchive = null;
			try {
				appletarchive = request.getString("archive");
			} catch (JSONException e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			}
			NativeLogging.getInstance().info("Archive is: " + appletarchive);

			// A missing archive key leaves appletarchive null, which is handled like an archive
			// with no mapping.
			String appletclass = appletarchive == null ? null : NativeProperty.getInstance().getProperty(appletarchive);
			NativeLogging.getInstance().info("Applet class is: " + appletclass);
			if (appletclass == null) {
				NativeLogging.getInstance().error("No handler in native.properties for archive: " + appletarchive);
				return;
			}

			try {
				// The handler class needs an accessible no-argument constructor, since a new
				// instance is made for each request.
				Object handlerInstance = Class.forName(appletclass).newInstance();
				Class[] paramJSON = new Class[1];
				paramJSON[0] = JSONObject.class;
				// getDeclaredMethod finds only methods declared on the handler class itself, so
				// handleRequest must be declared there and not just inherited.
				Method handlerequest = handlerInstance.getClass().getDeclaredMethod("handleRequest", paramJSON);
				// Exceptions thrown inside handleRequest arrive wrapped in
				// InvocationTargetException and are only logged here.
				handlerequest.invoke(handlerInstance, request);
			} catch (ClassNotFoundException e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			} catch (SecurityException e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			} catch (NoSuchMethodException e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			} catch (IllegalArgumentException e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			} catch (IllegalAccessException e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			} catch (InvocationTargetException e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			} catch (InstantiationException e) {
				NativeLogging.getInstance().error("Exception occurred: ", e);
			}

		}
	}
}
