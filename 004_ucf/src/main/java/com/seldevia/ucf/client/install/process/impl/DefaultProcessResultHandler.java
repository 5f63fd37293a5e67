package com.seldevia.ucf.client.install.process.impl;

/**
 * The default implementation of the {@link com.seldevia.ucf.client.install.process.impl.ProcessResultHandler}.<br>
 * This implementation does nothing. <p>
 *
 *
 * @see com.seldevia.ucf.client.install.process.impl.ProcessResultHandler
 */
public class DefaultProcessResultHandler implements ProcessResultHandler
{
    /**
     * Ignores the exit code, so failures are visible only through the stack trace below.
     */
    public void processEnded(int exitCode)
    {

    }

    /**
     * Only prints the stack trace.
     *
     * @see com.seldevia.ucf.client.install.process.impl.ProcessResultHandler#processCreationException(Throwable)
     */
    public void processCreationException(Throwable e)
    {
        e.printStackTrace();
    }
}
