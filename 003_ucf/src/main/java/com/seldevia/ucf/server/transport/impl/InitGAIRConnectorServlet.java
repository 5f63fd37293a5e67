package com.seldevia.ucf.server.transport.impl;

/**
 * Where the client's HTTP ("GAIR") connection starts: a message with uid -1 opens a new session
 * and runs its handshake; the rest is as in GAIRConnectorServlet.
 */
public class InitGAIRConnectorServlet extends GAIRConnectorServlet
{
    /**
     * Turns on the uid -1 branch of doPost, so only this servlet's mapping starts sessions.
     */
    protected boolean isInit()
    {
        return true;
    }
}
