/*
 * Reads the client's chunked-encoding setting from configuration, offers it in the handshake, and
 * settles it against the server's answer, passing the outcome to the connector.
 */
package com.seldevia.ucf.client.transport.negotiation.impl;

import com.seldevia.ucf.client.transport.impl.IClientGAIRConnector;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.transport.negotiation.impl.IChunkedEncodingConstants;

/**
 * Feature "http11.chunked.transfer.encoding": whether request bodies go out with HTTP/1.1
 * chunked transfer encoding ("enabled", "disabled" or "enforced"). When it is disabled the client
 * sends bodies in segments of alternative.chunking.buffer.size bytes instead.
 */
class ClientChunkedEncodingHandler implements IClientFeatureHandler
{
    private final String m_configuredValue;

    ClientChunkedEncodingHandler(IConfiguration conf)
    {
        String value = conf == null ? null : conf.getOptionValue(IChunkedEncodingConstants.FEATURE_NAME);
        // The value is trimmed and lower-cased; anything other than disabled or enforced,
        // including a missing option or a null configuration, becomes enabled.
        value = value == null ? "" : value.trim().toLowerCase();
        if (!IChunkedEncodingConstants.DISABLED_VALUE.equals(value)
                && !IChunkedEncodingConstants.ENFORCED_VALUE.equals(value))
        {
            value = IChunkedEncodingConstants.ENABLED_VALUE;
        }
        m_configuredValue = value;
    }

    public String getFeatureName()
    {
        return IChunkedEncodingConstants.FEATURE_NAME;
    }

    public String getRequestValue(boolean lastHandshakeFailed)
    {
        // After a failed handshake, the client offers disabled whatever is configured.
        return lastHandshakeFailed ? IChunkedEncodingConstants.DISABLED_VALUE : m_configuredValue;
    }

    public String negotiate(String serverValue, boolean lastHandshakeFailed, IClientGAIRConnector connector)
    {
        String clientValue = getRequestValue(lastHandshakeFailed);
        boolean disable;
        // Server enforced always turns chunking on; server disabled turns it off unless the client
        // enforces it; any other server answer follows the client, so a configured enforced
        // against a server disabled gives enabled.
        if (IChunkedEncodingConstants.ENFORCED_VALUE.equals(serverValue))
        {
            disable = false;
        }
        else if (IChunkedEncodingConstants.DISABLED_VALUE.equals(serverValue))
        {
            disable = !IChunkedEncodingConstants.ENFORCED_VALUE.equals(clientValue);
        }
        else
        {
            disable = IChunkedEncodingConstants.DISABLED_VALUE.equals(clientValue);
        }
        connector.setHttp11ChunkingDisabled(disable);
        // The reported value is only ever enabled or disabled, never enforced.
        return disable ? IChunkedEncodingConstants.DISABLED_VALUE : IChunkedEncodingConstants.ENABLED_VALUE;
    }
}
