package com.seldevia.ucf.server.transport.impl;

import java.io.IOException;

/**
 * Release and finish each receive the ServerSession they act on.
 */
public interface IReleasable
{
    /**
     * Releases any resources that need to be released.
     */
    public void release(ServerSession stream);

    public void finish(ServerSession stream);

    /**
     * Skips the head of the incoming message.
     */
    public void skipMessageHead() throws IOException;
}
