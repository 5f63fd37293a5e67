package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.configuration.impl.ClientConfigurationService;
import com.seldevia.ucf.client.util.impl.UCFClientSystem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.impl.BaseClientSocketFactory;
import com.seldevia.ucf.common.transport.impl.IConnectInfo;
import com.seldevia.ucf.common.util.ICipher;
import com.seldevia.ucf.common.util.impl.Base64;
import com.seldevia.ucf.common.util.spi.BaseCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * <p>
 * Extends the BaseClientSocketFactory to provide support for SSL sockets. The
 * socket creator will locate the required resources (keystores and password)
 * based on configuration information as follows:
 * </p>
 * <P>
 * <ul>
 * <li> Check for https.keystore.file, https.keystore.password, and
 * https.keystore.password.encoding configuration options. These will contain
 * the path to a Java keystore (JKS), the keystore's password, and the encoding
 * for the password string, respectively. </li>
 * <li> If those are not specified, check ${HOME}/Documentum/.keystore for a JKS
 * keystore with a password of "changeit". If either of these exist, ${HOME}
 * will be the user's $HOME directory as specified by the system property. This
 * will operate just in the same manner as Java's default keystore mechanism.
 * </li>
 * <li> Check for https.truststore.file, https.truststore.password, and
 * https.truststore.password.encoding configuration options. These will contain
 * the path to a Java truststore (JKS), the truststore's password, and the
 * encoding for the password string, respectively. </li>
 * <li> If those are not specified, check ${HOME}/Documentum/.truststore for a
 * JKS truststore with a password of "changeit". If either of these exist,
 * ${HOME} will be the user's $HOME directory as specified by the system
 * property. This will operate just in the same manner as Java's default
 * truststore mechanism. </li>
 * </ul>
 * </P>
 * <UL>
 * <LI> When specifying ciphered passwords for the keystore or truststore,
 * ensure that https.keystore.password.encoding or
 * https.truststore.password.encoding (as appropriate) properties are also
 * specified. If they are not, the deciphered password is decoded as US-ASCII,
 * which may not match the original password when it contains non-ASCII
 * characters. To ensure the deciphered password is used on input to the API,
 * the decoding method <I>must</I> match the encoding method. </LI>
 * <LI> If not explicitly specified, it is assumed that the $HOME property
 * enumerates the autologon user's home directory. If this is not the case,
 * explicitly set file values. </LI>
 * </UL>
 */
public class SSLCustomSocketFactory extends BaseClientSocketFactory
{

    /**
     * Default location of keystore relative to $HOME
     */
    private static final String DEFAULT_KEYSTORE = "Documentum/.keystore";

    /**
     * Default location of truststore relative to $HOME
     */
    private static final String DEFAULT_TRUSTSTORE = "Documentum/.truststore";

    /**
     * Default keystore/truststore password
     */
    private static final String DEFAULT_KEYSTORE_TRUSTSTORE_PWD = "changeit";

    /**
     * Default encoding
     */
    private static final String DEFAULT_PWD_ENCODING = "US-ASCII";

    /**socket factory */
    private SSLSocketFactory m_factory = null;

    /**
     * Constructor requiring URL required for establishing a (primary)
     * client-server connection
     * 
     * @param url
     *            Target URL
     * @throws ConfigurationException
     *             Thrown when required keystore or truststore values could not
     *             be looked up from configuration store
     * @throws IOException
     *             Thrown when there was a problem locating or obtaining
     *             resources required to create sockets to the URL passed into
     *             the constructor
     * @throws GeneralSecurityException
     *             Thrown when there was a security problem decrypting or
     *             loading stores or keys
     */
    public SSLCustomSocketFactory(final URL url) throws ConfigurationException,
            IOException, GeneralSecurityException
    {
        // Only the URL's protocol is used; host and port play no part in building the factory.
        this(url.getProtocol());
    }

