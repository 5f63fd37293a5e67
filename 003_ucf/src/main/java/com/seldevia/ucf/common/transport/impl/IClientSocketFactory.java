/*
 * Supplies an SSL socket factory and opens sockets for the target an IConnectInfo describes.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public interface IClientSocketFactory {

   SSLSocketFactory getConnectFactory();

   Socket createSocket(IConnectInfo connectInfo) throws IOException;
}
