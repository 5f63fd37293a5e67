// Stand-in for the content-server client library, which can't be had here: a typed value that converts to the other types where the text allows it.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.DfTime;
import com.seldevia.fc.common.IDfTime;
import com.seldevia.fc.common.IDfValue;
import com.seldevia.operations.contentpackage.IDfDataValue;

public class DfDataValue implements IDfDataValue
{
    private final int m_type;
    private final Object m_value;

    public DfDataValue(String value)
    {
        this(IDfValue.DF_STRING, value);
    }

    public DfDataValue(boolean value)
    {
        this(IDfValue.DF_BOOLEAN, Boolean.valueOf(value));
    }

    public DfDataValue(int value)
    {
        this(IDfValue.DF_INTEGER, Integer.valueOf(value));
    }

    public DfDataValue(double value)
    {
        this(IDfValue.DF_DOUBLE, Double.valueOf(value));
    }

    public DfDataValue(IDfTime value)
    {
        this(IDfValue.DF_TIME, value);
    }

    private DfDataValue(int type, Object value)
    {
        m_type = type;
        m_value = value;
    }

    public int getDataType()
    {
        return m_type;
    }

    public boolean asBoolean()
    {
        switch (m_type)
        {
            case IDfValue.DF_BOOLEAN:
                return ((Boolean)m_value).booleanValue();
            case IDfValue.DF_INTEGER:
                return ((Integer)m_value).intValue() != 0;
            case IDfValue.DF_DOUBLE:
                return ((Double)m_value).doubleValue() != 0;
            case IDfValue.DF_STRING:
                String s = m_value == null ? "" : ((String)m_value).trim();
                return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equals("1");
            default:
                return false;
        }
    }

    public int asInteger()
    {
        switch (m_type)
        {
            case IDfValue.DF_BOOLEAN:
                return ((Boolean)m_value).booleanValue() ? 1 : 0;
            case IDfValue.DF_INTEGER:
                return ((Integer)m_value).intValue();
            case IDfValue.DF_DOUBLE:
                return (int)((Double)m_value).doubleValue();
            case IDfValue.DF_STRING:
                try
                {
                    return m_value == null ? 0 : (int)Double.parseDouble(((String)m_value).trim());
                }
                catch (NumberFormatException e)
                {
                    return 0;
                }
            default:
                return 0;
        }
    }

    public double asDouble()
    {
        switch (m_type)
        {
            case IDfValue.DF_DOUBLE:
                return ((Double)m_value).doubleValue();
            case IDfValue.DF_STRING:
                try
                {
                    return m_value == null ? 0 : Double.parseDouble(((String)m_value).trim());
                }
                catch (NumberFormatException e)
                {
                    return 0;
                }
            default:
                return asInteger();
        }
    }

    public String asString()
    {
        return m_value == null ? "" : m_value.toString();
    }

    /** @return the time, or null when the value is neither a time nor text in the yyyyMMddHHmmss layout */
    public IDfTime asDateTime()
    {
        if (m_type == IDfValue.DF_TIME)
            return (IDfTime)m_value;
        if (m_type == IDfValue.DF_STRING && m_value != null)
        {
            try
            {
                return new DfTime((String)m_value, DfTime.DEFAULT_PATTERN);
            }
            catch (IllegalArgumentException e)
            {
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof DfDataValue && ((DfDataValue)o).m_type == m_type
            && (m_value == null ? ((DfDataValue)o).m_value == null : m_value.equals(((DfDataValue)o).m_value));
    }

    @Override
    public int hashCode()
    {
        return m_type * 31 + (m_value == null ? 0 : m_value.hashCode());
    }

    @Override
    public String toString()
    {
        return asString();
    }
}
