package com.seldevia.ucf.client.transport.spi;

import com.seldevia.ucf.common.transport.TransportException;

/**
 * Exception raised if an exception occurs on a transport session that prevents
 * it from being directly redirected.
 * 
 */

public class CannotRedirectException extends TransportException {
    /**
     * Same as the three-argument form with no cause.
     */
    public CannotRedirectException(String key, Object[] args) {
        // The cause is null, so no underlying throwable is chained.
        this(key, args, null);
    }

    public CannotRedirectException(String key, Object[] args, Throwable t) {
        super(key, args, t);
    }

}
