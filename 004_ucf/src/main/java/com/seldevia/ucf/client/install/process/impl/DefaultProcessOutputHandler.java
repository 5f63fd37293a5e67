package com.seldevia.ucf.client.install.process.impl;

/**
 * The default implementation of the {@link com.seldevia.ucf.client.install.process.impl.ProcessOutputHandler}.<br>
 *  This implementation does nothing with the output and only prints the stack trace in case of a exception
 * (to System.err) when {@link #handleException(Throwable) handleException} is called.
 *
 *
 */
public class DefaultProcessOutputHandler implements ProcessOutputHandler
{
    /**
     * Only prints the stack trace.
     *
     * @see com.seldevia.ucf.client.install.process.impl.ProcessOutputHandler#handleException(java.lang.Throwable)
     */
    public void handleException(Throwable e)
    {
        // Output lines are dropped, so a caller that needs the output must install its own
        // handler.
        e.printStackTrace();
    }

    /**
     * Does nothing.
     *
     * @see com.seldevia.ucf.client.install.process.impl.ProcessOutputHandler#handleOutput(java.lang.String)
     */
    public void handleOutput(String line)
    {
    }
}
