/*
 * Holds one response and the request it was paired with; both are set once in the constructor and
 * returned unchanged by the getters.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerRequest;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

public class RequestResponsePair
    implements IRequestResponsePair
{

    public RequestResponsePair(IServerResponse iserverresponse, ServerBaseRequest serverbaserequest)
    {
        m_request = serverbaserequest;
        m_response = iserverresponse;
    }

    public IServerResponse getResponse()
    {
        return m_response;
    }

    /**
     * May return null when the pair was built for a response with no matching request; the stored
     * ServerBaseRequest is returned as its IServerRequest type.
     */
    public IServerRequest getRequest()
    {
        return m_request;
    }

    private ServerBaseRequest m_request;
    private IServerResponse m_response;
}
