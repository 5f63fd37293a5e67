package com.seldevia.ucf.client.util.impl;

import com.seldevia.ucf.client.install.installer.impl.OSInfo;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 *         UCFWinJNI is a singleton that acts as the interface to the native windows registry.
 */
public class UCFWinJNI
{

    /**
     * Use this method rather than the constructor to get an instance of this class.
     * This method will initialize and instance of the this class and load the native library; if this fails then it will throw
     * a runtime exception.
     * 
     * 
     * @return 
     */
    public static synchronized UCFWinJNI getInstance()
    {
        // Delegating with null means the default library for this JVM's architecture is loaded,
        // unless an earlier call already created the instance.
        return getInstance( null );
    }

    /**
     * Use this method rather than the constructor to get an instance of this class.
     * This method will initialize and instance of the this class and load the native library. If you pass in a "libFile" then
     * it will use that library rather than the default one; if this fails then it will throw a runtime exception.
     * If you do not pass in a libFile, you are telling UCFWinJNI to load the default library at runtime.
     * 
     * 
     * @param libFile 
     *          an absolute path to a library to load; This is how you tell UCFWinJNI what library to use rather than the
     *          default one.
     * @return
     */
    public static synchronized UCFWinJNI getInstance( File libFile )
    {
        // Only the first call constructs the instance; a libFile passed on any later call is
        // ignored.
        if ( m_instance == null )
        {
            if ( libFile == null )
                m_instance = new UCFWinJNI();
            else
                m_instance = new UCFWinJNI( libFile );
        }

        // A failed load stays on the cached instance, so every call throws again and the load is
        // never retried.
        Throwable t = m_instance.getInitializationError();
        if ( t != null )
        {
            // Only the cause's message and class name survive; the original Throwable and its
            // stack trace are not chained.
            String msg = t.getMessage() + "; " + t.getClass().getName();
            throw new RuntimeException( msg );
        }

        return m_instance;
    }

    /**
     * 
     * Get the proxy information associated with a particular URL. The first entry of the returned array
     * is replaced by a proxy URL, preferably one that uses the same protocol as the given URL; if none
     * matches, the first proxy in the list is used.
     * 
     * 
     * @param url -
     *          URL that you want proxy infor for
     * @return
     */
    public String[] getProxyInfo( URL url )
    {
        // The first entry of the native result is the raw proxy list; other entries are returned
        // to the caller untouched.
        String[] cprt = getProxyInfo( url.toExternalForm() );

        if ( cprt == null || cprt.length == 0 )
            return null;

        // A list with no semicolon still gives one token, so the space split also runs when the
        // semicolon split yields at most one token.
        String[] proxyList = parseProxyList( cprt[0], SEMI_COLON_DELIM );
        if ( proxyList == null || proxyList.length == 1 )
            proxyList = parseProxyList( cprt[0], SPACE_DELIM );

        if ( proxyList == null )
            return null;

        URL proxyURL = null;
        String defaultProtocol = url.getProtocol();
        // Cleared so the check after the loop can tell whether any proxy's protocol matched.
        cprt[0] = null;
        for ( int i = 0; i < proxyList.length; i++ )
        {
            // A malformed entry throws a RuntimeException here, ending the search even if a later
            // entry would have matched.
            proxyURL = constructURL( proxyList[i], defaultProtocol );
            if ( defaultProtocol.equals( proxyURL.getProtocol() ) )
            {
                cprt[0] = proxyURL.toExternalForm();
                break;
            }
        }

        if ( cprt[0] == null )
            cprt[0] = constructURL( proxyList[0], defaultProtocol ).toExternalForm();

        return cprt;
    }

    /**
     * Returns null for null or empty input, or when only delimiters are present, which lets the
     * caller try the other delimiter.
     */
    private static String[] parseProxyList( String proxies, String delim )
    {
        if ( proxies == null || proxies.length() == 0 )
            return null;

        StringTokenizer tokenizer = new StringTokenizer( proxies, delim );
        int numTokens = tokenizer.countTokens();
        if ( numTokens == 0 )
            return null;

        String[] proxyList = new String[numTokens];
        int i = 0;
        while ( tokenizer.hasMoreTokens() )
        {
            proxyList[i++] = tokenizer.nextToken();
        }

        return proxyList;
    }

