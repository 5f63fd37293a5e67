/*
 * Declares an output stream contract with close, flush and the three usual write forms, plus
 * finish and getContentLength, which reports a length as a long.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.IOException;

public abstract interface IUCFOutputStream
{
  public abstract void close()
    throws IOException;

  public abstract void flush()
    throws IOException;

  public abstract void write(int paramInt)
    throws IOException;

  public abstract void write(byte[] paramArrayOfByte)
    throws IOException;

  public abstract void write(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
    throws IOException;

  public abstract void finish()
    throws IOException;

  public abstract long getContentLength();
}
