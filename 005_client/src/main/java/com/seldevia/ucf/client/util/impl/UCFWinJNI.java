package com.seldevia.ucf.client.util.impl;

import com.seldevia.ucf.client.os.impl.ClientOSInfoService;
import com.seldevia.ucf.common.os.IOSInfoService;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class UCFWinJNI
{
    /**
     * Returns an instance of the class to access the native library.
     *
     * @param libFile - A File object representing the fully qualified path to the native JNI library.
     * @return the instance of UCFWinJNI
     * @throws RuntimeException if initialization of the UCFWinJNI object has detected an error.
     */
    public synchronized static UCFWinJNI getInstance(File libFile)
    {
        // Only the first call creates the instance; a libFile passed on any later call is ignored
        // and the library loaded first stays in use.
        if(m_instance == null)
        {
            if(libFile == null)
            {
                m_instance = new UCFWinJNI();
            }
            else
            {
                m_instance = new UCFWinJNI(libFile);
            }
        }

        // The stored load error is checked on every call, so a failed load keeps throwing for the
        // life of the class and is never retried.
        Throwable t = m_instance.getInitializationError();

        if (t != null)
        {
            // Only the message and class name are carried over; the original stack trace is lost.
            String s = t.getMessage() + "; " + t.getClass().getName();
            throw new RuntimeException(s);
        }

        return m_instance;
    }

    /**
     * Returns an instance of the class to access the native library.
     *
     * @return the instance of UCFWinJNI
     * @throws RuntimeException if initialization of the UCFWinJNI object has detected an error.
     */
    public synchronized static UCFWinJNI getInstance()
    {
        File libFile = null;

        return getInstance(libFile);
    }

    /**
     * A convenience method to return default proxy information for all
     * supported protocols.  If there is no proxy information for the protocol
     * specified by the calling URL then substitutes the first entry in the list.
     *
     * @param u the URL to get proxy for
     * @return the proxy information, whose first entry holds the selected proxy URL,
     *         or null if no proxy information is available
     * @throws RuntimeException if there is an error parsing the proxy information.
     */
    public String[] getProxyInfo(URL u)
    {
        String urlStr = u.toExternalForm();

        String[] retval = getProxyInfo(urlStr);

        if((retval == null) || (retval.length == 0))
        {
            return null;
        }

        String[] proxies = null;
        String   proxy   = retval[0];

        //first try the expected format - semicolon delimited.  If the format
        //turns out to be wrong, retry with the space delimiter (don't need to
        //try both every time, that is a waste).
        {
            // If the semicolon split yields nothing or a single token, the space split is tried
            // on the same string. A string with neither delimiter comes back as the same single
            // token, and an empty string also returns null.
            proxies = parseProxyList(proxy, SEMI_COLON_DELIM);

            if((proxies == null) || (proxies.length == 1))
            {
                proxies = parseProxyList(proxy, SPACE_DELIM);
            }
        }

        if(proxies == null)
        {
            return null;
        }

        URL     url                  = null;
        String  protocol             = null;
        boolean found                = false;
        String  protocolStr          = u.getProtocol();

        // Slot 0 is cleared before the search so that it ends holding either the matching proxy
        // or, when none matches, the first entry of the list; the other slots are returned
        // untouched.
        retval[0] = null;

        for(int i = 0; i < proxies.length; i++)
        {
            url = constructURL(proxies[i], protocolStr);
            protocol = url.getProtocol();
            if(protocolStr.equals(protocol))
            {
                found = true;
                retval[0] = url.toExternalForm();
                break;
            }
        }

        if(!found)
        {
            String uStr = constructURL(proxies[0], protocolStr).toExternalForm();
            retval[0] = uStr;
        }

        return retval;
    }

    //parses a proxy list string and returns an array of individual proxies that
    //adhere to the flexible format
    private static String[] parseProxyList(String p, String s)
    {
        if((p == null) || (p.length() == 0))
        {
            return null;
        }

        StringTokenizer st = new StringTokenizer(p, s);
        String[]        retval = null;

        // The count is taken first so the array is sized exactly to the number of non-empty
        // tokens; runs of delimiters produce no empty entries.
        int             numTokens = st.countTokens();

        // A string made only of delimiters gives zero tokens and is treated like an empty list.
        if(numTokens == 0)
        {
            return null;
        }

        retval = new String[numTokens];
        int          i         = 0;

        while (st.hasMoreTokens())
        {
            retval[i++] = st.nextToken();
        }

        return retval;
    }

    //returns a URL object based on the proxy string which adheres to our flexible format.
    //desired information is extracted and used to construct a URL object
    private static URL constructURL(String p, String defaultProtocolStr)
    {
        String protocol = null;
        URL retval = null;
        // When there is no '=', idx is -1, so idx + 1 is 0 and the whole string is used below.
        int idx = p.indexOf('=');

        if(idx != -1)
        {
            protocol = p.substring(0, idx);
        }

        try
        {
            int suffixIdx = p.indexOf(PROTOCOL_SUFFIX, idx + 1);

            if(suffixIdx != -1)
            {
                // Any text before the '=' is ignored here, so the scheme of the URL itself, not
                // the protocol label, decides whether this entry matches.
                retval = new URL(p.substring(idx + 1));
            }
            else
            {
                if(protocol == null)
                {
                    protocol = defaultProtocolStr;
                }
                protocol += PROTOCOL_SUFFIX;

                retval = new URL(protocol + p.substring(idx + 1));
            }
        }
        catch (MalformedURLException e)
        {
            // A malformed proxy entry aborts the whole lookup with an unchecked exception rather
            // than being skipped.
            String s = e.getMessage() + "; " + e.getClass().getName();
            throw new RuntimeException(s);
        }

        return retval;
    }

    /**
     * Constructor initialize the JNI, calls the native method to trigger the
     * loading of the library.  Any errors detected, will be stored for access by
     * the the static method getInstance.
     */
    private UCFWinJNI()
    {
        try
        {

            IOSInfoService osInfoSvc = ClientOSInfoService.getInstance();

            //the jvm architecture is checked, but the same library is loaded either way
            String jvm = osInfoSvc.getOSArch();

            // Both branches load the same library name.
            if (isJVM64Bit(jvm))
            {
            	System.loadLibrary("UCFWin32JNI");	                            	
            }
            else
            {
            	System.loadLibrary("UCFWin32JNI");
            }
        }
        catch (Throwable t)
        {
            // Any Throwable, including UnsatisfiedLinkError, is kept instead of thrown so that
            // getInstance can report it as a RuntimeException.
            m_initializationError = t;
        }
    }

    /**
     * Loads the native library from the given file.
     *
     * @param libFile the native JNI library to load
     */
    private UCFWinJNI(File libFile)
    {
        try
        {
            // The absolute path is used because System.load requires a full path, unlike
            // loadLibrary, which searches the library path.
            System.load(libFile.getAbsolutePath());
        }
        catch (Throwable t)
        {
            m_initializationError = t;
        }
    }

    /**
     * Returns a Throwable object that was generated by initialization code if
     * there was an error, null otherwise
     *
     * @return a Throwable object that was generated by initialization
     *         code if there was an error, null otherwise
     */
    private Throwable getInitializationError()
    {
        return m_initializationError;
    }

    //store info on any initialization errors, this allows us to throw exceptions
    //from the static method getInstance (which is used to instantiate this class)
    private Throwable m_initializationError = null;

    private static final String SEMI_COLON_DELIM = ";";
    private static final String SPACE_DELIM = " ";
    private static final String PROTOCOL_SUFFIX = "://";

    //Constants used to define the native windows Root HKEYs.
    public static final long HKEY_CURRENT_USER_ROOT  = 0x80000001;
    public static final long HKEY_LOCAL_MACHINE_ROOT = 0x80000002;

    // Constants used to define requested access to keys
    public static final int ALL_ACCESS = 0;
    public static final int READ_ACCESS = 1;

    //Windows defined file attributes.
    public static final int FILE_ATTRIBUTE_READONLY = 0x1;
    public static final int FILE_ATTRIBUTE_HIDDEN = 0x2;
    public static final int FILE_ATTRIBUTE_SYSTEM = 0x4;
    public static final int FILE_ATTRIBUTE_DIRECTORY = 0x10;
    public static final int FILE_ATTRIBUTE_ARCHIVE = 0x20;
    public static final int FILE_ATTRIBUTE_NORMAL = 0x80;
    public static final int FILE_ATTRIBUTE_TEMPORARY = 0x100;
    public static final int FILE_ATTRIBUTE_COMPRESSED = 0x800;
    public static final int FILE_ATTRIBUTE_OFFLINE = 0x1000;


    public native long RegOpenKey(long rootKey, String subKey, int requestedAccess)
         throws WindowsNativeRegistryException;

    public native void RegCloseKey(long rootKey)
         throws WindowsNativeRegistryException;

    public native void RegDeleteKey(long rootKey, String relativeKeyName)
         throws WindowsNativeRegistryException;

    public native int RegQueryNumberOfSubkeys(long rootKey)
         throws WindowsNativeRegistryException;

    public native int RegQueryNumberOfValues(long rootKey)
         throws WindowsNativeRegistryException;

    public native String RegQueryValueName(long rootKey, int index)
         throws WindowsNativeRegistryException;

    public native int RegQueryValueType(long rootKey, int index)
         throws WindowsNativeRegistryException;

    public native String RegQueryKeyName(long rootKey,int index)
         throws WindowsNativeRegistryException;

    public native void RegDeleteValue(long rootKey, String subKey)
         throws WindowsNativeRegistryException;

    public native int RegQueryIntValue(long rootKey, String subKey)
         throws WindowsNativeRegistryException;

    public native void RegSetIntValue(long rootKey, String subKey, int target)
         throws WindowsNativeRegistryException;

    public native String RegQueryStringValue(long rootKey, String subKey)
         throws WindowsNativeRegistryException;

    public native void RegSetStringValue(long rootKey, String subKey, String data)
         throws WindowsNativeRegistryException;

    public native byte[] RegQueryBinaryValue(long rootKey, String subKey)
         throws WindowsNativeRegistryException;

    public native void RegSetBinaryValue(long rootKey, String subKey, byte[] data)
         throws WindowsNativeRegistryException;

    public native String[] RegQuerySubKeys(long rootKey)
         throws WindowsNativeRegistryException;

    public native String[] RegQueryValueNames(long rootKey)
         throws WindowsNativeRegistryException;

    public native String[][] RegQueryValues(long rootKey)
         throws WindowsNativeRegistryException;

    public native Hashtable getApplicationList(String extensionString);

    public native int openFileUsingVerb(String fileName, String verbName);

    public native int openFileWithSpecificApplication(String fileName);

    public native String getEnvironmentVariable(String key);

    public native int getFileAttributes(String fileName);

    public native void setFileAttributes(String fileName, int attributes);

    //Method used to get the proxy information for the current user.
    //The parameter of this method is a URL formatted string indicating the URL
    //for which available proxy information is desired.  The first entry of the
    //returned array holds a list of proxies, e.g.
    //
    //<protocol>=<proxy address>:<proxy port>;<protocol>=<proxy address>:<proxy port>
    //
    //The Java counterpart (i.e. getProxyInfo(URL)) parses this list and picks
    //the entry matching the protocol of the URL.
    private native String[] getProxyInfo(String url);

    //the parameter of this method is a URL formatted string indicating the URL
    //for which available proxy information is desired.
    private native String getProxiesForURL(String url);

    //method used to determine if a given architecture name denotes a 64-bit jvm
    public static boolean isJVM64Bit(String jvm)
    {	
    	// The match is exact and case-sensitive, and a null argument throws NullPointerException.
    	return jvm.equals(ARCH_64_1) || jvm.equals(ARCH_64_2);
    }

    public static final String ARCH_64_1 = "amd64";
    public static final String ARCH_64_2 = "x86_64";

    /**
     * Guarded by the synchronized getInstance methods; all callers share one instance.
     */
    private static UCFWinJNI m_instance = null;
}
