/*
 * Adds the server's answer for the chunk buffer size feature to the response list during session
 * negotiation, using the size that the base class holds.
 */
package com.seldevia.ucf.server.transport.negotiation.impl;

import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.negotiation.impl.ChunkBufferSizeHandler;

import java.util.List;

/**
 * Feature "alternative.chunking.buffer.size": on "Ready" the server tells the client the segment
 * size it configured, if any; "OK" needs nothing.
 */
class ServerChunkBufferSizeHandler extends ChunkBufferSizeHandler implements IServerFeatureHandler
{
    ServerChunkBufferSizeHandler(IConfiguration conf)
    {
        super(conf);
    }

    public void negotiateFeature(ServerSessionNegotiationArgs args, List featureResponses) throws TransportException
    {
        String command = args.getCommand();
        if ("Ready".equals(command))
        {
            // When the base class holds no size, nothing is added, so the client gets no entry for
            // this feature.
            if (m_configuredSize != null)
            {
                featureResponses.add(getFeatureName() + "=" + m_configuredSize);
            }
        }
        else if (!"OK".equals(command))
        {
            // Any command other than Ready or OK throws IllegalArgumentException rather than the
            // declared TransportException.
            throw new IllegalArgumentException("Unexpected command: " + command);
        }
    }
}
