/*
 * An IRequest naming a source and a target file path, each read through its own getter.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.common.transport.IRequest;

public abstract interface IRenameFileRequest
  extends IRequest
{
  public abstract String getSourceFilePath();
  
  public abstract String getTargetFilePath();
}
