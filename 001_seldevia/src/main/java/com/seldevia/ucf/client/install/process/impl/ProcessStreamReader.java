/*
 * Runs on its own thread, reading a stream line by line until it ends and passing each line to the
 * handler. A read failure goes to the handler's handleException. The reader and stream are closed
 * afterwards, and close errors are ignored.
 */
package com.seldevia.ucf.client.install.process.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ProcessStreamReader extends Thread{
	private InputStream m_is;
	private ProcessOutputHandler m_processOutputHandler;

	public ProcessStreamReader(InputStream is, ProcessOutputHandler processOutputHandler) {
		super("Process Stream Reader");
		m_is = is;
		m_processOutputHandler = processOutputHandler;
	}
	
	public void run() {
		BufferedReader br = null;
		try {
			InputStreamReader isr = new InputStreamReader(m_is);
			br = new BufferedReader(isr);
			String line = null;
			while ((line = br.readLine()) != null)
				m_processOutputHandler.handleOutput(line);
		} catch (IOException ioe) {
			m_processOutputHandler.handleException(ioe);
		}finally{
			if(br != null)
				try {
					br.close();
					m_is.close();
				} catch (IOException e) {
				}
		}
	}
}
