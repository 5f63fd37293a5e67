/*
 * Chooses and builds the client-side connector for a connection type, and derives the server URLs
 * it talks to by adding a fixed server path to a host application value. A single instance is
 * created when the class is initialized. Its constructor reads the optional connector.class option
 * once. For the two GAIR types, getConnector then uses either the built-in native GAIR connector
 * or that configured class, built by reflection; the socket type ignores the option. getUrl and
 * getRedirectedServerHost convert between a host and a full connector URL, using the same path
 * constants. getSocketReadTimeOut is static and falls back to a 60 second default.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IHttpConnectionInfo;
import com.seldevia.ucf.common.UCFRuntimeException;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.IConnector;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.security.GeneralSecurityException;

/**
 * Factory to instantiate Communication provider
 * 
 */
public class TransportFactory {

        static {
            // Runs during class initialization, so the constructor's configuration read happens on
            // first use of the class; a UCFRuntimeException thrown there surfaces as a class
            // initialization error.
            g_instance = new TransportFactory();
        }

	/**
	 * Gets singleton instance of the Transport Factory
	 * @return Singleton instance to the Transport Factory
	 */
	public static TransportFactory access()	{
		// Class initialization in Java is itself thread-safe, so returning the field needs no
		// locking or lazy creation.
		return g_instance;
	}

	/**
	 * Initialize connector for communication provider
	 * 
	 * @param connectionInfo	Connection Settings
	 * @param sess				Client session object
	 * @return					Connector object, or null if the connector could not be created
	 * @throws TransportStreamException	If requested connection type is unknown or the connector fails to initialize
	 */
	public IConnector getConnector(IHttpConnectionInfo connectionInfo, ClientSession sess) throws TransportStreamException 	{
		IConnector retval = null;

		try {
            // The connection type must be non-null because equals is called on it, and matching is
            // exact and case-sensitive.
            String connectorType = connectionInfo.getConnectionType();
            // For InitGair the URL is the host application plus the InitGAIRConnector path, e.g.
            // [host]/app becomes
            // [host]/app/com/seldevia/ucf/server/transport/impl/InitGAIRConnector.
            if (connectorType.equals(INIT_GAIR_CONNECTION)) 			{
            	// Null means no connector.class option was configured, so the built-in native GAIR
            	// connector is used.
            	if(m_connectorClassInstance == null)	{
	            	String serverURL = connectionInfo.getHostApplication() + INIT_GAIR_SERVER_PATH;
	                    retval = new ClientNativeGAIRConnector(serverURL, connectionInfo, sess);
	            } else {
	            	// The configured class needs a public constructor taking exactly (String,
	            	// IHttpConnectionInfo, ClientSession); otherwise NoSuchMethodException is
	            	// logged and wrapped below.
	            	Constructor outer = m_connectorClassInstance.getConstructor(String.class, IHttpConnectionInfo.class, ClientSession.class);
	            	retval = (IConnector)outer.newInstance(
	            			new Object[] { connectionInfo.getHostApplication() + INIT_GAIR_SERVER_PATH,
	            							connectionInfo,
	            							sess	});
	            }
            }
            else if (connectorType.equals(GAIR_CONNECTION)) 			{
            	// Same as the InitGair branch except for the GAIRConnector path, so the two types
            	// differ only in the server endpoint they reach.
            	if(m_connectorClassInstance == null)	{
	            	String serverURL = connectionInfo.getHostApplication() + GAIR_SERVER_PATH;
	                    retval = new ClientNativeGAIRConnector(serverURL, connectionInfo, sess);
	            } else {
	            	Constructor outer = m_connectorClassInstance.getConstructor(String.class, IHttpConnectionInfo.class, ClientSession.class);
	            	retval = (IConnector)outer.newInstance(
	            			new Object[] { connectionInfo.getHostApplication() + GAIR_SERVER_PATH,
	            							connectionInfo,
	            							sess	});
	            }
            }
            else if (connectorType.equals(SOCKET_CONNECTION)) 			{
	            // The socket connector gets only the URL and is built directly, even when
	            // connector.class names another class.
	            String serverURL = connectionInfo.getHostApplication() + SOCKET_SERVER_PATH;
	            retval = new ClientSocketConnector(serverURL);
            }
            else	{
            	// Any other type is rejected with the UCF_E_UNKNOWN_CONNECTOR code and no
            	// arguments.
            	throw new TransportStreamException("UCF_E_UNKNOWN_CONNECTOR", (Object[]) null);
            }
        } catch (MalformedURLException e) {
        	// MalformedURLException is a subclass of IOException, so this clause must stay ahead
        	// of the IOException one or the code will not compile.
        	ILogger logger = ClientFactory.getLogger();
    		logger.error(this, "Invalid server URL", null, e);
            throw new TransportStreamException(e);            
        } catch (ConfigurationException e) {
        	ILogger logger = ClientFactory.getLogger();
    		logger.error(this, "Failed create SSL socket", null, e);
            throw new TransportStreamException(e);            
        } catch (GeneralSecurityException e) {
        	ILogger logger = ClientFactory.getLogger();
    		logger.error(this, "Failed create SSL socket", null, e);
            throw new TransportStreamException(e);            
        } catch (IOException e) {
        	ILogger logger = ClientFactory.getLogger();
    		logger.error(this, "Failed create SSL socket", null, e);
            throw new TransportStreamException(e);            
        } catch (TransportException e) {
        	// A TransportException is only logged as a warning and becomes a null result instead
        	// of an exception, so callers must check for null.
        	ILogger logger = ClientFactory.getLogger();
    		logger.warn(this, UCFConstants.EMPTY_STRING, null, e);
            return null;
        } catch (NoSuchMethodException e) {
        	ILogger logger = ClientFactory.getLogger();
    		logger.error(this, "Failed instantiate connector", null, e);
            throw new TransportStreamException(e);            
        } catch (InvocationTargetException e) {
        	ILogger logger = ClientFactory.getLogger();
    		logger.error(this, "Failed instantiate connector", null, e);
            throw new TransportStreamException(e);            
        } catch (IllegalAccessException e) {
        	ILogger logger = ClientFactory.getLogger();
    		logger.error(this, "Failed instantiate connector", null, e);
            throw new TransportStreamException(e);            
        } catch (InstantiationException e) {
        	ILogger logger = ClientFactory.getLogger();
    		logger.error(this, "Failed instantiate connector", null, e);
            throw new TransportStreamException(e);            
        }

		 return retval;
	 }