    /**
     * Constructor requiring protocol required for establishing a (primary)
     * client-server connection
     * 
     * @param protocol
     *            The type of socket being requested; only "https" sets up
     *            an SSL socket factory.
     * @throws ConfigurationException
     *             Thrown when required keystore or truststore values could not
     *             be looked up from configuration store
     * @throws IOException
     *             Thrown when there was a problem locating or obtaining
     *             resources required to create sockets
     * @throws GeneralSecurityException
     *             Thrown when there was a security problem decrypting or
     *             loading stores or keys
     */
    public SSLCustomSocketFactory(final String protocol)
            throws ConfigurationException, IOException,
            GeneralSecurityException
    {
        // The field stays null for any protocol other than https, and getConnectFactory then
        // throws.
        m_factory = setKeyMgrAndTrustStore(protocol);
    }

    /**
     * Based on the specified protocol, load the appropriate SSL components
     * @param protocol protocol to initialize for
     * @return created SSL socket factory, or null if the protocol is not https
     * @throws ConfigurationException configuration error
     * @throws GeneralSecurityException Exception thrown if any
     * @throws IOException Exception thrown if any
     */
    protected SSLSocketFactory setKeyMgrAndTrustStore(String protocol)
           throws ConfigurationException, GeneralSecurityException, IOException  {
        // The match ignores case, so "HTTPS" also builds a factory. A null protocol throws
        // NullPointerException.
        if (protocol.equalsIgnoreCase("https"))
        {
            IClientConfigurationService service = ClientConfigurationService
                    .getInstance();
            // All keystore, truststore, cipher and validation options are read from this one
            // configuration.
            String configName = "com.seldevia.ucf";
            IConfiguration config = service.getConfiguration(configName);
            SSLContext sc = SSLContext.getInstance("TLS");
            // Key managers are built before trust managers, so a keystore failure stops the
            // truststore from being read at all.
            KeyManager[] km = getKeyMgrs(config);
            TrustManager[] tm = getTrustMgrs(config);
            // A null key manager array makes TLS present no client certificate, and a null trust
            // manager array makes it fall back to the platform's default trust managers; the null
            // third argument selects the default SecureRandom.
            sc.init(km, tm, null);
            return sc.getSocketFactory();
        }
        return null;
    }

