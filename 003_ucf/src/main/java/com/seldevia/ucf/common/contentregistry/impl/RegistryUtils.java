/*
 * Parses and formats registry date strings in the fixed pattern "EEE MMM dd HH:mm:ss yyyy", packs
 * an item's existing alternate file paths into numbered attribute values of bounded length,
 * replaces whitespace characters with spaces, and canonicalizes paths. Every call into
 * DateTimeUtils, into the content item and into removeWhitespace, and the retry call inside
 * formatLastModified, is wrapped by Tracing calls: a before call, then an afterReturning call with
 * the result, or an afterThrowing call with the exception before it is rethrown unchanged. Each
 * wrapper needs a JoinPoint built from one of the static parts, which the static initializer sets
 * before any method can run.
 */
package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.util.impl.DateTimeUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Utility class with some helper functions.
 */
public class RegistryUtils {
    /**
     * Static descriptions of the traced call sites, one per site. Each is handed, with a fresh
     * JoinPoint, to the Tracing calls so the advice can tell which call it is observing;
     * PARSE_LAST_MODIFIED_JP, for instance, describes the Locale.US parse in
     * formatLastModified(String).
     */
    private static final JoinPoint.StaticPart PARSE_LAST_MODIFIED_JP;
    private static final JoinPoint.StaticPart FORMAT_LAST_MODIFIED_RETRY_JP;
    private static final JoinPoint.StaticPart PARSE_LAST_MODIFIED_FALLBACK_JP;
    private static final JoinPoint.StaticPart INVALID_DATE_FORMAT_JP;
    private static final JoinPoint.StaticPart FORMAT_LAST_MODIFIED_TIME_JP;
    private static final JoinPoint.StaticPart PARSE_HOUSE_KEEPING_JP;
    private static final JoinPoint.StaticPart FORMAT_HOUSE_KEEPING_JP;
    private static final JoinPoint.StaticPart GET_ALTERNATE_FILE_PATHS_JP;
    private static final JoinPoint.StaticPart REMOVE_WHITESPACE_JP;

    /**
     * Java date time format string
     */
    private static final String HOUSE_KEEPING_DATE_FORMAT_STR = "EEE MMM dd HH:mm:ss yyyy";

    /**
     * A value that fails to parse and starts with 'Thr' instead of 'Thu' gets
     * the 'Thr' string substituted by 'Thu' and the parsing re-run.
     */
    private static final String CORRECT_THU = "Thu";
    private static final String INCORRECT_THU = "Thr";

