package com.seldevia.ucf.client.transport.negotiation.impl;

import com.seldevia.ucf.client.transport.impl.IClientGAIRConnector;
import com.seldevia.ucf.common.transport.TransportException;

/**
 * Client half of one negotiable feature.
 */
interface IClientFeatureHandler
{
    /**
     * Must be unique among the registered handlers; the factory keys its map by this name.
     */
    String getFeatureName();

    /** Value offered to the server in the "Ready" message, or null to offer nothing. */
    String getRequestValue(boolean lastHandshakeFailed);

    /**
     * Applies the server's answer (null when the server said nothing about the feature) to the
     * connector and returns the value the client accepts, reported back with "OK" (null: nothing).
     */
    String negotiate(String serverValue, boolean lastHandshakeFailed, IClientGAIRConnector connector)
            throws TransportException;
}
