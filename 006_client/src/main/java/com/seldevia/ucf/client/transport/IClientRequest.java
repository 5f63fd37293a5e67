package com.seldevia.ucf.client.transport;

import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportFileOutputException;

/**
 * Client Request interface.
 */
public interface IClientRequest
  extends IRequest
{

  /**
   * Gets the attachment as a stream
   *
   * @return A request attachment
   * @exception TransportException
   * @exception TransportFileOutputException
   */
  public   IAttachment     getAttachmentAsStream ()
    throws TransportException,
           TransportFileOutputException;

  /**
   * Gets the attachment as a file
   *
   * @param dir               The target of the attachment file
   * @return A request attachment
   */
  public   IAttachment     getAttachmentAsFile (String dir)
    throws TransportException,
           TransportFileOutputException;
           
  /**
   * Gets the attachment as a byte array stream
   *
   * @return A request attachment
   * @exception TransportException
   * @exception TransportFileOutputException
   */
  public   IAttachment     getAttachmentAsByteArrayStream ()
    throws TransportException,
           TransportFileOutputException;

  /**
   * Gets the handler session
   *
   * @return The session of this request
   */
  public   IClientSession  getSession();

}
