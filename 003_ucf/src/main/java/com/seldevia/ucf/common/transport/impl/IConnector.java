/*
 * Declares one client connection: its streams and connected state, and prolog and epilog sends,
 * with or without a handshake argument. It also covers URL setup, skipping a response,
 * disconnecting, feature negotiation, and access to its SSL socket factory and output continuation
 * controller.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportStreamException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.net.ssl.SSLSocketFactory;

public interface IConnector {

   InputStream getInputStream() throws IOException;
   OutputStream getOutputStream() throws IOException;
   void disconnect() throws TransportStreamException, IOException;
   void sendProlog() throws IOException;
   void sendProlog(Object handshakeArg) throws IOException;
   void sendEpilog() throws IOException;
   void setUrl(String url) throws TransportException;
   boolean isConnected();
   void skipResponse();
   SSLSocketFactory getConnectFactory();
   Object getHandshakeArg();
   IOutputContinuationController getOutputContinuationController();
   String negotiateFeatures(String docbaseName, String enabledFeatures, boolean actionCycle) throws TransportException;
}