    /**
     * Calendar object is used to handle 'dates' but not relative time
     * durations.
     * 
     * @param value
     * @throws RegistryException
     */
    public static Calendar formatLastModified(String value)
            throws RegistryException {
        // Starts at the current time in the default time zone. setTime later replaces only the
        // instant, so the returned Calendar keeps the default time zone.
        Calendar result = Calendar.getInstance();
        try {
            String text = value;
            // The JoinPoint carries the three call arguments so Tracing can report them. It is
            // built before the before call and reused by the matching afterReturning or
            // afterThrowing call.
            JoinPoint point = Factory.makeJP(PARSE_LAST_MODIFIED_JP, null, null,
                    new Object[] { text, HOUSE_KEEPING_DATE_FORMAT_STR, Locale.US });
            Date date;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(PARSE_LAST_MODIFIED_JP, point);
                date = DateTimeUtils.parseStringToDate(text, HOUSE_KEEPING_DATE_FORMAT_STR, Locale.US);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(date, PARSE_LAST_MODIFIED_JP, point);
            } catch (Throwable t) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, PARSE_LAST_MODIFIED_JP, point);
                // Rethrowing the caught throwable keeps the original exception, so a
                // ParseException still reaches the catch below after afterThrowing has recorded
                // it.
                throw t;
            }
            // Reached only when parsing succeeds. A ParseException skips this line and leaves
            // result at the current time until a retry or fallback sets it.
            result.setTime(date);
        }
        catch (ParseException e) {
            // substitute 'Thr' by 'Thu' and retry
            if (value.startsWith(INCORRECT_THU)) {
                // substitute
                value = CORRECT_THU + value.substring(INCORRECT_THU.length());
                // Example: a value made of "Thr" and the rest of a date becomes "Thu" and the same
                // rest, because substring drops exactly the three replaced characters.
                String text = value;
                JoinPoint point = Factory.makeJP(FORMAT_LAST_MODIFIED_RETRY_JP, null, null, text);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(FORMAT_LAST_MODIFIED_RETRY_JP, point);
                    // The recursive call gets a value starting with "Thu", so it cannot enter this
                    // branch again. If its Locale.US parse fails, it goes straight to the
                    // locale-free fallback and may throw RegistryException, which propagates from
                    // here.
                    Calendar retried = formatLastModified(text);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(retried, FORMAT_LAST_MODIFIED_RETRY_JP, point);
                    result = retried;
                } catch (Throwable t) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, FORMAT_LAST_MODIFIED_RETRY_JP, point);
                    throw t;
                }
            }
            else {
                // A value not starting with "Thr" gets one more parse with a null locale, which
                // leaves the choice of locale to DateTimeUtils.
                try {
                    // Retry without an explicit locale as a last resort
                    String text = value;
                    JoinPoint point = Factory.makeJP(PARSE_LAST_MODIFIED_FALLBACK_JP, null, null,
                            new Object[] { text, HOUSE_KEEPING_DATE_FORMAT_STR, (Locale) null });
                    Date date;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(PARSE_LAST_MODIFIED_FALLBACK_JP, point);
                        date = DateTimeUtils.parseStringToDate(text, HOUSE_KEEPING_DATE_FORMAT_STR,
                                (Locale) null);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(date, PARSE_LAST_MODIFIED_FALLBACK_JP, point);
                    } catch (Throwable t) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, PARSE_LAST_MODIFIED_FALLBACK_JP, point);
                        throw t;
                    }
                    result.setTime(date);
                }
                catch (ParseException e1) {
                    // Only when both parses fail is the ParseException turned into a
                    // RegistryException with this error code and no message arguments. The caught
                    // exceptions are not attached to it.
                    String errorCode = "UCF_E_INVALID_DATE_FROMAT";
                    String[] arguments = UCFConstants.EMPTY_ARRAY;
                    JoinPoint point = Factory.makeJP(INVALID_DATE_FORMAT_JP, null, null, errorCode, arguments);
                    RegistryException error;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(INVALID_DATE_FORMAT_JP, point);
                        // The constructor call itself is traced, so Tracing sees the error object
                        // before it is thrown.
                        error = new RegistryException(
                                errorCode,
                                arguments);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error, INVALID_DATE_FORMAT_JP, point);
                    } catch (Throwable t) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, INVALID_DATE_FORMAT_JP, point);
                        throw t;
                    }
                    throw error;
                }
            }
        }
        return result;
    }

    /**
     * Formats the calendar's instant with the same pattern and Locale.US that the first parse
     * attempt in formatLastModified(String) uses.
     */
    public static String formatLastModified(Calendar value) {
        long timeInMillis = value.getTimeInMillis();
        JoinPoint point = Factory.makeJP(FORMAT_LAST_MODIFIED_TIME_JP, null, null,
                new Object[] { Conversions.longObject(timeInMillis), HOUSE_KEEPING_DATE_FORMAT_STR, Locale.US });
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(FORMAT_LAST_MODIFIED_TIME_JP, point);
            String formatted = DateTimeUtils.formatTime(timeInMillis,
                    HOUSE_KEEPING_DATE_FORMAT_STR, Locale.US);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(formatted, FORMAT_LAST_MODIFIED_TIME_JP, point);
            return formatted;
        } catch (Throwable t) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, FORMAT_LAST_MODIFIED_TIME_JP, point);
            throw t;
        }
    }

    /**
     * Unlike formatLastModified, this parser has no "Thr" repair and no RegistryException
     * wrapping. It passes a null locale, and a value that does not fit the pattern surfaces as the
     * ParseException from DateTimeUtils.
     */
    public static Calendar formatLastHouseKeeping(String value)
            throws ParseException {
        Calendar result = Calendar.getInstance();
        String text = value;
        JoinPoint point = Factory.makeJP(PARSE_HOUSE_KEEPING_JP, null, null,
                new Object[] { text, HOUSE_KEEPING_DATE_FORMAT_STR, (Locale) null });
        Date date;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(PARSE_HOUSE_KEEPING_JP, point);
            date = DateTimeUtils.parseStringToDate(text,
                    HOUSE_KEEPING_DATE_FORMAT_STR, (Locale) null);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(date, PARSE_HOUSE_KEEPING_JP, point);
        } catch (Throwable t) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, PARSE_HOUSE_KEEPING_JP, point);
            throw t;
        }
        result.setTime(date);
        return result;
    }

    /**
     * Counterpart of formatLastHouseKeeping(String): it uses the same pattern and the same null
     * locale, and passes the calendar's milliseconds to DateTimeUtils.formatTime.
     */
    public static String formatLastHouseKeeping(Calendar value) {
        long timeInMillis = value.getTimeInMillis();
        JoinPoint point = Factory.makeJP(FORMAT_HOUSE_KEEPING_JP, null, null,
                new Object[] { Conversions.longObject(timeInMillis), HOUSE_KEEPING_DATE_FORMAT_STR, (Locale) null });
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(FORMAT_HOUSE_KEEPING_JP, point);
            String formatted = DateTimeUtils.formatTime(timeInMillis,
                    HOUSE_KEEPING_DATE_FORMAT_STR, (Locale) null);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(formatted, FORMAT_HOUSE_KEEPING_JP, point);
            return formatted;
        } catch (Throwable t) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, FORMAT_HOUSE_KEEPING_JP, point);
            throw t;
        }
    }

    /**
     * Returns an attrs map to set the alternatefilepathattr property. Each of
     * the filepaths in the iterator are returned as a collection of putatively
     * multi-valued attributes to ensure that we remain with in the byte length
     * limit for each 'string' attribute.
     * 
     * @param viewedItem
     *            the item
     * @return a map to be used for setting alternate file paths. Each of the
     *         paths will be returned as a collection of values in distinct
     *         attributes to ensure that each attribute remains within the
     *         value length limit of 5120. Note that in theory it is possible
     *         that any one of these strings is longer than 5120 but we cannot
     *         do anything about that for now.
     */
    public static Map formatAlternateFilePaths(IRegistryContentItem viewedItem) {
        // LinkedHashMap keeps the keys "1", "2", "3" and so on in insertion order, matching the
        // order in which the chunks are filled.
        Map map = new LinkedHashMap();
        // Created lazily for the first path, so an item with no alternate paths leaves it null and
        // gets an empty map.
        StringBuffer filePathsBuffer = null;
        String filePath = null;
        int currAtrrName = 1;
        IRegistryContentItem item = viewedItem;
        JoinPoint point = Factory.makeJP(GET_ALTERNATE_FILE_PATHS_JP, null, item);
        Iterator it;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(GET_ALTERNATE_FILE_PATHS_JP, point);
            it = item.getAlternateFilePaths();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(it, GET_ALTERNATE_FILE_PATHS_JP, point);
        } catch (Throwable t) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, GET_ALTERNATE_FILE_PATHS_JP, point);
            throw t;
        }
        
        // Each path that exists on disk is joined to the current chunk with "<" as the separator.
        // A chunk is closed and stored once the next path would make it reach 5120 characters.
        while (it.hasNext()) {
            if (filePathsBuffer == null)
                filePathsBuffer = new StringBuffer(
                        5120);
            filePath = (String) it.next();
            // check for existance
            if (new File(filePath).exists()) {
                // The separator counts toward the length only when the chunk already holds a path.
                int numCharsToAdd = filePath.length();
                int filePathsBufferLen = filePathsBuffer.length();
                if (filePathsBufferLen > 0)
                    numCharsToAdd += "<".length();
                // The strict less-than keeps every chunk built here below 5120 characters.
                // Example: a 5000-character chunk plus a 200-character path needs 5000 + 200 + 1 =
                // 5201, which fails, so the chunk is stored under the current key and the path
                // opens the next chunk. A 100-character path would need 5101 and is appended.
                if (filePathsBufferLen + numCharsToAdd < 5120) {
                    if (filePathsBufferLen == 0)
                        filePathsBuffer.append(filePath);
                    else
                        filePathsBuffer.append("<")
                                .append(filePath);
                }
                else {
                    // The key is the decimal counter. Only this branch increments it, so the keys
                    // stay consecutive.
                    map.put(Integer.toString(currAtrrName), filePathsBuffer
                            .toString());
                    currAtrrName++;
                    // the path that did not fit starts the next attribute
                    filePathsBuffer = new StringBuffer(5120);
                    // The path that starts a new chunk is appended without a length check, so a
                    // single path of 5120 or more characters becomes a chunk of its own.
                    filePathsBuffer.append(filePath);
                }
            }
        }
        // Stores the last chunk, which is still open. It is skipped when no path existed on disk.
        if (filePathsBuffer != null && filePathsBuffer.length() != 0)
            map.put(Integer.toString(currAtrrName), filePathsBuffer.toString());
        return map;
    }
 
    /**
     * Returns a string removed of whitespace characters. Note that ' ' is not
     * replaced!
     * 
     * @param str
     *            the string
     * @return a string with all whitespace characters replaced by ' ', or an
     *         empty string for <code>null</code>.
     */
    public static final String convertStringWithoutWhitespace(String str) {
        // Null maps to the empty string instead of reaching removeWhitespace, which would fail on
        // value.toCharArray().
        if (str == null)
            return UCFConstants.EMPTY_STRING;
        else {
            String text = str;
            JoinPoint point = Factory.makeJP(REMOVE_WHITESPACE_JP, null, null, text);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(REMOVE_WHITESPACE_JP, point);
                // Despite the method's name, whitespace characters are replaced by spaces, not
                // dropped, so the string keeps its length.
                String cleaned = removeWhitespace(text);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(cleaned, REMOVE_WHITESPACE_JP, point);
                return cleaned;
            } catch (Throwable t) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, REMOVE_WHITESPACE_JP, point);
                throw t;
            }
        }
    }

    /**
     * Removes whitespaces from a string. Replaces whitespace chars like '\n',
     * '\t' etc. by ' '. Returns a new string object only if there was at least
     * one whitespace found, otherwise the original string is returned.
     * 
     * @param value
     *            the value
     * @return The string with all whitespace characters replaced by ' '.
     */
    public static String removeWhitespace(String value) {
        // Works on the char array copy from toCharArray, so the input string is left untouched.
        char[] buf = value.toCharArray();
        boolean hasWhitespace = false;
        for (int i = 0; i < buf.length; i++) {
            // Character.isWhitespace is true for ' ' as well, so a plain space is rewritten to
            // itself but still sets the flag. As a result, "a b" returns a new, equal string,
            // while "ab" returns the same object. Example: "a\tb\n" becomes "a b ".
            if (Character.isWhitespace(buf[i])) {
                buf[i] = ' ';
                hasWhitespace = true;
            }
        }
        if (hasWhitespace)
            return new String(buf);
        else
            return value;
    }
 
    /**
     * Returns the canonical form of the path, or its absolute form if the
     * canonical one cannot be determined. Blank paths become an empty string.
     * 
     * @param path
     * @return String
     */
    public static final String canonicalizePath(String path) {
        // Null passes through and is returned as null.
        if (path != null) {
            // A string made only of characters that trim removes becomes the empty string, rather
            // than resolving to the current directory.
            if (path.trim().length() == 0)
                path = UCFConstants.EMPTY_STRING;
            else {
                File f = new File(path);
                try {
                    // getCanonicalPath resolves "." and ".." segments and can consult the file
                    // system, which is why it may throw IOException.
                    path = f.getCanonicalPath();
                }
                catch (IOException e) {
                    // The fallback keeps the path usable: the absolute form only prefixes a
                    // relative path with the current directory, without resolving links.
                    path = f.getAbsolutePath();
                }
            }
        }
        return path;
    }    

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave a method that does not declare it,
        // because T is inferred as RuntimeException at the call site. The declared return type
        // lets callers write "throw sneakyThrow(...)", so the compiler treats the statement as
        // ending the block.
        throw (T) thrown;
    }
    
    static {
        try {
    // Class.forName declares a checked ClassNotFoundException, which a static initializer may not
    // throw directly. The surrounding try passes any such failure through sneakyThrow.
    Factory factory = new Factory("RegistryUtils.java", Class.forName("com.seldevia.ucf.common.contentregistry.impl.RegistryUtils"));
    // Each static part records the kind of call and the called member's signature: name, declaring
    // type, parameter types and names, declared exceptions and return type.
    // PARSE_LAST_MODIFIED_JP, PARSE_LAST_MODIFIED_FALLBACK_JP and PARSE_HOUSE_KEEPING_JP describe
    // the same parseStringToDate signature but are kept separate, one per call site.
    PARSE_LAST_MODIFIED_JP = factory.makeSJP("method-call", factory.makeMethodSig("9", "parseStringToDate", "com.seldevia.ucf.common.util.impl.DateTimeUtils", "java.lang.String:java.lang.String:java.util.Locale:", "calValue:format:locale:", "java.text.ParseException:", "java.util.Date"), 26);
    FORMAT_LAST_MODIFIED_RETRY_JP = factory.makeSJP("method-call", factory.makeMethodSig("9", "formatLastModified", "com.seldevia.ucf.common.contentregistry.impl.RegistryUtils", "java.lang.String:", "value:", "com.seldevia.ucf.common.contentregistry.RegistryException:", "java.util.Calendar"), 35);
    PARSE_LAST_MODIFIED_FALLBACK_JP = factory.makeSJP("method-call", factory.makeMethodSig("9", "parseStringToDate", "com.seldevia.ucf.common.util.impl.DateTimeUtils", "java.lang.String:java.lang.String:java.util.Locale:", "calValue:format:locale:", "java.text.ParseException:", "java.util.Date"), 42);
    // A constructor-call part, used to trace the creation of the RegistryException in
    // formatLastModified(String).
    INVALID_DATE_FORMAT_JP = factory.makeSJP("constructor-call", factory.makeConstructorSig("1", "com.seldevia.ucf.common.contentregistry.RegistryException", "java.lang.String:[Ljava.lang.Object;:", "errorCode:messageArguments:", ""), 46);
    FORMAT_LAST_MODIFIED_TIME_JP = factory.makeSJP("method-call", factory.makeMethodSig("9", "formatTime", "com.seldevia.ucf.common.util.impl.DateTimeUtils", "long:java.lang.String:java.util.Locale:", "timeInMillisec:format:locale:", "", "java.lang.String"), 56);
    PARSE_HOUSE_KEEPING_JP = factory.makeSJP("method-call", factory.makeMethodSig("9", "parseStringToDate", "com.seldevia.ucf.common.util.impl.DateTimeUtils", "java.lang.String:java.lang.String:java.util.Locale:", "calValue:format:locale:", "java.text.ParseException:", "java.util.Date"), 63);
    FORMAT_HOUSE_KEEPING_JP = factory.makeSJP("method-call", factory.makeMethodSig("9", "formatTime", "com.seldevia.ucf.common.util.impl.DateTimeUtils", "long:java.lang.String:java.util.Locale:", "timeInMillisec:format:locale:", "", "java.lang.String"), 69);
    GET_ALTERNATE_FILE_PATHS_JP = factory.makeSJP("method-call", factory.makeMethodSig("601", "getAlternateFilePaths", "com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem", "", "", "", "java.util.Iterator"), 89);
    REMOVE_WHITESPACE_JP = factory.makeSJP("method-call", factory.makeMethodSig("9", "removeWhitespace", "com.seldevia.ucf.common.contentregistry.impl.RegistryUtils", "java.lang.String:", "value:", "", "java.lang.String"), 134);
        } catch (Throwable undeclared$) {
            // An exception here fails class initialization, so this class cannot be used
            // afterwards.
            throw sneakyThrow(undeclared$);
        }
    }
}
