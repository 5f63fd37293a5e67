/*
 * Wraps failures of the invocation step as an InstallException, built from a resource ID with
 * optional parameter values, from a causing throwable, or from both; every constructor only
 * forwards to the superclass.
 */
package com.seldevia.ucf.client.install.launcher;

import com.seldevia.ucf.common.install.InstallException;

/**
 * Exceptions thrown by the UCF Invocation Service get encapsulated in this exception.
 */
public class InvocationException extends InstallException {
    public InvocationException(String resourceID) {
        super(resourceID);
    }

    public InvocationException(String resourceID, String[] paramValues) {
        super(resourceID, paramValues);
    }

    public InvocationException(Throwable cause) {
        super(cause);
    }

    public InvocationException(String resourceID, String[] paramValues, Throwable cause) {
        super(resourceID, paramValues, cause);
    }

}
