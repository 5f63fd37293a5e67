/*
 * Reads the client's chunking preference once from configuration, reduces it to one of three
 * constants, offers it in the handshake, and then records the outcome in the client session. The
 * same lastHandshakeFailed flag goes to both getRequestValue and negotiate, so the decision
 * matches what was offered. Either side saying NO_CHUNKING turns chunking off for the session.
 */
package com.seldevia.ucf.client.transport.negotiation.impl;

import com.seldevia.ucf.client.transport.impl.ClientSession;
import com.seldevia.ucf.client.transport.impl.IClientGAIRConnector;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.transport.negotiation.impl.IChunkedEncodingConstants;

/**
 * Feature "chunked.encoding.mode": whether attachments are framed in chunks. The client offers
 * "none" (never), "able" (can do without) or "allow" (wants it); the server answers "none" or
 * "allow" and both sides then use the same setting.
 */
class ClientChunkingDisableHandler implements IClientFeatureHandler
{
    static final String FEATURE_NAME = "chunked.encoding.mode";

    /**
     * After construction this is always NO_CHUNKING, ALLOW_CHUNKING or DISABLE_CHUNKING_ALLOWED,
     * never null.
     */
    private final String m_configuredValue;

    ClientChunkingDisableHandler(IConfiguration conf)
    {
        String value = conf == null ? null : conf.getOptionValue(FEATURE_NAME);
        // A null configuration or a missing option becomes the empty string, which matches neither
        // accepted value and so falls to the default below.
        value = value == null ? "" : value.trim().toLowerCase();
        if (!IChunkedEncodingConstants.NO_CHUNKING.equals(value)
                && !IChunkedEncodingConstants.ALLOW_CHUNKING.equals(value))
        {
            // Any other value, whether empty or unrecognised, becomes DISABLE_CHUNKING_ALLOWED.
            value = IChunkedEncodingConstants.DISABLE_CHUNKING_ALLOWED;
        }
        m_configuredValue = value;
    }

    public String getFeatureName()
    {
        return FEATURE_NAME;
    }

    public String getRequestValue(boolean lastHandshakeFailed)
    {
        // After a failed handshake the client offers NO_CHUNKING whatever is configured, so the
        // retry runs without chunking.
        return lastHandshakeFailed ? IChunkedEncodingConstants.NO_CHUNKING : m_configuredValue;
    }

    public String negotiate(String serverValue, boolean lastHandshakeFailed, IClientGAIRConnector connector)
    {
        // If the server sends ALLOW_CHUNKING and the client configured DISABLE_CHUNKING_ALLOWED,
        // neither side said NO_CHUNKING, so chunking is allowed. A null server value also leaves
        // the decision to the client's own offer.
        boolean disable = IChunkedEncodingConstants.NO_CHUNKING.equals(serverValue)
                || IChunkedEncodingConstants.NO_CHUNKING.equals(getRequestValue(lastHandshakeFailed));
        ClientSession session = connector.getClientSession();
        // Without a session nothing is recorded, but the accepted value is still returned.
        if (session != null)
        {
            session.setIsChunkingAllowed(!disable);
        }
        return disable ? IChunkedEncodingConstants.NO_CHUNKING : IChunkedEncodingConstants.ALLOW_CHUNKING;
    }
}
