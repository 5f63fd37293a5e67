package com.seldevia.ucf.client.install.process.impl;

/**
 * This interface is for acting on the end of a watched process.
 *
 * @see com.seldevia.ucf.client.install.process.impl.DefaultProcessResultHandler
 */
public interface ProcessResultHandler
{
    /**
     * After the completion of the process this method is called.
     *
     * @param endState the end state of the completed process
     */
    public void processEnded(int endState);

    /**
     * Thrown if there occurs an exception while process creation
     *
     * @param e the occurred exception
     */
    public void processCreationException(Throwable e);
}