    private static URL constructURL( String proxyStr, String defaultProtocol )
    {
        String protocol = null;
        // Only the first '=' separates the protocol prefix from the value.
        int eqIndex = proxyStr.indexOf( '=' );
        if ( eqIndex != -1 )
            protocol = proxyStr.substring( 0, eqIndex );

        URL retval = null;
        try
        {
            // The search starts after the '=' (or at 0), so a scheme already inside the value is
            // used as written and the prefix is dropped.
            int protocolSuffixIndex = proxyStr.indexOf( PROTOCOL_SUFFIX, eqIndex + 1 );
            if ( protocolSuffixIndex != -1 )
                retval = new URL( proxyStr.substring( eqIndex + 1 ) );
            else
            {
                if ( protocol == null )
                    protocol = defaultProtocol;

                // With no '=', eqIndex + 1 is 0 and the whole entry follows the added scheme.
                retval = new URL( protocol + "://" + proxyStr.substring( eqIndex + 1 ) );
            }
        }
        catch ( MalformedURLException e )
        {
            throw new RuntimeException( e.getMessage() + "; " + e.getClass().getName() );
        }

        return retval;
    }

    /* Registry Access methods */

    /**
     * Open the specified registry key. "keyName" specifies a '\' delimited path of sub-keys
     * under the specified start key. If "keyName" is null the start key is opened. the resulting HKEY is
     * returned by the function.
     */
    public native long RegOpenKey( long startKey, String keyName, int access ) throws WindowsNativeRegistryException;

    /**
     * Close the specified registry key.
     */
    public native void RegCloseKey( long hKey ) throws WindowsNativeRegistryException;

    /**
     * Deletes the specified registry key. "keyName" specifies a '\' delimited path of sub-keys
     * under the specified start key. The key must not have any sub-keys.
     * 
     */
    public native void RegDeleteKey( long startKey, String keyName ) throws WindowsNativeRegistryException;

    /**
     * Return the number of sub-keys in the specified key.
     */
    public native int RegQueryNumberOfSubkeys( long hKey ) throws WindowsNativeRegistryException;

    /**
     * Return the number of values in the specified key.
     */
    public native int RegQueryNumberOfValues( long hKey ) throws WindowsNativeRegistryException;

    /**
     * Return the name of the specified value in the specified key.
     */
    public native String RegQueryValueName( long hKey, int valueIndex ) throws WindowsNativeRegistryException;

    /**
     * Return the type of the specified value in the specified key.
     */
    public native int RegQueryValueType( long hKey, int valueIndex ) throws WindowsNativeRegistryException;

    /**
     * Return the keyName of the specified sub-key of the specified key.
     */
    public native String RegQueryKeyName( long hKey, int subkeyIndex ) throws WindowsNativeRegistryException;

    /**
     * Deletes the specified value in the specified key.
     */
    public native void RegDeleteValue( long startKey, String valueName ) throws WindowsNativeRegistryException;

    /**
     * Return an int associated with the name passed into the function
     * @param startKey
     * @param valueName
     * @return
     * @throws WindowsNativeRegistryException
     */
    public native int RegQueryIntValue( long startKey, String valueName ) throws WindowsNativeRegistryException;

    /**
     * Set an int with the specified value and name on the specified key
     * @param startKey
     * @param valueName
     * @param value
     * @throws WindowsNativeRegistryException
     */
    public native void RegSetIntValue( long startKey, String valueName, int value ) throws WindowsNativeRegistryException;

    /**
     * Return a string value associated with the registry key/valuename specified
     * @param startKey
     * @param valueName
     * @return
     * @throws WindowsNativeRegistryException
     */
    public native String RegQueryStringValue( long startKey, String valueName ) throws WindowsNativeRegistryException;

    /**
     * Set a string value with the specified name and value on the specified key
     * @param startKey
     * @param valueName
     * @param value
     * @throws WindowsNativeRegistryException
     */
    public native void RegSetStringValue( long startKey, String valueName, String value ) throws WindowsNativeRegistryException;

    /**
     * Return a byte array associated with the registry key/valuename specified
     * @param startKey
     * @param valueName
     * @return
     * @throws WindowsNativeRegistryException
     */    
    public native byte[] RegQueryBinaryValue(long startKey, String valueName) throws WindowsNativeRegistryException;
    
    /**
     * Set a binary value with specified name and value on the specified key
     * @param startKey
     * @param valueName
     * @param data
     * @throws WindowsNativeRegistryException
     */
    public native void RegSetBinaryValue(long startKey, String valueName, byte[] data) throws WindowsNativeRegistryException;
    
    /**
     * Returns an array of sub-keys of the specified key. Null is returned if no sub-keys exist.
     */
    public native String[] RegQuerySubKeys( long startKey ) throws WindowsNativeRegistryException;

    /**
     * Returns an array of value names of the specified key. Null is returned if there are no values.
     */
    public native String[] RegQueryValueNames( long startKey ) throws WindowsNativeRegistryException;

    /**
     * Returns a 2-D array of values. Null is returned if no values exist. The first element of the
     * second dimension is the name of the value. The second element is the type (as an integer).
     */
    public native String[][] RegQueryValues( long startKey ) throws WindowsNativeRegistryException;

