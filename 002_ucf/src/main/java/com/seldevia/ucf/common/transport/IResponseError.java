/*
 * Declares one response error as a code and message that can write itself to an output stream.
 */
package com.seldevia.ucf.common.transport;

import java.io.IOException;
import java.io.OutputStream;

public interface IResponseError
{
  public String getCode();

  public String getMessage();

  public void serialize(OutputStream i_ostream)
      throws IOException;
}
