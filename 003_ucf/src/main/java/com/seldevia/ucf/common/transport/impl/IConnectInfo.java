/*
 * Describes a connection target through separate request and connect host and port getters, a
 * proxied flag, the protocol, the request path, and header extraction from an input stream.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.transport.spi.HeaderInfo;

import java.io.IOException;
import java.io.InputStream;

public interface IConnectInfo {

   boolean isProxied();

   String getProtocol() throws IOException;

   String getRequestHost();

   String getHost();

   int getRequestPort();

   int getPort();

   String getRequestPath();

   HeaderInfo extractHeaderInfo(InputStream in) throws IOException;

   String SECURE_GAIR_PROTOCOL = "https";
   /**
    * CR LF line ending, the same terminator HttpClientUtils.readLine looks for.
    */
   String NETWORK_EOL = "\r\n";
}