    /* MISC native methods */

    /**
     * returns the application associated with a particular file extension
     * 
     * @param extension
     * @return
     */
    public native Hashtable getApplicationList( String extension );

    public native int openFileUsingVerb( String fileName, String extension );

    public native int openFileWithSpecificApplication( String fileName );

    public native String getEnvironmentVariable( String varName );

    public native int getFileAttributes( String fileName );

    public native void setFileAttributes( String fileName, int attributes );

    private native String[] getProxyInfo( String url );

    private native String getProxiesForURL( String url );

        
    /**
     * Only the exact strings "amd64" and "x86_64" count as 64-bit; any other value, such as "x86",
     * gives false, and a null osArch throws NullPointerException.
     */
    public static boolean isJVM64Bit(String osArch)
    {
        if(osArch.equals("amd64") || osArch.equals("x86_64"))
        {
            return true;
        }
        else
        {
         	return false;       	
        }
    }
    
    private UCFWinJNI()
    {
        try
        {
        	// The library is chosen by the JVM's architecture, because a JVM can only load a
        	// native library built for its own bitness.
        	if(isJVM64Bit(OSInfo.getOSArch()))
        	{
        		System.loadLibrary( "UCFWin64JNI" );
        	}
        	else
        	{
        		System.loadLibrary( "UCFWin32JNI" );
        	}
        }      
        catch ( Throwable t )
        {
            m_initializationError = t;
        }
    }

    private UCFWinJNI( File libFile )
    {
        try
        {   
            // An explicit libFile is loaded as given, with no architecture check; a load failure
            // is stored for getInstance to report.
            System.load( libFile.getAbsolutePath() );
        }
        catch ( Throwable t )
        {
            m_initializationError = t;
        }
    }

    private Throwable getInitializationError()
    {
        return m_initializationError;
    }

    private static UCFWinJNI m_instance = null;

    private Throwable m_initializationError = null;

    private static final String SEMI_COLON_DELIM = ";";

    private static final String SPACE_DELIM = " ";

    private static final String PROTOCOL_SUFFIX = "://";

    /**
     * Key for use in RegOpenKey that specifies a path relative to the HKEY_CURRENT_USER key.
     */
    public static final long HKEY_CURRENT_USER_ROOT = -2147483647L;

    /**
     * Key for use in RegOpenKey that specifies a path relative to the HKEY_LOCAL_MACHINE key.
     */
    public static final long HKEY_LOCAL_MACHINE_ROOT = -2147483646L;

    /**
     * Access value for use in RegOpenKey to indicate all access should be allowed.
     */
    public static final int ALL_ACCESS = 0;

    /**
     * Access value for use in RegOpenKey to indicate read access should be allowed.
     */
    public static final int READ_ACCESS = 1;

    /*
     * Windows File attributes
     */

    /**
     * A file that is read-only. Read/write operations can be performed on the file but not delete them.
     */
    public static final int FILE_ATTRIBUTE_READONLY = 0x00000001;

    /**
     * The file or directory is hidden. It is not included in an ordinary directory listing.
     */
    public static final int FILE_ATTRIBUTE_HIDDEN = 0x00000002;

    /**
     * A file or directory that the operating system uses a part of, or uses exclusively.
     */
    public static final int FILE_ATTRIBUTE_SYSTEM = 0x00000004;

    /**
     * A directory of file.
     */
    public static final int FILE_ATTRIBUTE_DIRECTORY = 0x00000010;

    /**
     * A file or directory that is an archive file or directory. Applications typically use this attribute to mark files for
     * backup or removal.
     */
    public static final int FILE_ATTRIBUTE_ARCHIVE = 0x00000020;

    /**
     * A file that does not have other attributes set. This attribute is valid only when used alone.
     */
    public static final int FILE_ATTRIBUTE_NORMAL = 0x00000080;

    /**
     * A file that is being used for temporary storage. File systems avoid writing data back to mass storage if sufficient cache
     * memory is available, because typically, an application deletes a temporary file after the handle is closed. In that scenario,
     * the system can entirely avoid writing the data.
     */
    public static final int FILE_ATTRIBUTE_TEMPORARY = 0x00000100;

    /**
     * A file or directory that is compressed. For a file, all of the data in the file is compressed. For a directory, compression
     * is the default for newly created files and subdirectories.
     */
    public static final int FILE_ATTRIBUTE_COMPRESSED = 0x00000800;

    /**
     * The data of a file is not available immediately. This attribute indicates that the file data is physically moved to offline
     * storage. This attribute is used by Remote Storage, which is the hierarchical storage management software. Applications should
     * not arbitrarily change this attribute.
     */
    public static final int FILE_ATTRIBUTE_OFFLINE = 0x00001000;

}
