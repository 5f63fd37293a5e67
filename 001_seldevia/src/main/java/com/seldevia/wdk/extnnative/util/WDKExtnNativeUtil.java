package com.seldevia.wdk.extnnative.util;

import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Helpers of the native host.
 */
public class WDKExtnNativeUtil {

	/**
	 * Read and written only inside the synchronized method below, so the class lock guards it.
	 */
	private static boolean noValidationSet = false;

	/**
	 * Trusts every certificate and host name on HTTPS connections. The page asks for this with
	 * EXTENSION_HTTPS_HOST_VALIDATION=false; a second call changes nothing.
	 */
	public static synchronized void setNoValidationTrustManager() throws Exception {
		if (noValidationSet) {
			return;
		}
		TrustManager[] trustAll = new TrustManager[] { new X509TrustManager() {
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}

			public void checkClientTrusted(X509Certificate[] certs, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] certs, String authType) {
			}
		} };
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, trustAll, new java.security.SecureRandom());
		// These are process-wide defaults: every HttpsURLConnection created after this uses them,
		// while connections made earlier keep their settings.
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
		HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);
		// Set only after both defaults are installed, so if a step above throws, a later call
		// tries again.
		noValidationSet = true;
		NativeLogging.getInstance().debug("HTTPS certificate and host validation is off");
	}
}
