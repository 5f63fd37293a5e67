/*
 * Declares a parameter with a numeric type code from the four constants, a value as an Object, and
 * a way to write itself to a stream.
 */
package com.seldevia.ucf.common.transport;

import java.io.IOException;
import java.io.OutputStream;

public interface IParameter
{
  public final static int PARAM_TYPE_INT = 1;
  public final static int PARAM_TYPE_STRING = 2;
  public final static int PARAM_TYPE_LONG = 3;
  public final static int PARAM_TYPE_BOOLEAN = 4;

  public int getType();

  public Object getValue();

  public void serialize(OutputStream i_ostream) throws IOException;
}
