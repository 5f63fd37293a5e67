/*
 * Holds one named, typed value for tracing: an object, a boxed primitive, or a lone combine
 * string. The object constructor takes the type from the runtime class's simple name and masks
 * String values whose name is password or starts with sensitive_. The primitive constructors box
 * the value and keep the given type. toString renders type, name and value on one line.
 */
package com.seldevia.ucf.common.tracing.core;

public class Parameter
{
  private Object  mValue;
  private boolean mPrimative;
  private String  mName;
  private String  mType;
  private String m_combine;

  public Parameter( Object i_Parameter, String i_Name, String i_Type)
  {
    String l_Class;

    // With a null value the type comes from i_Type; otherwise i_Type is ignored and the runtime
    // class decides.
    if( i_Parameter == null)
    {
      mType = i_Type;
    }
    else
    {
      l_Class = i_Parameter.getClass().getName();
      // Drops the package, so java.lang.String becomes String; a class with no dot in its name
      // keeps the full name.
      int idx = l_Class.lastIndexOf('.');
      if( idx == -1)
      {
        mType = l_Class;
      }
      else
      {
        mType = l_Class.substring( idx + 1);
      }
    }
    mName = i_Name;
    mPrimative = false;
    // mask sensitive string values
    if( (mType.equals("String")) && ( (mName.equals("password")) ||  (mName.startsWith("sensitive_")) ))
    {
      mValue = "******";
    }
    else
    {
      mValue = i_Parameter;
    }
    m_combine = null;
  }

  /**
   * None of the primitive constructors mask, whatever the name, and each sets the primitive flag.
   */
  public Parameter( int i_Parameter, String i_Name, String i_Type)
  {
    mType = i_Type;
    mName = i_Name;
    mPrimative = true;
    mValue = Integer.valueOf( i_Parameter);
    m_combine = null;
  }

  public Parameter( short i_Parameter, String i_Name, String i_Type)
  {
    mType = i_Type;
    mName = i_Name;
    mPrimative = true;
    mValue = Short.valueOf( i_Parameter);
    m_combine = null;
  }
  
  public Parameter( long i_Parameter, String i_Name, String i_Type)
  {
    mType = i_Type;
    mName = i_Name;
    mPrimative = true;
    mValue = Long.valueOf( i_Parameter);
    m_combine = null;
  }
  
  public Parameter( boolean i_Parameter, String i_Name, String i_Type)
  {
    mType = i_Type;
    mName = i_Name;
    mPrimative = true;
    mValue = Boolean.valueOf( i_Parameter);
    m_combine = null;
  }

  public Parameter( double i_Parameter, String i_Name, String i_Type)
  {
    mType = i_Type;
    mName = i_Name;
    mPrimative = true;
    mValue = Double.valueOf( i_Parameter);
    m_combine = null;
  }
  
  public Parameter( float i_Parameter, String i_Name, String i_Type)
  {
    mType = i_Type;
    mName = i_Name;
    mPrimative = true;
    mValue = Float.valueOf( i_Parameter);
    m_combine = null;
  }
  
  public Parameter( byte i_Parameter, String i_Name, String i_Type)
  {
    mType = i_Type;
    mName = i_Name;
    mPrimative = true;
    mValue = Byte.valueOf( i_Parameter);
    m_combine = null;
  }
  
  public Parameter( char i_Parameter, String i_Name, String i_Type)
  {
    mType = i_Type;
    mName = i_Name;
    mPrimative = true;
    mValue = Character.valueOf( i_Parameter);
    m_combine = null;
  }
  
  public Parameter(String i_Combine)
  {
    // Only the combine text is set; type, name and value stay null and the primitive flag stays
    // false, so toString gives null null = 'null'.
    m_combine = i_Combine;
  }
  @Override
  public String toString()
  {
    // For example, type Integer, name count and value 5 give Integer count = '5'.
    return ( mType + ' ' + mName + " = '" + mValue + '\'');
  }

  public Object getValue()
  {
    return (mValue);
  }

  public boolean isPrimative()
  {
    return (mPrimative);
  }

  public String getName()
  {
    return (mName);
  }

  public String getType()
  {
    return (mType);
  }

  public String getCombine()
  {
	  return m_combine;
  }
}
