/*
 * A server-side response whose content BaseResponse parses from an input stream, and which
 * forwards every attachment request to the IServerSession it was built with. A second, protected
 * constructor builds a response from a request type, an error code and a message, and it stores no
 * session.
 */
package com.seldevia.ucf.server.transport.spi;

import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportFileOutputException;
import com.seldevia.ucf.common.transport.impl.ResponseError;
import com.seldevia.ucf.common.transport.spi.BaseResponse;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;

import java.io.IOException;
import java.io.InputStream;

public class ServerBaseResponse
  extends BaseResponse
  implements IServerResponse
{
  /**
   * Assigned only by the public constructor; all three attachment getters read it.
   */
  private IServerSession m_session;
  
  public ServerBaseResponse(InputStream is, IServerSession session)
    throws IOException
  {
    super(is);
    this.m_session = session;
  }
  
  /**
   * Passes only the request type to the superclass, then adds one ResponseError built from the
   * error code and message.
   */
  protected ServerBaseResponse(String requestType, String errorCode, String errorMsg)
  {
    super(requestType);
    
    addError(new ResponseError(errorCode, errorMsg));
  }
  
  /**
   * The three getters differ only in which session method they call: the stream form, the named
   * file form, or the in-memory byte array form.
   */
  public IAttachment getAttachmentAsStream()
    throws TransportException, TransportFileOutputException
  {
    return this.m_session.getAttachmentAsStream();
  }
  
  public IAttachment getAttachmentAsFile(String filename)
    throws TransportException, TransportFileOutputException
  {
    return this.m_session.getAttachmentAsFile(filename);
  }
  
  public IAttachment getAttachmentAsByteArrayStream()
    throws TransportException, TransportFileOutputException
  {
    return this.m_session.getAttachmentAsByteArrayStream();
  }
}
