/*
 * An IRequest describing a file by its path plus a length and an offset; IRequestFactory can
 * create it with or without the length and offset.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.common.transport.IRequest;

public abstract interface IGetFileAndDeleteRequest
  extends IRequest
{
  public abstract String getSourceFilePath();
  
  public abstract long getLength();
  
  public abstract long getOffset();
}
