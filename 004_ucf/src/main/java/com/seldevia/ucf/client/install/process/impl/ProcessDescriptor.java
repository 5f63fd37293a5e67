package com.seldevia.ucf.client.install.process.impl;

import com.seldevia.ucf.client.install.installer.impl.OSInfo;

import java.io.File;
import java.util.Vector;

/**
 * This class describes a process that should be executed. <br>
 * Providing a timeout for a process is disabled by default.
 * 
 * 
 * @see ProcessExec#exec()
 */
public class ProcessDescriptor
{

    /**
     * Constructor. No timeout is used by default.
     * 
     * @param cmd
     *            the command
     * @param args
     *            the processes arguments
     * @param directory
     *            the working directory
     */
    public ProcessDescriptor(String cmd, String[] args, String directory)
    {
        // The value -1 is the sentinel ProcessExec checks to skip the watcher thread.
        this(cmd, args, directory, -1); // -1 means no timeout
    }

    /**
     * Constructor.
     * 
     * @param cmd
     *            the command
     * @param args
     *            the processes arguments
     * @param directory
     *            the working directory
     * @param timeout
     *            the timeout in milliseconds after which the process is destroyed, -1 for none
     */
    public ProcessDescriptor(String cmd, String[] args, String directory, long timeout)
    {
        m_cmd = cmd;
        m_args = args;
        m_timeout = timeout;
        if (directory != null)
        {
            // A null directory leaves m_directory null; getDirectory then returns null.
            m_directory = new File(directory);
        }

        // Defaults guarantee non-null handlers so ProcessExec can call them without checks; the
        // setters accept null and would undo this.
        m_outputStreamHandler = new DefaultProcessOutputHandler();
        m_errorStreamHandler = new DefaultProcessOutputHandler();
        m_processResultHandler = new DefaultProcessResultHandler();
    }

    public long getTimeout()
    {
        return m_timeout;
    }

    public void setTimeout(long timeout)
    {
        m_timeout = timeout;
    }

    public void setCmd(String cmd)
    {
        m_cmd = cmd;
    }

    public String[] getCmd()
    {
        String[] result;

        // The command shape differs per platform: Windows passes tokens directly, Unix joins
        // everything into one shell string.
        if (OSInfo.isOSWindows())
        {
            result = createWindowsCommand();
        }
        else
        // assume Unix/Linux
        {
            result = createUnixCommand();
        }

        return result;
    }

    /**
     * Creates the Windows-style command.
     * 
     * @return the command as array of tokens
     */
    String[] createWindowsCommand()
    {

        Vector commandComponentsList = new Vector();

        // echo is a shell builtin, so it has to run through cmd
        if (m_cmd.startsWith("echo"))
        {
            commandComponentsList.addElement("cmd");
            commandComponentsList.addElement("/c");
        }

        // The command is quoted so a path with spaces stays one token; arguments are added
        // unquoted.
        StringBuffer formattedCommand = new StringBuffer("\"");

        formattedCommand.append(m_cmd);
        formattedCommand.append("\"");

        commandComponentsList.addElement(formattedCommand.toString());

        if (m_args != null)
        {
            for (int i = 0; i < m_args.length; i++)
            {
                commandComponentsList.addElement(m_args[i]);
            }
        }

        String[] result = new String[commandComponentsList.size()];
        commandComponentsList.copyInto(result);
        return result;
    }

    /**
     * Creates the UNIX-style command.
     * 
     * @return the command as array of tokens
     */
    String[] createUnixCommand()
    {
        // The command is single-quoted so a path with spaces stays one token; the arguments are
        // joined with single spaces and parsed by sh, so callers can pass shell expressions such
        // as "$JAVA_HOME" to echo.
        String[] result = new String[3];
        result[0] = "sh";
        result[1] = "-c";

        StringBuffer cmd = new StringBuffer();
        cmd.append(shellQuote(m_cmd));

        if (m_args != null)
        {
            for (int i = 0; i < m_args.length; i++)
            {
                cmd.append(" ");
                cmd.append(m_args[i]);
            }
        }

        result[2] = cmd.toString();
        return result;
    }

    private static String shellQuote(String s)
    {
        StringBuffer buf = new StringBuffer("'");
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '\'')
            {
                buf.append("'\\''");
            }
            else
            {
                buf.append(c);
            }
        }
        buf.append("'");
        return buf.toString();
    }

    public void setArgs(String[] args)
    {
        m_args = args;
    }

    public String[] getArgs()
    {
        return m_args;
    }

    /***************************************************************************
     * Returns the directory.
     * 
     * @return Returns the directory.
     */
    public File getDirectory()
    {
        return m_directory;
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("cmd: ");
        buf.append(m_cmd);

        if (m_args != null)
        {
            buf.append(", args: ");
            // Each argument is followed by ", ", so the list ends with a trailing separator.
            for (int i = 0; i < m_args.length; i++)
            {
                buf.append(m_args[i]);
                buf.append(", ");
            }
        }

        if (m_directory != null)
        {
            buf.append(", dir: ");
            buf.append(m_directory.getAbsolutePath());
        }

        buf.append(", timeout: ");
        buf.append(m_timeout);
        return buf.toString();

    }

    /**
     * Sets the stream handler for the stdout stream of the process.
     * 
     * @param outputStreamHandler
     *            the output handler
     */
    public void setOutputStreamHandler(ProcessOutputHandler outputStreamHandler)
    {
        this.m_outputStreamHandler = outputStreamHandler;
    }

    /**
     * Returns the stream handler for the stdout stream of the process.
     * 
     * @return the stream output handler
     */
    public ProcessOutputHandler getOutputStreamHandler()
    {
        return m_outputStreamHandler;
    }

    /**
     * Sets the error stream handler for the stderr stream of the process.
     * 
     * @param errorStreamHandler
     *            the errorStreamHandler
     */
    public void setErrorStreamHandler(ProcessOutputHandler errorStreamHandler)
    {
        this.m_errorStreamHandler = errorStreamHandler;
    }

    /**
     * Returns the stderr stream handler for the stderr stream of the process.
     * 
     * @return the stderr stream handler
     */
    public ProcessOutputHandler getErrorStreamHandler()
    {
        return m_errorStreamHandler;
    }

    /**
     * Sets the result handler which is used after the completion of the process.
     * 
     * @param processResultHandler
     *            the process result handler
     */
    public void setProcessResultHandler(ProcessResultHandler processResultHandler)
    {
        this.m_processResultHandler = processResultHandler;
    }

    /**
     * Returns the result handler which is used after the completion of the process.
     * 
     * @return processResultHandler the process result handler
     */
    public ProcessResultHandler getProcessResultHandler()
    {
        return m_processResultHandler;
    }

    /** timeout this process will use */
    private long m_timeout;

    private String m_cmd;

    private String[] m_args;

    private File m_directory;

    private ProcessOutputHandler m_outputStreamHandler;

    private ProcessOutputHandler m_errorStreamHandler;

    private ProcessResultHandler m_processResultHandler;
}
