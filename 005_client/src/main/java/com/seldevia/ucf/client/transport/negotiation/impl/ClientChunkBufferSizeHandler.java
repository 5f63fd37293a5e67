package com.seldevia.ucf.client.transport.negotiation.impl;

import com.seldevia.ucf.client.transport.impl.IClientGAIRConnector;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.transport.negotiation.impl.ChunkBufferSizeHandler;

/**
 * Feature "alternative.chunking.buffer.size": the largest body segment sent in one HTTP request
 * when chunked transfer encoding is off. The client offers its configured size; the size the
 * server answers is used (the smaller of the two when both are set).
 */
class ClientChunkBufferSizeHandler extends ChunkBufferSizeHandler implements IClientFeatureHandler
{
    ClientChunkBufferSizeHandler(IConfiguration conf)
    {
        super(conf);
    }

    public String getRequestValue(boolean lastHandshakeFailed)
    {
        // null offers nothing when no size is configured.
        return m_configuredSize == null ? null : m_configuredSize.toString();
    }

    public String negotiate(String serverValue, boolean lastHandshakeFailed, IClientGAIRConnector connector)
    {
        Integer size = m_configuredSize;
        if (serverValue != null && serverValue.trim().length() > 0)
        {
            try
            {
                int server = Integer.parseInt(serverValue.trim());
                // A positive server size replaces the client's when it is smaller or the client
                // has none. For example, client 65536 and server 32768 give 32768. A zero,
                // negative or unparsable server value keeps the client's size.
                if (server > 0 && (size == null || server < size.intValue()))
                {
                    size = Integer.valueOf(server);
                }
            }
            catch (NumberFormatException e)
            {
                // keep the client's own size
            }
        }
        // With no usable size the connector is left unchanged and null is answered.
        if (size == null || size.intValue() <= 0)
        {
            return null;
        }
        connector.setAltChunkingBufferSize(size.intValue());
        return size.toString();
    }
}
