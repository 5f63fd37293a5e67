/*
 * An IRequest with source and target file paths plus a read-only flag; the flag is the only member
 * here with a setter, so it can change after the request is built.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.common.transport.IRequest;

public abstract interface IPutFileRequest
  extends IRequest
{
  public abstract String getSourceFilePath();
  
  public abstract String getTargetFilePath();
  
  public abstract void setReadOnly(boolean readOnly);
  
  public abstract boolean isReadOnly();
}
