package com.seldevia.ucf.client.transport;

import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IResponse;

/**
 * Collector interface. Collects responses and attachments.
 *
 * @see com.seldevia.ucf.client.transport.IResultPackage
 */
public interface IResponseCollector
{
  /**
   * Adds a response.
   *
   * @param response the response to be added
   */
  public void addResponse (IResultPackage response);

  /**
   * Accesses the responses
   *
   * @return The current responses
   */

  public IResponse[] getResponses ();

  /**
   * Gets the collected attachments.
   * @return array of attachments
   */
  IAttachment[] getAttachments();
}