	/**
	 * Get URL to a request.
	 * 
	 * @param serverHost The host URL from which to construct the request URL.
	 * @param connectorType The connection type.
	 * @return URL to a request.
	 * @throws TransportStreamException If an unknown connector is found.
	 */
	public String getUrl(String serverHost, String connectorType) throws TransportStreamException {
		String retval = null;
		// Only Gair and Socket are mapped here; InitGair reaches the unknown-connector exception
		// even though getConnector accepts it.
		if (connectorType.equals(GAIR_CONNECTION)) {
			retval = serverHost + GAIR_SERVER_PATH;
		} else if (connectorType.equals(SOCKET_CONNECTION)) {
            retval = serverHost + SOCKET_SERVER_PATH;
		} else {
            throw new TransportStreamException("UCF_E_UNKNOWN_CONNECTOR", (Object[]) null);
		}
		
		return retval;
	}


    /**
     * A redirected host would look like
     * http://[AppServerHost:PortNumber]/[applicationName]/com/seldevia/ucf/server/transport/impl/GAIRConnector or
     * http://[AppServerHost:PortNumber]/[applicationName]/com/seldevia/ucf/server/transport/impl/InitGAIRConnector
     * The method has to return http://[AppServerHost:PortNumber]/[applicationName]
     * 
     * @param strNewLocation contains the new Location
     * @return the new server host, or null if the location has no server path
     */
    public String getRedirectedServerHost(String strNewLocation) {
        String retval = null;
        // Uses the first occurrence of the base path: for
        // [host]/app/com/seldevia/ucf/server/transport/impl/GAIRConnector the index points at
        // /com, giving [host]/app.
        int index = strNewLocation.indexOf(BASE_SERVER_PATH);
        // Requiring index > 0 means a location that starts with the base path, with no host before
        // it, returns null just like one without the path.
        if (index > 0) {
            retval = strNewLocation.substring(0, index);
        }
        return retval;
    }

