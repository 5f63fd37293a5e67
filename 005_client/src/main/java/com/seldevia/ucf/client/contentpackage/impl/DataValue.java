/*
 * Stores a value as text together with a type code. Each typed accessor parses the text only when
 * the type code matches, and otherwise throws UnsupportedOperationException. asString returns the
 * raw text whatever the type.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IDataValue;
import com.seldevia.ucf.common.util.impl.DateTimeUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

public class DataValue
  implements IDataValue
{
  /**
   * Without a type code, the value is treated as STRING_TYPE.
   */
  public DataValue(String value)
  {
    m_value = null;
    m_value = value;
    m_dataType = STRING_TYPE;
  }

  public DataValue(String value, int dataType)
  {
    m_value = null;
    m_value = value;
    m_dataType = dataType;
  }

  public boolean asBoolean()
  {
    if(m_dataType == BOOLEAN_TYPE)
      return Boolean.valueOf((String)m_value).booleanValue();
    else
      throw new UnsupportedOperationException();
  }

  public String asString()
  {
    return (String)m_value;
  }

  public int asInteger()
  {
    if(m_dataType == INTEGER_TYPE)
      return Integer.valueOf((String)m_value).intValue();
    else
      throw new UnsupportedOperationException();
  }

  public double asDouble()
  {
    if(m_dataType == DOUBLE_TYPE)
      return Double.valueOf((String)m_value).doubleValue();
    else
      throw new UnsupportedOperationException();
  }

  /**
   * The text must follow the pattern yyyyMMddHHmmss. A parse failure is wrapped in
   * UnsupportedOperationException, so callers get the same exception type as for a type mismatch.
   */
  public Calendar asDateTime()
  {
    if(m_dataType == DATE_TIME_TYPE)
      try
      {
        Calendar result = Calendar.getInstance();
        result.setTime(DateTimeUtils.parseStringToDate((String)m_value, "yyyyMMddHHmmss", (Locale)null));
        return result;
      }
      catch(ParseException e)
      {
        throw new UnsupportedOperationException(e);
      }
    else
      throw new UnsupportedOperationException();
  }

  public int getDataType()
  {
    return m_dataType;
  }

  private Object m_value;
  private int m_dataType;

}
