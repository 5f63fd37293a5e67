/*
 * Parses a string of name=value pairs separated by ';' into a map sorted by name. It uses a regex
 * compiled once in a static initializer. A value may contain an escaped "\;", which is unescaped
 * after matching.
 */
package com.seldevia.ucf.common.transport.negotiation.impl;

import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.logging.impl.LoggerFactory;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SessionNegotiationUtils 
{
    /**
     * Returns null rather than an empty map when the input holds no '=' at all, and a repeated
     * name keeps its last value. Example: "x=1;y=a\;b" gives {x=1, y=a;b}.
     */
    public static Map parseFeatures(String str)
    {
        Map retval = null;
        
        if (null != s_patternExc)
        {
            throw new RuntimeException(s_patternExc);
        }
        
        Matcher featureListMatcher = FEATURE_LIST_PATTERN.matcher(str);
        while (featureListMatcher.find())
        {
            if (null == retval)
            {
                retval = new TreeMap();
            }
            String featureName = featureListMatcher.group(1);
            String featureValue = featureListMatcher.group(2);
            
            // Only a value that matched an escaped ';' is changed, and then every backslash in it
            // is removed, not just those before ';'.
            if (0 <= featureValue.indexOf(';'))
            {
                featureValue = featureValue.replaceAll("\\\\", "");
            }
            retval.put(featureName, featureValue);
        }
        return retval;
    }
    
    
    // name=value pairs separated by ';', where a value may contain "\;"
    private final static String FEATURE_LIST_PATTERN_STRING = "([^=]*)=(((\\\\;)|[^;])*)(;|$)";    
    private static Pattern FEATURE_LIST_PATTERN = null;
    private static Throwable s_patternExc = null;
    /**
     * If compiling fails, the error is only logged and the pattern stays null.
     */
    static 
    {
        try
        {
            FEATURE_LIST_PATTERN = Pattern.compile(FEATURE_LIST_PATTERN_STRING);
        }
        catch (Throwable exc)
        {
            ILogger logger = LoggerFactory.getLogger();
            logger.fatal(SessionNegotiationUtils.class, "Unable to compile pattern: {0}", new String[] {FEATURE_LIST_PATTERN_STRING}, exc);
        }
    }
}