	/** Gets the socket timeout configured in configuration file. If its not 
	 *  set, the default value of 60 sec (60000 millis) is used.
	 *  @return socket read timeout
	 */
	public static int getSocketReadTimeOut() {
		try {
	        // The option is looked up again on every call and not cached in this class.
	        IClientConfigurationService configSrv = ClientFactory.getConfigurationService();
	        IConfiguration configuration = configSrv.getConfiguration("com.seldevia.ucf");
	        String stmOption = configuration.getOptionValue(UCF_CLIENT_SOCKET_TIMEOUT);
	        if(stmOption == null) {
	        	// default timeout 60 sec
	        	return DEFAULT_SOCKET_READ_TIMEOUT;
	        }
	        // A value such as abc throws NumberFormatException and falls back to the default
	        // below.
	        return Integer.parseInt(stmOption);
        } catch (NumberFormatException e) { 
        	ILogger logger =  ClientFactory.getLogger();
	        logger.warn(TransportFactory.class, UCF_CLIENT_SOCKET_TIMEOUT +" configuration value should be set to a valid integer and should be greater than '0'", null, null);
	        return DEFAULT_SOCKET_READ_TIMEOUT;
        } catch (ConfigurationException e) { 
    		ILogger logger = ClientFactory.getLogger();
    		// Falling back here as well means callers get a timeout even when the configuration
    		// cannot be read.
    		logger.error(TransportFactory.class, "Unable to read configuration parameter to set socket read timeout", new String[] {}, e);
	        return DEFAULT_SOCKET_READ_TIMEOUT;
        }
	}


	private TransportFactory() {
		try {
	        IClientConfigurationService configSrv = ClientFactory.getConfigurationService();
	        IConfiguration configuration = configSrv.getConfiguration("com.seldevia.ucf");
	        String connectorClass = configuration.getOptionValue("connector.class");
	        // An absent or empty option leaves the built-in connectors in use.
	        if(connectorClass == null || connectorClass.length() == 0)	{
	        	m_connectorClassInstance = null;
	        }
	        else	{
	        	// The cast is unchecked and does not verify that the class implements IConnector;
	        	// a class name that cannot be found fails here, during class initialization.
	        	m_connectorClassInstance = (Class<IConnector>) Class.forName(connectorClass);
	        }
        } catch (ConfigurationException e) {
            throw new UCFRuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new UCFRuntimeException(e);
        }
	}

	/**
	 * Java allows the static block above to assign this field before its declaration because the
	 * declaration has no initializer.
	 */
	private static TransportFactory g_instance;
    public static final String GAIR_CONNECTION = "Gair";
    public static final String INIT_GAIR_CONNECTION = "InitGair";
    public static final String SOCKET_CONNECTION = "Socket";
    /**
     * Shared prefix of every server path; getRedirectedServerHost searches for it to cut a full
     * connector URL back to its host.
     */
    private static final String BASE_SERVER_PATH = "/com/seldevia/ucf/server/transport/impl/";
    private static final String INIT_GAIR_SERVER_PATH = BASE_SERVER_PATH + "InitGAIRConnector";
    private static final String GAIR_SERVER_PATH = BASE_SERVER_PATH + "GAIRConnector";
    private static final String SOCKET_SERVER_PATH = BASE_SERVER_PATH + "InitSocketConnector";
    /**
     * Fallback read timeout in milliseconds, used when the option is unset, not a valid integer,
     * or cannot be read.
     */
    private static final int DEFAULT_SOCKET_READ_TIMEOUT = 60 * 1000; // 60 seconds
    
    private static final String UCF_CLIENT_SOCKET_TIMEOUT = "ucf.client.socket.timeout";
    /**
     * Set only by the constructor; null selects the built-in GAIR connector.
     */
    private Class<IConnector> m_connectorClassInstance;
}
