/*
 * Declares a transport response. Like IRequest, it has a command, int, long, String and boolean
 * parameters, and an attachment count. It adds an array of IResponseError entries, and it is
 * written out through serialize.
 */
package com.seldevia.ucf.common.transport;

import java.io.IOException;
import java.io.OutputStream;

public interface IResponse
{
  public static final String RESPONSE_HEADER = "Response";
  public static final String MESSAGE_HEADER = "Message";
  public static final String INIT_MESSAGE_HEADER = "MessageInit";

  public int getVersion();

  public String getCommand();

  public void addParameter(int i_param);

  public void addParameter(long i_param);

  public void addParameter(String i_param);

  public void addParameter(boolean i_param);

  public int getParameterCount();

  public IParameter[] getParameters();

  public int getAttachmentCount();

  public int getErrorCount();

  public IResponseError[] getErrors();

  /**
   * Unlike IRequest.serialize, this may also throw a plain IOException.
   */
  public void serialize(OutputStream i_ostream)
      throws TransportStreamException , IOException;
}
