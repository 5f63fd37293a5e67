package com.seldevia.ucf.client.install.process.impl;

/**
 * Executes a process given by a process descriptor. <br>
 * If the process does not finish within its timeout it will be destroied.
 * 
 * 
 * @see ProcessDescriptor
 */
public class ProcessExec
{

    /**
     * Initializes with the process descriptor.
     * 
     * @param descriptor
     *            Description of the process to run
     */
    public ProcessExec(ProcessDescriptor descriptor)
    {
        m_processDescriptor = descriptor;
    }

    /**
     * Runs the given executable ProcessDescriptor. If the stream handler are not consuming data from its streams they
     * will block the process. All input and output streams will be closed when the process ends their read position on
     * the stream.
     * 
     */
    public void exec()
    {
        // The child runs in the descriptor's directory (this process's if it names none) and
        // inherits this process's environment.
        Process proc = null;
        try
        {
            Runtime rt = Runtime.getRuntime();

            // execute the command provided by the process descriptor
            proc = rt.exec(m_processDescriptor.getCmd(), null, m_processDescriptor.getDirectory());

            ProcessStreamReader errorReader = new ProcessStreamReader(proc.getErrorStream(),
                    m_processDescriptor.getErrorStreamHandler());
            ProcessStreamReader outputReader = new ProcessStreamReader(proc.getInputStream(),
                    m_processDescriptor.getOutputStreamHandler());

            // start the timeout watcher
            if (m_processDescriptor.getTimeout() != -1)
            {

                // set a process watcher thread if applicable
                m_watcher = new ProcessWatcher(proc, m_processDescriptor.getTimeout());
                // Daemon threads so a hung watcher or reader cannot keep the JVM alive.
                m_watcher.setDaemon(true);
                m_watcher.start();

            }

            // start reading the streams
            errorReader.setDaemon(true);
            // Both streams are drained in parallel; an undrained pipe can fill and block the
            // child, so waitFor would never return.
            errorReader.start();
            outputReader.setDaemon(true);
            outputReader.start();

            // wait for the process to terminate
            int exitCode = proc.waitFor();

            // Joining the readers ensures all output lines are handled before processEnded is
            // called.
            errorReader.join();
            outputReader.join();

            // after process end call the handler
            m_processDescriptor.getProcessResultHandler().processEnded(exitCode);
        }
        catch (Throwable t)
        {
            // Any failure, including a command that cannot start, reports CODE_UNKNOWN_PROBLEM;
            // CODE_FAIL_TO_START_PROCESS is not used here.
            m_processDescriptor.getProcessResultHandler().processCreationException(t);
            m_processDescriptor.getProcessResultHandler().processEnded(CODE_UNKNOWN_PROBLEM);
        }
        finally
        {
            if (m_watcher != null)
            {
                // Wakes the watcher early so it neither waits out the timeout nor destroys a
                // finished process.
                m_watcher.cancel();
            }
        }
    }

    private ProcessDescriptor m_processDescriptor = null;

    private ProcessWatcher m_watcher = null;

    public static final int CODE_OK = 0;

    public static final int CODE_FAIL_TO_START_PROCESS = 1;

    public static final int CODE_UNKNOWN_PROBLEM = 2;
}
