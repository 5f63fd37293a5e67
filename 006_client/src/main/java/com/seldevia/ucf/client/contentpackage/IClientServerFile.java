/*
 * Pairs a client-side path with a server-side path for one file or directory, together with
 * directory and read-only flags, each set and read through paired accessors.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IClientServerFile {
  public void setClientFilePath( String path );
  public String getClientFilePath();
  public void setServerFilePath( String path );
  public String getServerFilePath();
  public void setIsDirectory( boolean isDirectory );
  public boolean isDirectory();
  public void setReadOnly( boolean isReadOnly );
  public boolean isReadOnly();
}
