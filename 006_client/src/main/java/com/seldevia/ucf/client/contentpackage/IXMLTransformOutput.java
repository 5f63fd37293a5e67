/*
 * Transform output held as an object id or a file, with no URL form; getDataType reports which.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IXMLTransformOutput {
  public static final int OBJECT_ID_TYPE = 0;
  public static final int FILE_TYPE      = 1;
  
  public String asObjectId();
  public IClientServerFile asFile();
  public int getDataType();
  public String getFormat();
}
