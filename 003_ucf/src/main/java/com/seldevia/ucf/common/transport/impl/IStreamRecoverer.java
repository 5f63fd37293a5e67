/*
 * Declares a recoverer for an input stream. It has setters for a mode, an attachment number and an
 * offset, calls to ask for recovery, for attachment recovery and for a next connection, and access
 * to the resulting stream and the current ControlledInputStream.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.transport.TransportException;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public abstract interface IStreamRecoverer
{
  public abstract void askRecovery()
    throws IOException;

  public abstract void setMode(int paramInt);

  public abstract void setAttachmentNumb(int paramInt);

  public abstract void setOffset(long paramLong);

  public abstract InputStream getInputStream()
    throws TransportException, IOException;

  public abstract void setCurrentControl(ControlledInputStream paramControlledInputStream);

  public abstract void recoverAttachment()
    throws IOException;

  /**
   * Lets callers check whether recoverAttachment is available before they call it.
   */
  public abstract boolean supportsRecoverAttachment();

  public abstract boolean askNextConnection()
    throws MalformedURLException, TransportException;
}
