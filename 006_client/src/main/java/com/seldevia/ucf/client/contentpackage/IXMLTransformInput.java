/*
 * Transform input held as an object id, a file or a URL. getDataType reports which of the three it
 * is, and the accessor matching that code is the one to read.
 */
package com.seldevia.ucf.client.contentpackage;

import java.net.URL;

public interface IXMLTransformInput {
  public static final int OBJECT_ID_TYPE = 0;
  public static final int FILE_TYPE      = 1;
  public static final int URL_TYPE       = 2;

  public String asObjectId();
  public IClientServerFile asFile();
  public URL asURL();
  public int getDataType();
  public String getFormat();
}
