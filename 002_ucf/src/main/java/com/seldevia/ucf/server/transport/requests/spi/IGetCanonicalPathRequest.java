/*
 * An IRequest carrying a parent path and a child path; IRequestFactory builds it from either one
 * path or a parent and child pair.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.common.transport.IRequest;

public abstract interface IGetCanonicalPathRequest
  extends IRequest
{
  public abstract String getParentFilePath();
  
  public abstract String getChildFilePath();
}
