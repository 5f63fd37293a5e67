/*
 * Typed value that can be read through one accessor per type, with getDataType returning one of
 * the type codes below.
 */
package com.seldevia.ucf.client.contentpackage;

import java.util.Calendar;

public interface IDataValue {
  /**
   * The codes are not contiguous: no constant has the value 3, which lies between STRING_TYPE and
   * DATE_TIME_TYPE.
   */
  public static final int BOOLEAN_TYPE = 0;
  public static final int INTEGER_TYPE = 1;
  public static final int STRING_TYPE  = 2;
  public static final int DATE_TIME_TYPE  = 4;
  public static final int DOUBLE_TYPE  = 5;

  public boolean asBoolean();
  public String asString();
  public int asInteger();
  public double asDouble();
  public Calendar asDateTime();

  public int getDataType();
}
