/*
 * Abstract protocol factory whose cookie-aware connector lookup ignores the cookie set and
 * delegates to the lookup that takes only the protocol.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.transport.TransportStreamException;

public abstract class BaseProtocolFactory implements IProtocolFactory
{

    public BaseProtocolFactory()
    {
    }

    @Override
	public IRemoteContentConnector getRemoteContentConnector(String protocol, CurrentCookieSet cookieSet)
            throws TransportStreamException
    {
        return getRemoteContentConnector(protocol);
    }

}
