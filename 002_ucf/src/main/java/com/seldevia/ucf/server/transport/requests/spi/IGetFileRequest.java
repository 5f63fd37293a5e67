/*
 * A server request selecting a source file, a length and offset within it, and an int file type;
 * unlike IGetFileAndDeleteRequest, it extends IServerRequest.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.server.transport.IServerRequest;

public abstract interface IGetFileRequest
  extends IServerRequest
{
  public abstract String getSourceFilePath();
  
  public abstract long getLength();
  
  public abstract long getOffset();
  
  public abstract int getFileType();
}
