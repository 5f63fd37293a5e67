/*
 * Creates a remote content connector for a URL, either alone or together with a CurrentCookieSet
 * of cookies.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.transport.TransportStreamException;

public interface IProtocolFactory {

   IRemoteContentConnector getRemoteContentConnector(String url) throws TransportStreamException;

   IRemoteContentConnector getRemoteContentConnector(String url, CurrentCookieSet cookies) throws TransportStreamException;
}
