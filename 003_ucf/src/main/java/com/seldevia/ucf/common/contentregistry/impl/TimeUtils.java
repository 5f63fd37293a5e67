package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.aspects.Tracing;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Utilities to deal with relative time durations, handling units of time
 * (seconds, minutes, hours, days).
 * For seconds, the unit designation is 's' (eg: 120s), for minutes it is 'm'
 * (eg: 60m), for hours it is 'h' (eg: 8h) and for days, the unit designation
 * is 'd' (eg: 7d). No unit designation signals days.
 */
public class TimeUtils {
    private static final JoinPoint.StaticPart TIME_WITH_EXTENSION_JP;
    private static final JoinPoint.StaticPart TIME_WITHOUT_EXTENSION_JP;
    private static final JoinPoint.StaticPart PARSE_TIME_JP;
    
    private TimeUtils() {
    }

    /**
     * Class encapsulating relative time as value and unit of time.
     */
    public static class Time {

        private String m_value = null;
        /**
         * The unit holds a java.util.Calendar field constant such as Calendar.SECOND or
         * Calendar.DATE, not a count.
         */
        private Integer m_timeUnit = null;

        /**
         * Creates a new Time instance.
         * 
         * @param value
         * @param timeUnit
         */
        public Time(String value, Integer timeUnit) {
            // The value is trimmed but not checked here. A null value throws right away, while
            // non-numeric text is accepted and fails only later, in getValue.
            m_value = value.trim();
            m_timeUnit = timeUnit;
        }

        /**
         * Accessor method for time value.
         * 
         * @return The value
         */
        public final Integer getValue() {
            // The value is parsed again on every call. Integer.parseInt throws
            // NumberFormatException for empty text, signs inside the text, or values outside the
            // int range.
            return Integer.parseInt(m_value);
        }

        /**
         * Accessor method for unit of time.
         * 
         * @return The unit
         */
        public final Integer getUnit() {
            return m_timeUnit;
        }

    }

    /**
     * Parses the given time string to yield a Time object that encapsulates
     * the relative time value and unit of time.
     * 
     * @param value
     *            The relative time string to be parsed.
     * @return The encapsulating Time object
     */
    private static Time parseTime(String value) {
        // default time unit
        int timeUnit = Calendar.DATE;
        // length of string
        int len = value.length();
        // presence of extension
        boolean hasTimeExt = false;
        // extract last char
        char lastChar = value.charAt(len - 1);
        // The unit letter is read only from the very last character. An empty string throws
        // StringIndexOutOfBoundsException before this switch is reached.
        switch (lastChar) {
            case 's':
            case 'S':
                timeUnit = Calendar.SECOND;
                hasTimeExt = true;
                break;
            case 'm':
            case 'M':
                timeUnit = Calendar.MINUTE;
                hasTimeExt = true;
                break;
            case 'h':
            case 'H':
                // Calendar.HOUR is the 12-hour field. Adding to it still moves the time by whole
                // hours.
                timeUnit = Calendar.HOUR;
                hasTimeExt = true;
                break;
            case 'd':
            case 'D':
                timeUnit = Calendar.DATE;
                hasTimeExt = true;
                break;
            // Without a unit letter, the whole string is the number and the unit stays in days, so
            // "7" is treated the same as "7d".
            default:
                break;
        }
        if (hasTimeExt) {
            // Only one letter is stripped, so "10 m" gives " 10", which Time trims to "10". The
            // input "m" alone gives an empty value, which later fails in getValue.
            String text = value.substring(0, len - 1);
            Integer unit = timeUnit;
            String textArg = text;
            JoinPoint point = Factory.makeJP(TIME_WITH_EXTENSION_JP, null, null, textArg, unit);
            try {
            	Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(TIME_WITH_EXTENSION_JP, point);
            	Time created;
            	Time createdResult = created = new Time(textArg, unit);
            	Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(created, TIME_WITH_EXTENSION_JP, point);
            	return createdResult;
            } catch (Throwable e) {
            	Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, TIME_WITH_EXTENSION_JP, point);
            	throw e;
            }
        } else {
            Integer unit = timeUnit;
            String text = value;
            JoinPoint point = Factory.makeJP(TIME_WITHOUT_EXTENSION_JP, null, null, text, unit);
            try {
            	Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(TIME_WITHOUT_EXTENSION_JP, point);
            	Time created;
            	Time createdResult = created = new Time(text, unit);
            	Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(created, TIME_WITHOUT_EXTENSION_JP, point);
            	return createdResult;
            } catch (Throwable e) {
            	Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, TIME_WITHOUT_EXTENSION_JP, point);
            	throw e;
            }
        }
    }

    /**
     * Parses the given time string to yield a Time object that encapsulates
     * the relative time value and unit of time. A value that is not a number
     * makes <code>Time.getValue</code> throw a NumberFormatException.
     * 
     * @param value
     *            time string to be parsed
     * @return The encapsulating Time object
     */
    public static Time getTime(String value) {
        // getTime adds tracing around parseTime and does not validate anything. A null value fails
        // inside parseTime when its length is read.
        String text = value;
        JoinPoint point = Factory.makeJP(PARSE_TIME_JP, null, null, text);
        try {
        	Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(PARSE_TIME_JP, point);
        	Time parsed;
        	Time parsedResult = parsed = parseTime(text);
        	Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parsed, PARSE_TIME_JP, point);
        	return parsedResult;
        } catch (Throwable e) {
        	Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, PARSE_TIME_JP, point);
        	throw e;
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        try {
    Factory factory = new Factory("TimeUtils.java", Class.forName("com.seldevia.ucf.common.contentregistry.impl.TimeUtils"));
    TIME_WITH_EXTENSION_JP = factory.makeSJP("constructor-call", factory.makeConstructorSig("1", "com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time", "java.lang.String:java.lang.Integer:", "value:timeUnit:", ""), 50);
    TIME_WITHOUT_EXTENSION_JP = factory.makeSJP("constructor-call", factory.makeConstructorSig("1", "com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time", "java.lang.String:java.lang.Integer:", "value:timeUnit:", ""), 52);
    PARSE_TIME_JP = factory.makeSJP("method-call", factory.makeMethodSig("a", "parseTime", "com.seldevia.ucf.common.contentregistry.impl.TimeUtils", "java.lang.String:", "value:", "", "com.seldevia.ucf.common.contentregistry.impl.TimeUtils$Time"), 58);
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }
}
