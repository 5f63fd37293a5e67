/*
 * Parses and formats dates with the given SimpleDateFormat pattern, building a fresh formatter for
 * each call through newFormat.
 */
package com.seldevia.ucf.common.util.impl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting with SimpleDateFormat patterns; a null locale means the default one.
 */
public class DateTimeUtils
{
    public static Date parseStringToDate(String calValue, String format, Locale locale) throws ParseException
    {
        return newFormat(format, locale).parse(calValue);
    }

    public static String formatTime(long timeInMillisec, String format, Locale locale)
    {
        return newFormat(format, locale).format(new Date(timeInMillisec));
    }

    /**
     * A new formatter per call because SimpleDateFormat keeps mutable state and is not
     * thread-safe, so a shared one could garble concurrent results.
     */
    private static SimpleDateFormat newFormat(String format, Locale locale)
    {
        return new SimpleDateFormat(format, locale == null ? Locale.getDefault() : locale);
    }
}
