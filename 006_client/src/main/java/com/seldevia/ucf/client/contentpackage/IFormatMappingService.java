/*
 * Maps a file extension string to a format name, which is returned as a string.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IFormatMappingService {
  public String getFormatFromExtension( String extension );
}
