/*
 * Declares a recovery record with a status code and its string form, an attachment number and a
 * long offset, plus serialize to write the record to an output stream. Status code constants and a
 * header name string sit alongside.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.IOException;
import java.io.OutputStream;

public interface IRecovery
{
  public abstract int getStatus();

  public abstract String getStatusAsString();

  public abstract int getAttachmentNumber();

  public abstract long getAttachmentOffset();

  public abstract void serialize(OutputStream paramOutputStream)
    throws IOException;

  public static final int NOTHING_BROKEN = -1;
  public static final int REQUEST_BROKEN = 1;
  public static final int RESPONSE_BROKEN = 2;
  public static final int ATTACH_BROKEN = 3;
  public static final int OTHER_SIDE_BROKEN = 100;
  public static final String RECOVERY_HEADER = "Recovery";
}
