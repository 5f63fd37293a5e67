/*
 * Declares a transport request: a command and version, parameters added through int, long, String
 * and boolean overloads that match the IParameter type codes, an attachment count, and
 * serialization onto a stream. The header constants name message sections, including the error and
 * heartbeat markers.
 */
package com.seldevia.ucf.common.transport;

import java.io.OutputStream;

public interface IRequest
{
  public static final String REQUEST_HEADER = "Request";
  public static final String MESSAGE_HEADER = "Message";
  public static final String RECOVERABLE_ERROR_HEADER = "RecoverableError";
  public static final String UNRECOVERABLE_ERROR_HEADER = "UnrecoverableError";
  public static final String HEARBEAT = "Heartbeat";

  public String getCommand();

  /**
   * The version is a String here, while IResponse.getVersion returns an int.
   */
  public String getVersion();

  public void addParameter(int i_param);

  public void addParameter(long i_param);

  public void addParameter(String i_param);

  public void addParameter(boolean i_param);

  public int getParameterCount();

  public IParameter[] getParameters();

  public int getAttachmentCount();

  public void serialize(OutputStream i_ostream)
      throws TransportStreamException;
}
