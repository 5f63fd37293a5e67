package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.transport.IProxyInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

/**
 * Transfers the content of one remote (ACS) URL. A connector is created for a protocol by an
 * IProtocolFactory and is then pointed at a URL with setUrl; it can be used for several requests
 * against that URL. Download goes through getInputStream, upload through getOutputStream, whose
 * stream hands the bytes back either as one streamed request (getOutputResponse) or as a series
 * of buffers (writeBuffer).
 */
public interface IRemoteContentConnector {

   /**
    * How uploads are framed: UNDEFINED lets the connector decide from what it knows of the remote
    * server, CHUNKED streams the body with chunked transfer encoding, ALTERNATIVE sends buffers of
    * known length.
    */
   enum PreferredChunking {
      /**
       * Only these three values exist; UNDEFINED is not a framing of its own but leaves the choice
       * between the other two to the connector.
       */
      UNDEFINED, CHUNKED, ALTERNATIVE
   }

   /**
    * Sets the URL the following requests go to, and the proxy given with the attachment (may be
    * null).
    */
   void setUrl(String url, IProxyInfo proxyInfo) throws MalformedURLException;

   /**
    * RemoteAttachment names this URL in its log when getInputStream fails, just before it gives
    * the URL up and moves on to the next one.
    */
   String getUrl();

   /**
    * Opens the content for reading from offset; length -1 means up to the end of the content.
    */
   InputStream getInputStream(long offset, long length) throws IOException;

   /**
    * Starts an upload; the returned stream's finish() gives the server's response.
    */
   RemoteOutputStream getOutputStream() throws IOException;

   /**
    * Sends one buffer of a buffered upload and returns the server's response to it.
    */
   InputStream writeBuffer(byte[] buffer, int offset, int length) throws IOException;

   /**
    * Ends a streamed upload and returns the server's response.
    */
   InputStream getOutputResponse() throws IOException;

   /**
    * Releases the current HTTP connection, if any.
    */
   void disconnect();
}
