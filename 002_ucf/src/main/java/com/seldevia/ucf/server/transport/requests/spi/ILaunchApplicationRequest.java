/*
 * An IRequest that describes a launch in one of two ways: several file paths with a command array,
 * or one file path with a launch mode.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.common.transport.IRequest;

public abstract interface ILaunchApplicationRequest
  extends IRequest
{
  /**
   * The launch mode values returned by getLaunchMode and accepted by the factory's launchMode
   * parameters are 1, 2 and 3, so 0 matches none of them.
   */
  public static final int VIEW_MODE = 1;
  public static final int EDIT_MODE = 2;
  public static final int TRY_EDIT_MODE = 3;
  
  public abstract String[] getFilePaths();
  
  public abstract String getFilePath();
  
  public abstract String[] getLaunchCommandArray();
  
  public abstract int getLaunchMode();
}