    /**
     * Get KeyManager objects to ready for SSL communication
     * 
     * @param config
     *            Configuration with option values
     * @return Set of key managers to be used while creating SSL sockets, or
     *         null if no keystore was found or it could not be loaded
     * @throws GeneralSecurityException
     *             Thrown when there was a security problem creating keystore,
     *             loading keys, or initializing managers
     * 
     */
    private static KeyManager[] getKeyMgrs(IConfiguration config)
            throws GeneralSecurityException
    {
        String keystoreName = config.getOptionValue("https.keystore.file");
        File keystoreFile = null;
        if (keystoreName == null)
        {
            keystoreFile = new File(UCFClientSystem.USER_HOME, DEFAULT_KEYSTORE);
        }
        else
        {
            keystoreFile = new File(keystoreName);
        }
        // A missing keystore is not an error: the client then offers no client certificate.
        if (!keystoreFile.exists() || !keystoreFile.isFile())
        {
            return null;
        }
        String pwdEncodingOptionName = "https.keystore.password.encoding";
        String pwdOptionName = "https.keystore.password";
        String keystorePwd = getPassword(config, pwdOptionName,
                pwdEncodingOptionName);
        // KeyStoreException from an unavailable JKS type is not caught here and reaches the
        // caller.
        KeyStore ks = KeyStore.getInstance("JKS");
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(keystoreFile);
            // A wrong password or corrupt file surfaces as IOException and is caught below, so the
            // client continues without key managers instead of failing.
            ks.load(fis, keystorePwd.toCharArray());
        }
        catch (IOException e)
        {
            ILogger logger = ClientFactory.getLogger();
            logger
                    .error(
                            SSLCustomSocketFactory.class,
                            "Failed initialize SSL keystore",
                            null,
                            e);
            return null;
        }
        catch (NoSuchAlgorithmException e)
        {
            ILogger logger = ClientFactory.getLogger();
            logger
                    .error(
                            SSLCustomSocketFactory.class,
                            "Failed initialize SSL keystore",
                            null,
                            e);
            return null;
        }
        catch (CertificateException e)
        {
            ILogger logger = ClientFactory.getLogger();
            logger
                    .error(
                            SSLCustomSocketFactory.class,
                            "Failed initialize SSL keystore",
                            null,
                            e);
            return null;
        }
        finally
        {
            // The stream is closed whether or not loading succeeded; a failing close is only
            // logged, so it never hides the load result.
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    ILogger logger = ClientFactory.getLogger();
                    logger.warn(null,
                            "Error in closing streams while getting Key Managers",
                            null, e);
                }
            }
        }
        // SunX509 is requested by name; if the provider lacks it, NoSuchAlgorithmException reaches
        // the caller.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        // The store password also unlocks each private key, so every key in the keystore must
        // share that password or init throws UnrecoverableKeyException.
        kmf.init(ks, keystorePwd.toCharArray());
        return kmf.getKeyManagers();
    }

   
   
    /**
     * Get trust managers to validate certificates sent by servers
     * 
     * @param config
     *            Configuration with option values
     * @return Set of trust managers to be used while creating SSL sockets, or
     *         null if host validation is on and no truststore was found
     * @throws IOException
     *             Thrown when there was a problem locating or obtaining
     *             resources required to create sockets
     * @throws GeneralSecurityException
     *             Thrown when there was a security problem creating keystore,
     *             loading certificates, or initializing managers
     * 
     */
    private static TrustManager[] getTrustMgrs(IConfiguration config)
            throws IOException, GeneralSecurityException
    {
        // check if host validation is enabled
        boolean isHostValidation = true;
        // When the option is absent, host validation stays on.
        String strHostValidation = config.getOptionValue("https.host.validation");
        if (strHostValidation != null)
        {
            // Boolean.valueOf yields true only for "true" in any case, so any other value, such as
            // "yes" or "1", turns host validation off.
            isHostValidation = Boolean.valueOf(strHostValidation).booleanValue();
        }
        if (isHostValidation)
            {
            // this codepath is used when validation is in place
            String strTruststore = config.getOptionValue("https.truststore.file");
            // The truststore password is deciphered before the file is checked, so a bad cipher
            // setup throws even when no truststore exists; the keystore path deciphers only after
            // finding its file.
            String truststorePwd = getPassword(config,
                    "https.truststore.password",
                    "https.truststore.password.encoding");
   
            File store;
   
            if (strTruststore == null)
            {
                store = new File(UCFClientSystem.USER_HOME, DEFAULT_TRUSTSTORE);
            }
            else
            {
               store = new File(strTruststore);
            }
            if (!store.exists() || !store.isFile())
            {
               // Returning null here does not disable validation: the SSL context then uses the
               // platform's default trust managers.
               return null;
            }
            TrustManager[] managers = new TrustManager[1];
            CombinedTrustManager manager = new CombinedTrustManager(store,
                                   truststorePwd);
            managers[0] = manager;
            return managers;
         }
         else
         {

            // here, just accept the cert as valid
            TrustManager[] managers = new TrustManager[1];
            NoValidationTrustMgr mgr = new NoValidationTrustMgr();
            managers[0] = mgr;
            return managers;
         }
   }
    /**
     * Used to decrypt passwords for keystores or truststores
     * 
     * @param config
     *            Configuration containing options
     * @param pwdOptionName
     *            Option name containing password
     * @param pwdEncodingOptionName
     *            Option name containing appropriate encoding for password
     * @return String representing the decrypted store password, or the default
     *         password if the option is not set
     * @throws GeneralSecurityException
     *             Thrown when there was a problem during decryption of the
     *             store password
     */
    private static String getPassword(IConfiguration config,
            String pwdOptionName, String pwdEncodingOptionName)
            throws GeneralSecurityException
    {

         // Look up the ciphered password option
        String encryptedPwd = config.getOptionValue(pwdOptionName);
        if (encryptedPwd == null)
        {
            // The default password is returned as is, without deciphering, so the encoding option
            // is ignored in this case.
            return DEFAULT_KEYSTORE_TRUSTSTORE_PWD;
        }
        ICipher cipher = null;
        // Decipher
        try
        {
            String cipherImplClass = config
                    .getOptionValue("cipher.implementation.class");
            // With no class configured, BaseCipher is built from this configuration. A named class
            // must implement ICipher and have an accessible no-argument constructor.
            if (cipherImplClass == null)
            {
                cipher = new BaseCipher(config);
            }
            else
            {
                try
                {
                    // Class.forName resolves the name with the class loader of this class.
                    Class<?> clazz = Class.forName(cipherImplClass);
                    // A class that does not implement ICipher fails this cast with an unchecked
                    // ClassCastException, which is not wrapped as a security failure.
                    cipher = (ICipher) clazz.newInstance();
                }
                catch (ClassNotFoundException e)
                {
                    throwGeneralSecurityException(e);
                }
                catch (IllegalAccessException e)
                {
                    throwGeneralSecurityException(e);
                }
                catch (InstantiationException e)
                {
                    throwGeneralSecurityException(e);
                }
            }
            String pwdEncoding = config.getOptionValue(pwdEncodingOptionName);
            if (pwdEncoding == null)
            {
                // The warning is logged on every call that lacks the option, once for the keystore
                // password and once for the truststore password.
                pwdEncoding = DEFAULT_PWD_ENCODING;
                ILogger logger = ClientFactory.getLogger();
                logger
                        .warn(
                                SSLCustomSocketFactory.class,
                                "Encoding not specified for " + pwdOptionName
                                        + "; Using " + pwdEncoding,
                                null,
                                null);
            }
            // The option holds Base64 text of the ciphered bytes: decode Base64, then decrypt,
            // then turn the bytes into characters.
            byte[] bs = Base64.decode(encryptedPwd);
            byte[] decrypted = cipher.decrypt(bs);
            // The charset must match the one used before ciphering. For example, "ä" in UTF-8 is
            // the two bytes C3 A4; decoded as US-ASCII they become two replacement characters, so
            // the password no longer matches.
            return new String(decrypted, pwdEncoding);
        }
        catch (UCFException e)
        {
            throwGeneralSecurityException(e);
        }
        catch (UnsupportedEncodingException e)
        {
            throwGeneralSecurityException(e);
        }
        // Reached only in theory, because throwGeneralSecurityException always throws; the method
        // still needs a return statement here.
        return null;
    }

    /**
     * Wraps the given cause in a GeneralSecurityException and throws it, so
     * that lower level problems are reported to the caller as security
     * failures.
     * 
     * @param cause
     *            The original cause of the exception
     * @throws GeneralSecurityException
     *             Always thrown; callers of this method never continue
     *             normally after the call.
     */
    private static void throwGeneralSecurityException(final Exception cause)
            throws GeneralSecurityException
    {
        // The exception carries no message of its own; the details come only from the cause.
        GeneralSecurityException e = new GeneralSecurityException();
        e.initCause(cause);
        throw e;
    }

    /**
     * Not supported in native HTTPS mode; use getConnectFactory() instead
     * @param connectInfo ConnectInfo POJO containing server and port information
     * @return never returns normally
     * @throws IOException see above
     */
    public Socket createSocket(IConnectInfo connectInfo)
            throws IOException
    {
        // This always throws an unchecked IllegalStateException, never the declared IOException.
        throw new IllegalStateException("Method can not be used in native HTTPS mode. "
                + "Please use getConnectFactory() to set the SSLSocketFactory on HTTPURLConnection");
    }

    /**
     * Get the secure context socket factory to be used with native HTTPS transfer
     * @return SSLSocketFactory
     */
    public SSLSocketFactory getConnectFactory()
    {
        //make sure site is secure
        if (m_factory != null)
         {
            return m_factory;
         }
      // Reached only when the factory was built for a protocol other than https.
      throw new IllegalStateException("Method can be used only for secure sockets");
    }
   
}
