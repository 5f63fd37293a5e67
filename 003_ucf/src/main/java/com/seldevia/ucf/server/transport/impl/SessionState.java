package com.seldevia.ucf.server.transport.impl;

/**
 * States a server session reports to its observers (see {@link SessionStateTracker}). The
 * package processors report entering and leaving their pre- and post-processing; the session
 * reports its own life cycle and every execute() call.
 */
public enum SessionState
{
    /** The session has been created and has no client yet. */
    CREATED,
    /** The handshake with the client has completed. */
    CONNECTED,
    /** execute() was called outside pre- and post-processing. */
    EXECUTE,
    /**
     * Reported by a package processor when its pre-processing starts; PREPROCESS_EXECUTE marks
     * execute() calls until PREPROCESS_EXIT.
     */
    PREPROCESS_ENTER,
    /** execute() was called during pre-processing. */
    PREPROCESS_EXECUTE,
    /**
     * Reported when pre-processing ends, whether or not execute() was called in it.
     */
    PREPROCESS_EXIT,
    /**
     * Reported by a package processor when its post-processing starts.
     */
    POSTPROCESS_ENTER,
    /** execute() was called during post-processing. */
    POSTPROCESS_EXECUTE,
    /**
     * Reported when post-processing ends.
     */
    POSTPROCESS_EXIT,
    /** release() was called: the client working storage was cleaned up, the session lives on. */
    RELEASED,
    /** The session was finished and removed from the pool. */
    FINISHED
}
