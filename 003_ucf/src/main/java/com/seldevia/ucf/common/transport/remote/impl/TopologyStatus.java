package com.seldevia.ucf.common.transport.remote.impl;

/**
 * What is known of a remote server's support for chunked uploads.
 */
public enum TopologyStatus {
    /**
     * UNKNOWN means no answer is recorded for the server, so neither upload mode can be assumed.
     */
    UNKNOWN, CHUNKED, NON_CHUNKED
}
