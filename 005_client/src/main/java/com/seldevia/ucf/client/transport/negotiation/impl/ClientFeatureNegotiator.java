/*
 * Builds the feature string for one handshake step by visiting every handler in the shared map.
 * For an offer it asks each handler for its request value; for a server answer it passes each
 * handler that feature's server value and lets the handler update the connector. Handlers run in
 * the map's iteration order, which is feature-name order for the TreeMap the factory passes in.
 * The name=value pairs are collected in that order and joined by the base class's
 * buildResponseString.
 */
package com.seldevia.ucf.client.transport.negotiation.impl;

import com.seldevia.ucf.client.transport.impl.IClientGAIRConnector;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.negotiation.impl.FeatureNegotiator;
import com.seldevia.ucf.common.transport.negotiation.impl.SessionNegotiationUtils;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Client side feature negotiator. With no server features (the client's "Ready") it builds the
 * offer "name=value;..."; with the server's answer it applies each feature to the connector and
 * returns the accepted values, sent back with "OK".
 */
public class ClientFeatureNegotiator extends FeatureNegotiator
{
    ClientFeatureNegotiator(Map featureHandlers)
    {
        super(featureHandlers);
    }

    public String negotiateFeatures(String command, String features, boolean lastHandshakeFailed,
            IClientGAIRConnector connector) throws TransportException
    {
        List responses = new LinkedList();
        // An empty string is not parsed, so serverValues stays null and every handler receives a
        // null server value.
        Map serverValues = (features == null || features.length() == 0) ? null
                : SessionNegotiationUtils.parseFeatures(features);
        // Only null means "build an offer". An empty string counts as a server answer that names
        // no features, so the handlers still negotiate.
        boolean offer = features == null;
        for (Iterator it = m_featureHandlers.values().iterator(); it.hasNext();)
        {
            IClientFeatureHandler handler = (IClientFeatureHandler) it.next();
            String value;
            if (offer)
            {
                value = handler.getRequestValue(lastHandshakeFailed);
            }
            else
            {
                String serverValue = serverValues == null ? null : (String) serverValues.get(handler.getFeatureName());
                value = handler.negotiate(serverValue, lastHandshakeFailed, connector);
            }
            // A handler that returns null is left out of the string entirely.
            if (value != null)
            {
                // Pairs are separated by semicolons, so a semicolon inside a value is escaped with
                // a backslash. For example, feature x with value a;b becomes x=a\;b.
                responses.add(handler.getFeatureName() + "=" + value.replace(";", "\\;"));
            }
        }
        return buildResponseString(responses);
    }
}
