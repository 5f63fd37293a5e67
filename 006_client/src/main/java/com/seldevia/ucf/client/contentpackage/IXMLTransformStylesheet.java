/*
 * Stylesheet source held as an object id, a file or a URL, with getDataType reporting which, plus
 * a string-keyed parameter map.
 */
package com.seldevia.ucf.client.contentpackage;

import java.net.URL;
import java.util.Iterator;

public interface IXMLTransformStylesheet {
  /**
   * These share values 0 to 2 with IXMLTransformInput's codes.
   */
  public static final int OBJECT_ID_TYPE = 0;
  public static final int FILE_TYPE      = 1;
  public static final int URL_TYPE       = 2;

  // Built-in stylesheet parameters
  public static final String PARAM_DMS_INPUT_OBJECT_ID = "DMS_INPUT_OBJECT_ID";
  
  public String asObjectId();
  public IClientServerFile asFile();
  public URL asURL();
  public int getDataType();
  /**
   * Names and values are strings; PARAM_DMS_INPUT_OBJECT_ID is a name already defined for callers
   * to use.
   */
  public void setParameter( String name, String val );
  public String getParameter( String name );
  public int getParameterCount();
  public Iterator getParameterNames();
}
