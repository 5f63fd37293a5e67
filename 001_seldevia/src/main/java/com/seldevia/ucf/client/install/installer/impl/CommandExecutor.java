/*
 * Runs one external command through ProcessExec, collects its standard output and error text, and
 * turns failure callbacks into an InvocationException. execute resets the shared fields, registers
 * the outer object as result handler and two inner handlers for the streams, and checks the error
 * code once exec returns. Code 1 marks a failure to create the process, and code 2 marks a nonzero
 * exit or a failure reading standard output. A failure reading standard error only adds its
 * message to the error buffer.
 */
package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.client.install.launcher.InvocationException;
import com.seldevia.ucf.client.install.process.impl.ProcessDescriptor;
import com.seldevia.ucf.client.install.process.impl.ProcessExec;
import com.seldevia.ucf.client.install.process.impl.ProcessOutputHandler;
import com.seldevia.ucf.client.install.process.impl.ProcessResultHandler;

public class CommandExecutor implements ProcessResultHandler
{
    public synchronized void execute(String cmd, String[] args, long timeout, String dir)
            throws InvocationException
    {
        // Buffers and error state are replaced on each call, so the getters reflect only the
        // latest execute; calling them before any execute fails on a null buffer.
        m_outputBuffer = new StringBuffer();
        m_errorBuffer = new StringBuffer();
        m_errorCode = 0;
        m_throwable = null;

        m_command = cmd;
        m_args = args;

        ProcessDescriptor processDescriptor = new ProcessDescriptor(cmd, args, dir, timeout);
        processDescriptor.setOutputStreamHandler(new StdOutHandler());
        processDescriptor.setErrorStreamHandler(new ErrorHandler());
        processDescriptor.setProcessResultHandler(this);

        ProcessExec pExec = new ProcessExec(processDescriptor);
        pExec.exec();

        // Only callbacks that have run by the time exec returns affect this check.
        if (m_errorCode != 0)
        {
            throw new InvocationException("UCF_E_PROCESS_INVOCATION_ERROR",
                    new String[] { processDescriptor.toString() }, m_throwable);
        }

    }

    public String getOutputBuffer()
    {
        return m_outputBuffer.toString();
    }

    public String getErrorBuffer()
    {
        return m_errorBuffer.toString();
    }

    // from ProcessResultHandler
    public synchronized void processEnded(int exitCode)
    {
        if (exitCode != 0)
        {
            m_errorCode = 2;
            // The message carries the error buffer as collected up to this callback.
            m_throwable = new RuntimeException(fullCommand() + " returned failure ("
                    + exitCode + "); error: " + getErrorBuffer());
        }
    }

    // from ProcessResultHandler

    public synchronized void processCreationException(Throwable throwable)
    {
        m_errorCode = 1;
        m_throwable = throwable;
    }

    private String fullCommand()
    {
        // Example: command ls with args -l and /tmp gives 'ls' '-l' '/tmp'; null args give just
        // 'ls'.
        if (m_args == null)
            return "'" + m_command + "'";

        StringBuffer cmd = new StringBuffer("'" + m_command + "'");
        if (m_args != null)
        {
            for (int i = 0; i < m_args.length; i++)
            {
                cmd.append(" '" + m_args[i] + "'");
            }
        }
        return cmd.toString();
    }

    private class StdOutHandler implements ProcessOutputHandler
    {
        public synchronized void handleOutput(String line)
        {
            // Lines are appended as received, with no separator added between them.
            m_outputBuffer.append(line);
        }

        public synchronized void handleException(Throwable throwable)
        {
            m_errorCode = 2;
            m_throwable = throwable;
        }
    }

    private class ErrorHandler implements ProcessOutputHandler
    {
        public synchronized void handleOutput(String line)
        {
            m_errorBuffer.append(line);
        }

        public synchronized void handleException(Throwable throwable)
        {
            m_errorBuffer.append(throwable.getMessage());
        }
    }

    private int m_errorCode = 0;
    private StringBuffer m_outputBuffer;
    private StringBuffer m_errorBuffer;

    private String m_command;
    private String[] m_args;

    private Throwable m_throwable = null;
}
