package com.seldevia.ucf.client.transport.spi;

import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportFileOutputException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.spi.BaseRequest;

import java.io.InputStream;

/**
 * Basic client request that delegates attachment access to its session.
 */
public class ClientBaseRequest
  extends BaseRequest
  implements IClientRequest
{

  /**
   * The request session
   */
  private IClientSession m_session;

  /**
   * Constructs a new client request.
   *
   * @param in
   *          InputStream to handle
   * @param session
   *          the request session
   */
  public ClientBaseRequest(final InputStream in, final IClientSession session)
          throws TransportStreamException
  {
    // The superclass reads or wraps the stream first, and can throw TransportStreamException
    // before the session is stored.
    super(in);
    // The session is not checked for null. A null session only fails later, with
    // NullPointerException, when an attachment accessor is called.
    m_session = session;
  }

  /**
   * Gets the attachment as a stream from the session.
   *
   * @return A request attachment
   */
  public IAttachment getAttachmentAsStream()
          throws TransportException, TransportFileOutputException
  {
    // Attachments belong to the session, not to the request. Every request that shares the session
    // reads from the same attachment source.
    return m_session.getAttachmentAsStream();
  }

  /**
   * Gets the attachment as a file from the session.
   *
   * @param dir
   *          the target of the attachment file
   * @return A request attachment
   */
  public IAttachment getAttachmentAsFile(String dir)
          throws TransportException, TransportFileOutputException
  {
    // The directory is passed to the session unchanged, so any checking of it happens there.
    return m_session.getAttachmentAsFile(dir);
  }
  /**
   * Gets the attachment as a byte array stream from the session.
   *
   * @return A request attachment
   */
  public IAttachment getAttachmentAsByteArrayStream()
          throws TransportException, TransportFileOutputException
  {
    // Delegates to the session, just like the other attachment accessors.
    return m_session.getAttachmentAsByteArrayStream();
  }
  /**
   * Gets the handler session
   *
   * @return The session of this request
   */
  public IClientSession getSession()
  {
    return m_session;
  }

} // ClientBaseRequest
