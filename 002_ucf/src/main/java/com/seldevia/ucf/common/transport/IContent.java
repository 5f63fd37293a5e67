/*
 * Declares a content source opened as an InputStream, where opening may fail with IOException.
 */
package com.seldevia.ucf.common.transport;

import java.io.IOException;
import java.io.InputStream;

public interface IContent
{
  public InputStream getInputStream() throws IOException;
}
