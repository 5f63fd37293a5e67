/*
 * An IRequest giving a file name, a flag for whether its text format should be analysed, and an
 * int file type.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.common.transport.IRequest;

public abstract interface IGetFileMetadataRequest
  extends IRequest
{
  public abstract String getFileName();
  
  public abstract boolean shouldAnalyseTextFormat();
  
  public abstract int getFileType();
}
