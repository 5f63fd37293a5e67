/*
 * Describes an external command to run: the command, its arguments, working directory, timeout,
 * and handlers for standard output, standard error and the result. getCmd turns the command and
 * arguments into an argument array for the current OS. On Windows it keeps them as separate
 * entries; elsewhere it hands one string to sh -c. The handlers start as the default ones and can
 * be replaced through the setters.
 */
package com.seldevia.ucf.client.install.process.impl;

import com.seldevia.ucf.client.install.installer.impl.OSInfo;

import java.io.File;
import java.util.Vector;

public class ProcessDescriptor {
	private long m_timeout;
	private String m_cmd;
	private String[] m_args;
	private File m_directory;
	private ProcessOutputHandler m_outputStreamHandler;
	private ProcessOutputHandler  m_errorStreamHandler;
	private ProcessResultHandler m_processResultHandler;
	private static final String SPACE = " ";
	private static final String QUOTES = "\"";

	public ProcessDescriptor(String cmd, String[] args, String directory,
			long timeout) {
		m_cmd = cmd;
		m_args = args;
		m_timeout = timeout;
		if (directory != null)
			m_directory = new File(directory);
		m_outputStreamHandler = new DefaultProcessOutputHandler();
		m_errorStreamHandler = new DefaultProcessOutputHandler();
		m_processResultHandler = new DefaultProcessResultHandler();
	}

	public ProcessDescriptor(String cmd, String[] args, String directory) {
		// The timeout defaults to -1.
		this(cmd, args, directory, -1);
	}

	public long getTimeout() {
		return m_timeout;
	}

	public void setTimeout(long timeout) {
		m_timeout = timeout;
	}

	public void setCmd(String cmd) {
		m_cmd = cmd;
	}

	public String[] getCmd() {
		String[] result;

		if (OSInfo.isOSWindows())
			result = createWindowsCommand();
		else
			result = createUnixCommand();

		return result;
	}

	String[] createWindowsCommand() {
		Vector commandComponentsList = new Vector();

		// echo is built into cmd rather than being an executable file, so it runs through cmd /c.
		if (m_cmd.startsWith("echo")) {
			commandComponentsList.addElement("cmd");
			commandComponentsList.addElement("/c");
		}

		// Example: C:\Program Files\tool.exe with args {-v} gives {"C:\Program Files\tool.exe",
		// -v}; the quotes keep a path with spaces as one program name.
		StringBuffer formattedCommand = new StringBuffer(QUOTES);
		formattedCommand.append(m_cmd);
		formattedCommand.append(QUOTES);

		commandComponentsList.addElement(formattedCommand.toString());
		if (m_args != null)
			for (int i = 0; i < m_args.length; i++)
				commandComponentsList.addElement(m_args[i]);

		String[] result = new String[commandComponentsList.size()];
		commandComponentsList.copyInto(result);

		return result;
	}

	/**
	 * Example: command my tool with args {-a, b c} gives {sh, -c, "my tool" -a b c}. Arguments are
	 * joined by single spaces without quoting, so the shell splits and expands them.
	 */
	String[] createUnixCommand() {
		String[] result = new String[3];

		result[0] = "sh";
		result[1] = "-c";

		StringBuffer cmd = new StringBuffer();
		// The command is wrapped in quotes when it contains a space; m_cmd is restored
		// afterwards, so toString shows the command as given.
		String originalCmd = m_cmd;
		formatCommand();
		cmd.append(m_cmd);
		m_cmd = originalCmd;
		if (m_args != null)
			for (int i = 0; i < m_args.length; i++) {
				cmd.append(SPACE);
				cmd.append(m_args[i]);
			}

		result[2] = cmd.toString();

		return result;
	}

	private void formatCommand() {
		if (isCommandWithSpace())
			m_cmd = QUOTES + m_cmd + QUOTES;
	}

	private boolean isCommandWithSpace() {
		return m_cmd.contains(SPACE);
	}

	public void setArgs(String[] args) {
		m_args = args;
	}

	public String[] getArgs() {
		return m_args;
	}

	public File getDirectory() {
		return m_directory;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();

		buf.append("cmd: ");
		buf.append(m_cmd);
		if (m_args != null) {
			buf.append(", args: ");
			// Each argument is followed by a comma and a space, the last one included.
			for (int i = 0; i < m_args.length; i++) {
				buf.append(m_args[i]);
				buf.append(", ");
			}
		}
		if (m_directory != null) {
			buf.append(", dir: ");
			buf.append(m_directory.getAbsolutePath());
		}

		buf.append(", timeout: ");
		buf.append(m_timeout);

		return buf.toString();
	}

	public void setOutputStreamHandler(ProcessOutputHandler outputStreamHandler) {
		m_outputStreamHandler = outputStreamHandler;
	}

	public ProcessOutputHandler getOutputStreamHandler() {
		return m_outputStreamHandler;
	}

	public void setErrorStreamHandler(ProcessOutputHandler errorStreamHandler) {
		m_errorStreamHandler = errorStreamHandler;
	}

	public ProcessOutputHandler getErrorStreamHandler() {
		return m_errorStreamHandler;
	}

	public void setProcessResultHandler(
			ProcessResultHandler processResultHandler) {
		this.m_processResultHandler = processResultHandler;
	}

	public ProcessResultHandler getProcessResultHandler() {
		return m_processResultHandler;
	}
}
