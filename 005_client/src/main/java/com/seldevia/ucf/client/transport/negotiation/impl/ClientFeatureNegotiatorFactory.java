package com.seldevia.ucf.client.transport.negotiation.impl;

import com.seldevia.ucf.common.configuration.IConfiguration;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the client's feature handlers, keyed by feature name, and hands them to every negotiator
 * it creates.
 */
public class ClientFeatureNegotiatorFactory
{
    private static ClientFeatureNegotiatorFactory s_instance = null;

    private final Map m_featureHandlers = new TreeMap();

    /** The configuration is read by the first call only. */
    public static synchronized ClientFeatureNegotiatorFactory getInstance(IConfiguration conf)
    {
        if (s_instance == null)
        {
            // The lock on this method keeps two first callers from building two instances.
            s_instance = new ClientFeatureNegotiatorFactory(conf);
        }
        return s_instance;
    }

    public ClientFeatureNegotiator create()
    {
        // Every negotiator shares this one map and the same handler instances.
        return new ClientFeatureNegotiator(m_featureHandlers);
    }

    private ClientFeatureNegotiatorFactory(IConfiguration conf)
    {
        add(new ClientChunkedEncodingHandler(conf));
        add(new ClientChunkBufferSizeHandler(conf));
        add(new ClientChunkingDisableHandler(conf));
    }

    private void add(IClientFeatureHandler handler)
    {
        // A handler whose name is already registered replaces the earlier one.
        m_featureHandlers.put(handler.getFeatureName(), handler);
    }
}
