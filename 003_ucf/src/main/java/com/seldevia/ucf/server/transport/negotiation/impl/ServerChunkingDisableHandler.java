package com.seldevia.ucf.server.transport.negotiation.impl;

import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.transport.TransportException;

import java.util.List;

/**
 * Server specific request dispatcher for chunking negotiation.
 */
public class ServerChunkingDisableHandler implements IServerFeatureHandler {

    ////////////////////////////////////////////////////////////////////////////
    // Constants.
    ////////////////////////////////////////////////////////////////////////////

    public static final String EMPTY_STRING = "";
    public static final String FEATURE_RESPONSE_SEPARATOR = "=";
    public static final String CHUNKED_ENCODING_MODE_FEATURE_NAME = "chunked.encoding.mode";
    public static final int INITIAL_CAPACITY = 128;

    /**
     * The ChunkingDisableHandler constructor reads the chunking disable
     * feature value from the configuration.
     * 
     * @param conf  The configuration used to look up the chunked encoding
     *              mode option value.
     */
    public ServerChunkingDisableHandler(IConfiguration conf) {

        String chunkingDisableOptionValue = conf
                .getOptionValue(CHUNKED_ENCODING_MODE_FEATURE_NAME);
        // A null or empty option becomes "", so trim and toLowerCase never see null and the server
        // side then never counts as "none".
        String tmpVal = isNullOrEmpty(chunkingDisableOptionValue) ? EMPTY_STRING
                : chunkingDisableOptionValue;

        // Save the feature option value for retrieval later.
        m_chunkingDisableOptionValue = tmpVal.trim().toLowerCase();
    }

    /**
     * Return TRUE when the string argument value is either null or empty.
     * 
     * @param s a string argument object reference.
     * 
     * @return boolean TRUE when the string argument object is either null
     *            or an empty string.
     */
    private boolean isNullOrEmpty(String s) {
    	return s == null || s.equals(EMPTY_STRING);
    }

    /**
     * Return the name of this feature.
     * 
     * @return String The name of this feature.
     */
    public String getFeatureName() {
        // Must match CHUNKED_ENCODING_MODE_FEATURE_NAME: the same key names the configuration
        // option, the client value and the response prefix.
        return "chunked.encoding.mode";
    }

    /**
     * The negotiateFeature method dispatches the Ready and OK commands
     * of the server session negotiation.
     * 
     * @param args is an object that provides access point to all the 
     *        relevant objects that need to be processed.
     * @param featureResponses is a list of negotiation info that needs to be
     *        returned back to the client.
     *
     * @exception IllegalArgumentException is thrown when the command is
     *            neither Ready nor OK.
     */
    public void negotiateFeature(ServerSessionNegotiationArgs args,
            List featureResponses) throws TransportException {
        final String command = args.getCommand();

        // Process the remaining server session negotiation commands
        // which can be Ready or OK.
        if ("Ready".equals(command))
        	handleReadyNegotiation(args, featureResponses);
        else if ("OK".equals(command))
            handleOKNegotiation(args);
        else
            throw new IllegalArgumentException("Unexpected command: "
                    + command);
    }

    /**
     * The OK command negotiation method performs the server side
     * chunking negotiation.
     * 
     * @param args is an object that provides access point to all the 
     *        relevant objects that need to be processed.
     */
    private void handleOKNegotiation(ServerSessionNegotiationArgs args) {
        // Check request and server option values to determine if the client
        // must send the chunking data as is and not as chunked transfer 
        // encoded.
        final boolean disableChunking = shouldDisableChunking(args);

        // OK applies the decision to the session, while Ready only reports it; both evaluate the
        // same inputs, so the reported and applied results agree.
        if (disableChunking) {
            // Disable chunking for this ServerSession.
            args.getServerSession().setIsChunkingAllowed(false);
        } else {
            // Enable chunking for this ServerSession.
            args.getServerSession().setIsChunkingAllowed(true);
        }
    }

    /**
     * The Ready command negotiation method performs the server side
     * chunking negotiation and adds the negotiation result to the
     * feature responses.
     * 
     * @param args is an object that provides access point to all the 
     *        relevant objects that need to be processed.
     * @param featureResponses is a list of negotiation info that needs to be
     *        returned back to the client.
     */
    private void handleReadyNegotiation(ServerSessionNegotiationArgs args,
            List featureResponses) {
        // Check request and server option values to determine if the client
        // must send the chunking data as is and not as chunked transfer 
        // encoded.
        final boolean disableChunking = shouldDisableChunking(args);

        if (disableChunking) {
            // Disable the chunking feature option for this ServerSession.
            addFeatureResponse(featureResponses, "none");
        } else {
            // Allow the chunking feature option for this ServerSession.
            addFeatureResponse(featureResponses, "allow");
        }
    }

    /**
     * The addFeatureResponse method adds the feature name, negotiated
     * value of this feature to the given response list.
     * 
     * @param featureResponses is a list of negotiation info that needs to be
     *        returned back to the client.
     * @param response is the negotiated value of this feature.
     */
    private void addFeatureResponse(List featureResponses, String response) {
        // A null response adds nothing to the list.
        if (response != null) {
            final StringBuilder buffer = new StringBuilder(INITIAL_CAPACITY);
            // Produces "chunked.encoding.mode=none" or "chunked.encoding.mode=allow", 27
            // characters, well inside the initial capacity.
            buffer.append(getFeatureName()).append(FEATURE_RESPONSE_SEPARATOR)
                    .append(response);
            featureResponses.add(buffer.toString());
        }
    }

    /**
     * The shouldDisableChunking method evaluate the client request 
     * and server property to determine if the client should send a 
     * chunked data request or not.
     * 
     * @param args is an object that provides access point to all the 
     *        relevant objects that need to be processed.
     */
    private boolean shouldDisableChunking(ServerSessionNegotiationArgs args) {
        boolean result = false;

        // Retrieve the information sent in the client request.
        final String featureName = getFeatureName();
        // A missing client value gives null, which matches neither "none" nor "able", so chunking
        // stays allowed.
        final String value = args.getClientValue(featureName);

        // Check the feature value sent in the client request and 
        // the server property feature value to determine if the 
        // client is permitted to send chunked data requests or not.
        boolean isClientRequestChunkingDisabled = "none".equals(value);
        // The server option was trimmed and lowercased in the constructor, so a configured " NONE
        // " matches here, while the client value is compared exactly as sent.
        boolean isServerPropertyChunkingDisabled = "none".equals(m_chunkingDisableOptionValue);
        boolean isVersionInfoChunkingCompatible = "able".equals(value);

        // Since && binds tighter than ||, this reduces to: client sent "none", or client sent
        // "able" while the server option is "none". Client "none" disables regardless of the
        // server option; client "allow" or no value never disables.
        result = isClientRequestChunkingDisabled && isServerPropertyChunkingDisabled
                || isVersionInfoChunkingCompatible && isServerPropertyChunkingDisabled
                || isClientRequestChunkingDisabled;

        return result;
    }

    // Set by constructor and used by the negotiate feature.
    private String m_chunkingDisableOptionValue = EMPTY_STRING;
}
