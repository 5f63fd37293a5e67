package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IHttpConnectionInfo;
import com.seldevia.ucf.client.transport.negotiation.impl.ClientFeatureNegotiator;
import com.seldevia.ucf.client.transport.negotiation.impl.ClientFeatureNegotiatorFactory;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.ConnectInfo;
import com.seldevia.ucf.common.transport.spi.HeaderInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import javax.net.ssl.SSLSocketFactory;

public class ClientNativeGAIRConnector implements IClientGAIRConnector {

	/**
	 * URL corresponding to server location
	 */
	private URL m_url;

	/**
	 * Connection parameters
	 */
	private IHttpConnectionInfo m_connectionInfo;

	private ConnectInfo m_connectInfo;

	private static ClientFeatureNegotiatorFactory s_negotiatorFactory;

	private OutputContinuationControllerFacade m_contController = null;

	private ClientFeatureNegotiator m_featureNegotiator;

	private int m_optimalUploadChunkSize;

	private ClientSession m_clientSession;

	private boolean m_disableHttp11Chunking;

	/**
	 * Current HTTP headers
	 */
	private HeaderInfo m_currentHeaders = null;

	/**
	 * JDK specific connection object
	 */
	private HttpURLConnection m_urlConnection = null;

	/**
	 * InputStream obtained from HttpURLConnection which will be accessed via
	 * getInputStream()
	 */
	private InputStream m_socketInputStream = null;

	/**
	 * True if connection is established
	 */
	private boolean m_connected = false;

	/**
	 * JDK specific output stream.
	 */
	private OutputStream m_socketOutputStream = null;

	/**
	 * Output stream handed out to callers.
	 */
	private OutputStream m_out;

	/**
	 * SSL socket factory.
	 */
	private SSLSocketFactory m_socketFactory;

	/**
	 * Creates a connector for the given server URL.
	 *
	 * @throws IOException
	 * @throws GeneralSecurityException
	 */
	public ClientNativeGAIRConnector(String serverUrl, IHttpConnectionInfo connectionInfo, ClientSession clientSession)
			throws IOException, ConfigurationException, GeneralSecurityException {
		m_clientSession = clientSession;
		m_url = new URL(serverUrl);
		// detect if secure socket connection is used
		if(m_url.getProtocol().equalsIgnoreCase("https")) {
			// The custom factory is created only for https URLs. For plain http, m_socketFactory
			// stays null.
			SSLCustomSocketFactory factory = new SSLCustomSocketFactory(m_url.getProtocol());
			m_socketFactory = factory.getConnectFactory();
		}
		m_connectionInfo = connectionInfo;
		final IProxyInfo proxyInfo = m_connectionInfo.getProxyInfo();
		final ILogger logger = ClientFactory.getLogger();
		m_connectInfo = new ConnectInfo(m_url, proxyInfo, logger);

		// Without a session, no continuation controller is created and m_contController stays
		// null. Any code that uses it must handle that case.
		if (clientSession != null) {
			m_contController = new OutputContinuationControllerFacade(clientSession);
			m_optimalUploadChunkSize = clientSession.getOptimalUploadChunkSize();
		}

		else {
			// default chunk size when no session is available
			m_optimalUploadChunkSize = 32120;
		}
		// s_negotiatorFactory is static and is never assigned in this class. It must be set before
		// any connector is built, or this line throws NullPointerException.
		m_featureNegotiator = s_negotiatorFactory.create();
	}

	/**
	 * Sends the epilog, then returns the connection's input stream positioned
	 * after the response headers.
	 */
	public InputStream getInputStream() throws IOException {
		// The epilog must go out before the response is requested, because HttpURLConnection
		// finishes the request when its input stream is first read.
		sendEpilog();
		try {
			// Reading the response can throw for an HTTP error status. The error body is logged
			// before the exception is rethrown, so the caller still sees the original IOException.
			m_socketInputStream = m_urlConnection.getInputStream();
		} catch (IOException e) {
			final InputStream errorStream = m_urlConnection.getErrorStream();
			if (null != errorStream) {
				final BufferedReader errorReader = new BufferedReader(new InputStreamReader(errorStream));
				final StringBuffer buff = new StringBuffer(1000);
				String oneLine = errorReader.readLine();
				while (oneLine != null) {
					buff.append(oneLine);
					oneLine = errorReader.readLine();
				}
				ClientFactory.getLogger().error(this, "Error obtaining inputstream from connection: \n" + buff.toString(), new String[] {}, e);

				errorReader.close();
			}
			throw e;
		}
		// Callers get the stream only after the headers are skipped, so the first bytes they read
		// are body data.
		skipHeaders();
		return m_socketInputStream;
	}

	/**
	 * Returns the current output stream.
	 */
	public OutputStream getOutputStream() throws IOException {
		// This may return null before a prolog has been sent or after disconnect().
		return m_out;
	}

	/**
	 * Drops all stream references and disconnects the underlying connection.
	 *
	 * @throws IOException
	 * @throws TransportStreamException
	 */
	public void disconnect() throws TransportStreamException, IOException {
		// The flags and stream references are cleared before the connection is disconnected. If
		// the connection was never opened, m_urlConnection is null and the disconnect call throws,
		// though the state is already reset.
		m_connected = false;
		m_currentHeaders = null;
		m_out = null;
		m_socketOutputStream = null;
		m_socketInputStream = null;
		m_urlConnection.disconnect();
		m_urlConnection = null;
	}

	/**
	 * Sends the prolog using the configured HTTP/1.1 chunking setting.
	 */
	public void sendProlog() throws IOException {
		// The primitive flag is boxed because the overload takes a Boolean. true means chunking is
		// disabled.
		sendProlog(m_disableHttp11Chunking ? Boolean.TRUE : Boolean.FALSE);
	}

}
