package com.seldevia.ucf.client.install.process.impl;

/**
 * Watches a process and destroys it after a given amount of time has passed. Cancels the watching if the process has
 * finished before its timeout.
 * 
 * 
 */
public class ProcessWatcher extends Thread
{
    public ProcessWatcher(Process process, long timeout)
    {
        super("Process Watcher");
        m_process = process;
        m_timeout = timeout;

    }

    public synchronized void run()
    {
        try
        {
            // Waits up to the timeout, returning early when cancel calls notifyAll; a timeout of 0
            // waits until cancel.
            if (!m_canceled)
            {
                wait(m_timeout);
            }
        }
        catch (InterruptedException e)
        {
            // be quiet...
        }

        try
        {
            // cancel sets this flag under the same lock, so a cancelled watcher never destroys the
            // process.
            if (!m_canceled)
            {

                try
                {
                    // exitValue throws if the process is still running, in which case it is destroyed
                    m_process.exitValue();
                }
                catch (IllegalThreadStateException itse)
                {
                    // Destroyed only when still running; a process that has already exited is left
                    // alone.
                    m_process.destroy();
                }
            }
        }
        catch (Throwable ignore)
        {
            // do nothing
        }
    }

    public synchronized void cancel()
    {
        m_canceled = true;
        this.notifyAll();
    }

    private Process m_process;

    private long m_timeout;

    private boolean m_canceled = false;
}
