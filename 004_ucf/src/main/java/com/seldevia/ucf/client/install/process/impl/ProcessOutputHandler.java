package com.seldevia.ucf.client.install.process.impl;

/**
 * Provides a simple interface for acting upon the output of a Process.
 *
 *
 * @see com.seldevia.ucf.client.install.process.impl.DefaultProcessOutputHandler
 */
public interface ProcessOutputHandler
{
    /**
     * Reads the output.
     * @param outputLine a line of the output
     */
    public void handleOutput(String outputLine);

    /**
     * Handles an exception.
     * @param e the exception
     */
    public void handleException(Throwable e);
}
