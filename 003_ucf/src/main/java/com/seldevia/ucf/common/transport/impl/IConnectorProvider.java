/*
 * Hands out remote content connectors, either the next one or a new one from reconnect, which
 * takes a retry flag.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.transport.TransportStreamException;

import java.net.MalformedURLException;

public interface IConnectorProvider {

   IRemoteContentConnector getNextConnector() throws TransportStreamException, MalformedURLException;

   IRemoteContentConnector reconnect(boolean retry) throws TransportStreamException, MalformedURLException;
}
