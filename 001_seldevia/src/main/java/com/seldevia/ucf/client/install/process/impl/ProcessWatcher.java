/*
 * Waits up to the timeout on its own monitor, then destroys the process if it is still running,
 * unless cancel() was called first. cancel() sets the flag and wakes the waiting thread, which
 * then leaves the process alone.
 */
package com.seldevia.ucf.client.install.process.impl;

public class ProcessWatcher extends Thread{
	
	public ProcessWatcher(Process process, long timeout) {
		super("Process Watcher");
		m_process = process;
		m_timeout = timeout;
	}
	
	public synchronized void run() {
    	
         try {
             // cancel() may already have run before this thread took the monitor.
             if (!m_canceled) {
                 wait(m_timeout);
             }
         }
         catch (InterruptedException e) {
         }

         try {
             if (!m_canceled) {
                 try {
                     // exitValue throws IllegalThreadStateException while the process is still
                     // running, and that is what triggers destroy.
                     m_process.exitValue();
                 }
                 catch (IllegalThreadStateException itse) {
                     m_process.destroy();
                 }
             }
         }
         catch (Throwable ignore) {
         }
	}
	
	public synchronized void cancel() {
        m_canceled = true;
        notifyAll();
    }
    
    private Process m_process;
    private boolean m_canceled = false;
    private long m_timeout;

}
