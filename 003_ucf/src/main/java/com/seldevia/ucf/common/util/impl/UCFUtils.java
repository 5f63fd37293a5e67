package com.seldevia.ucf.common.util.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.IConfigurationService;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.util.SoftwareVersion;
import com.seldevia.ucf.common.xml.impl.DCTMPIVersions;
import com.seldevia.ucf.common.xml.impl.XMLUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class UCFUtils {

    private static final int LOCK_POLL_INTERVAL = 1000;
    private static final int MAX_LOCK_ACQUIRE_ATTEMPTS = 200;
    private static final String DIGITS = "0123456789abcdef";
    private static final String ZIP_PROTOCOL = "zip";
    private static final String VFS_ZIP_PROTOCOL = "vfszip";
    private static final String METHOD_GET_CONFIG_SERVICE = "getConfigurationService";

    public static boolean isFileFromArchive(URL urlObj) {

        boolean bFileFromArchive = false;

        String urlObjPath = urlObj.getPath();
        if (isFileFromZip(urlObj)) {
            bFileFromArchive = true;
        } else {

            // Covers nested-archive paths such as "file:/x/a.jar!/b". The match is case-sensitive.
            if (urlObjPath.lastIndexOf(".war!") != -1 || urlObjPath.lastIndexOf(".ear!") != -1 || urlObjPath.lastIndexOf(".jar!") != -1) {
                bFileFromArchive = true;
            }
        }
        return bFileFromArchive;
    }

    private static boolean isFileFromZip(URL urlObj) {
        return urlObj.getProtocol().equals(ZIP_PROTOCOL) || urlObj.getProtocol().equals(VFS_ZIP_PROTOCOL);
    }

    /**
     * Retrieve the canonical path name of the given file object
     *
     * @param fileObj file object to retrieve the canonical path name
     * @return Canonical path name of the given file object
     */
    public static String canonicalizePath(File fileObj) {
        String retval = null;
        try {
            retval = fileObj.getCanonicalPath();
        } catch (IOException ie) {
            // If canonicalization fails, the absolute path is returned instead, with symbolic
            // links and ".." left unresolved.
            retval = fileObj.getAbsolutePath();
        }
        return retval;
    }


    /*
     * Lock file to prevent multiple writers in case of concurrent file accesses.
     */
    public static synchronized FileLock getLock(FileChannel channel, File file) throws UCFException {

        // Waits at most about 200 seconds: up to 200 tryLock attempts, with a 1000 ms sleep after
        // each failed one. The method is synchronized, so callers in this JVM wait their turn here
        // rather than competing for the lock.
        FileLock lock = null;
        int cnt = 0;
        try {
            do {
                lock = channel.tryLock();
                if (lock != null) {
                    break;
                } else {
                    Thread.sleep(LOCK_POLL_INTERVAL);
                }
                cnt++;
            } while (cnt < MAX_LOCK_ACQUIRE_ATTEMPTS);
        } catch (IOException ioe) {
            String[] args = new String[]{file.getAbsolutePath()};
            // An I/O error or an interrupt ends the wait at once and is reported with the same
            // error code as a timeout.
            throw new UCFException("UCF_E_LOCK_NOT_OBTAINED", args, ioe);
        } catch (InterruptedException e) {
            String[] args = new String[]{file.getAbsolutePath()};
            throw new UCFException("UCF_E_LOCK_NOT_OBTAINED", args, e);
        }
        // Reached when all attempts failed without an exception.
        if (lock == null) {
            String[] args = new String[]{file.getAbsolutePath()};
            throw new UCFException("UCF_E_LOCK_NOT_OBTAINED", args);
        }
        return lock;
    }

    /**
     * Search and replace all occurrences of one substring with another string.
     */
    public static String searchAndReplace(String s, String substring, String replacement) {

        // If any argument is null or empty, s is returned unchanged, so an empty replacement
        // cannot be used to delete text.
        if (s == null || s.length() == 0 || substring == null || substring.length() == 0 || replacement == null || replacement.length() == 0) {
            return s;
        }
        StringBuffer strBuff = null;

        int startIdx = 0;
        int matchIdx = 0;
        int currentStringSize = 0;
        int substringSize = substring.length();
        int stringSize = s.length();

        // Matches are non-overlapping and taken left to right. The search resumes after each
        // match, so replacement text is never rescanned. For example, "aaa" with "aa" replaced by
        // "b" gives "ba".
        while ((matchIdx = s.indexOf(substring, startIdx)) != -1) {
            // The buffer is created only on the first match, so when nothing matches the same
            // string instance is returned.
            if (strBuff == null) {
                strBuff = new StringBuffer(stringSize);
            }
            appendToBuffer(s, currentStringSize, matchIdx, strBuff);
            // do the replacement
            strBuff.append(replacement);
            startIdx = matchIdx + substringSize;
            // currentStringSize marks the start of the text not yet copied to the buffer.
            currentStringSize = startIdx;
        }

        if (strBuff != null) {
            appendToBuffer(s, currentStringSize, stringSize, strBuff);
            s = strBuff.toString();
        }

        return s;
    }

    /**
     * Reads the "debug.mode" option of the UCF configuration.
     */
    public static boolean isDebugMode(IConfigurationService configSrv) {

        IConfiguration configObj = configSrv.getConfiguration("com.seldevia.ucf");
        String debugFlag = configObj.getOptionValue("debug.mode");
        boolean isDebugOn = false;
        if (debugFlag != null) {
            // Only "true", in any letter case, turns debug mode on. A missing option or any other
            // value means off.
            isDebugOn = Boolean.valueOf(debugFlag);
        }

        return isDebugOn;
    }

    /**
     * Method used to return the stack trace to as a string instead of writing
     * it to a stream.
     *
     * @param aThrowable the throwable
     */
    public static String getStackTraceAsString(Throwable aThrowable) {
        final StringWriter result = new StringWriter(1024);
        final PrintWriter printWriter = new PrintWriter(result, false);
        aThrowable.printStackTrace(printWriter);
        // The writer is flushed before the text is read, so the whole trace is included.
        printWriter.flush();
        printWriter.close();
        return result.toString();
    }

    /**
     * Converts a range of the byte array into a lowercase hex string.
     *
     * @param b      input byte array
     * @param offset offset to start
     * @param len    number of bytes to convert
     * @return hex representation of the given bytes
     */
    public static String toHex(byte[] b, int offset, int len) {
        if (b == null)
            throw new NullPointerException();
        // The offset + len < 0 test catches int overflow of the sum.
        if (offset < 0 || offset > b.length || len < 0 || offset + len > b.length || offset + len < 0)
            throw new IndexOutOfBoundsException();

        StringBuffer buf = new StringBuffer();

        for (int i = offset, end = offset + len; i < end; i++) {
            // Masking stops sign extension, so a negative byte still indexes DIGITS within 0..15.
            // For example, byte 0xA5 gives v = 165, high nibble 10 ('a') and low nibble 5,
            // producing "a5".
            int v = b[i] & 0xFF;
            buf.append(DIGITS.charAt(v >> 4));
            buf.append(DIGITS.charAt(v & 0xF));
        }

        return buf.toString();
    }

    /**
     * Converts the whole byte array into a lowercase hex string.
     *
     * @param b Input byte array
     * @return hex representation of the given bytes
     */
    public static String toHex(byte[] b) {
        return toHex(b, 0, b.length);
    }

    /**
     * Append the substring in s bounded by start and end to the StringBuffer.
     */
    private static void appendToBuffer(String s, int start, int end, StringBuffer buff) {

        for (int i = start; i < end; i++) {
            buff.append(s.charAt(i));
        }
    }

    /**
     * Reads a positive buffer size from the UCF configuration, falling back to the default value.
     */
    public static int setBufferSize(String configNode, int defaultVal) {
        int ibufferSize = defaultVal;
        try {
            // ClientFactory is loaded by name, so this class does not depend on it at compile
            // time. When it cannot be found, the default is used.
            Class clsClientFactory = Class.forName("com.seldevia.ucf.client.ClientFactory");

            Constructor[] constructors = clsClientFactory.getConstructors();

            Object args[] = new Object[0];
            // Assumes the first public constructor takes no arguments.
            Object clsClientFactoryInstance = constructors[0].newInstance(args);

            Class types[] = new Class[0];
            Method method = clsClientFactory.getMethod(METHOD_GET_CONFIG_SERVICE, types);

            IConfigurationService configSrv = (IConfigurationService) method.invoke(clsClientFactoryInstance, args);

            IConfiguration nodeObj = configSrv.getConfiguration("com.seldevia.ucf");
            String bufferSize = nodeObj.getOptionValue(configNode);

            if (bufferSize != null) {
                try {
                    int tmpBufferSize = Integer.parseInt(bufferSize);
                    // Zero, negative or unparsable values leave the default in place. For example,
                    // "0" or "abc" returns defaultVal.
                    if (tmpBufferSize > 0) {
                        ibufferSize = tmpBufferSize;
                    }
                } catch (NumberFormatException ex) {
                    // Try default value
                }
            }
        } catch (IllegalAccessException ex) {
            // Ignore, try default
        } catch (InstantiationException ex1) {
            // Ignore, try default
        } catch (NoSuchMethodException ex1) {
            // Ignore, try default
        } catch (InvocationTargetException ex1) {
            // Ignore, try default
        } catch (ClassNotFoundException ex2) {
            // OK, don't have that class
        }

        return ibufferSize;

    }

    public static void writeStream(InputStream in, StringWriter stringWriter) throws IOException {
        int iRead;
        char[] ba = new char[4096];
        // No charset is given, so bytes are decoded with the platform default charset.
        InputStreamReader inreader = new InputStreamReader(in);
        for (iRead = inreader.read(ba, 0, 4096); iRead != -1; iRead = inreader.read(ba, 0, 4096)) {
            stringWriter.write(ba, 0, iRead);
        }
        // Closing the reader also closes in.
        inreader.close();
    }

    /*
     * Rejects packages whose compatibility version is newer than 5.3.0.
     */
    public static void checkCompatibleVersion(String pkgStr) throws UCFException {
        DCTMPIVersions versions = XMLUtils.getDCTMFileVersions(pkgStr);
        SoftwareVersion compatibleVersion = versions.getCompatibilityVersion();
        // Only strictly newer versions are rejected. A compatibility version equal to 5.3.0 is
        // accepted.
        if (compatibleVersion.compareTo(UCFConstants.SOFTWARE_VERSION_5_3_0) > 0) {
            String[] args = new String[]{UCFConstants.EMPTY_STRING};
            throw new UCFException("UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED", args);
        }
    }

    public static StringWriter copyInputStreamToString(InputStream in) throws UCFException {
        StringWriter stringWriter = new StringWriter();
        try {
            writeStream(in, stringWriter);
        } catch (IOException e) {
            throw new UCFException(e);
        }
        return stringWriter;
    }
}
