/*
 * Declares one method that takes two long values and returns an input stream, or throws
 * IOException.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.IOException;
import java.io.InputStream;

public abstract interface IRemoteConnectionRecoverer
{
  public abstract InputStream recover(long paramLong1, long paramLong2)
    throws IOException;
}
