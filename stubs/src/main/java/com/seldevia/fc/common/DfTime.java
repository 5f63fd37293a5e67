// Stand-in for the content-server client library, which can't be had here: a time parsed from text
// with a SimpleDateFormat pattern. Its text form is the 14-digit yyyyMMddHHmmss layout that the
// package files use.
package com.seldevia.fc.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DfTime implements IDfTime
{
    public static final String DEFAULT_PATTERN = "yyyyMMddHHmmss";

    private final Date m_date;

    public DfTime(String value, String pattern)
    {
        try
        {
            m_date = new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern).parse(value);
        }
        catch (ParseException e)
        {
            throw new IllegalArgumentException("Time \"" + value + "\" does not match pattern \"" + pattern + "\"", e);
        }
    }

    public DfTime(Date date)
    {
        m_date = new Date(date.getTime());
    }

    public Date getDate()
    {
        return new Date(m_date.getTime());
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof DfTime && m_date.equals(((DfTime)o).m_date);
    }

    @Override
    public int hashCode()
    {
        return m_date.hashCode();
    }

    @Override
    public String toString()
    {
        return new SimpleDateFormat(DEFAULT_PATTERN).format(m_date);
    }
}
