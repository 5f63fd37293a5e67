package com.seldevia.ucf.client.transport;

import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IResponse;

/**
 * Interface for result packages.
 * Result packages are objects returned by request handlers.
 *
 * @see com.seldevia.ucf.client.transport.IClientRequest
 */
public interface IResultPackage
{
  /**
   * Continue mode.
   */
  public static final int MODE_CONTINUE  = 0x0000;

  /**
   * Exit mode.
   */
  public static final int MODE_EXIT      = 0x0001;

  /**
   * Abort mode.
   */
  public static final int MODE_ABORT     = 0x0002;

  /**
   * Immediate exit mode.
   */
  public static final int MODE_EXIT_NOW  = 0x0004;

  /**
   * Returns the result's mode.
   *
   * @return A mode identifier (see flags)
   */
  public   int      getMode ();

  /**
   * Returns the result's response.
   *
   * @return The result response.
   */
  public   IResponse   getResponse ();

  /**
   * Returns the associated attachments
   *
   * @return The attachments
   */
  public   IAttachment[]   getAttachments ();

}
