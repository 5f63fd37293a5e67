/*
 * Polls registered files on one shared daemon thread and calls each file's observer when its
 * modification time moves past the last value seen. access creates the single instance on first
 * use, reading the poll interval in seconds from the configuration. register records the file's
 * current time, so only later changes are reported, and process walks all entries under the
 * instance lock.
 */
package com.seldevia.ucf.common.util.impl;

import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.IConfigurationService;

import java.io.File;
import java.util.Vector;

public final class FileWatcher extends Thread {

    private Vector m_listeners = new Vector();
    private int m_handleGenerator = 0;
    private int m_timeout;

    private static FileWatcher s_instance;

    public static synchronized FileWatcher access(IConfigurationService configSvc) {
        if (s_instance == null) {
            s_instance = new FileWatcher(configSvc);
        }

        return s_instance;
    }

    private FileWatcher(IConfigurationService configSvc) {
        IConfiguration config = configSvc
                .getConfiguration("com.seldevia.ucf");
        String timeoutAsString = config
                .getOptionValue("file.poll.interval");

        // With no option the interval is 60 seconds; a configured value of 5 gives 5000 ms.
        if (timeoutAsString == null) {
            m_timeout = 60000;
        } else {
            m_timeout = Integer.parseInt(timeoutAsString) * 1000;
        }

        // With an interval of zero or less no thread starts, and changes are noticed only when
        // process is called directly.
        if (m_timeout > 0) {
            setDaemon(true);
            start();
        }
    }

    public void run() {
        try {
            while (true) {
                process();
                sleep(m_timeout);
            }
        } catch (InterruptedException ex) {
            // Interruption ends the polling loop; this call sets the thread's interrupt flag
            // again.
            interrupt();
        }
    }

    public synchronized int register(File file, IFileObserver observer) {
        WatchFile f = new WatchFile(file, observer, file.lastModified(),
                generateNewHandle());

        m_listeners.addElement(f);

        return f.getHandle();
    }

    public synchronized void process() {
        int size = m_listeners.size();

        for (int i = 0; i < size; i++) {
            WatchFile elem = (WatchFile) m_listeners.elementAt(i);

            update(elem);
        }
    }

    public void update(WatchFile elem) {
        // File.lastModified returns 0 for a missing file, so a deleted file reports nothing until
        // it reappears with a newer time.
        long last = elem.getFile().lastModified();

        if (last > elem.getLastMod()) {
            // The observer runs while process holds the watcher's lock, so register calls from
            // other threads wait until it returns.
            elem.getObserver().update(elem.getFile());

            elem.setLastMod(last);
        }
    }

    /**
     * Handles start at 0 and grow by one per registration.
     */
    private synchronized int generateNewHandle() {
        return m_handleGenerator++;
    }

    private static class WatchFile {

        public WatchFile(File file, IFileObserver observer, long lastMod,
                int handle) {
            m_file = file;
            m_observer = observer;
            m_lastMod = lastMod;
            m_handle = handle;
        }

        public File getFile() {
            return m_file;
        }

        public IFileObserver getObserver() {
            return m_observer;
        }

        public long getLastMod() {
            return m_lastMod;
        }

        public int getHandle() {
            return m_handle;
        }

        public void setLastMod(long lastMod) {
            m_lastMod = lastMod;
        }

        private File m_file;
        private IFileObserver m_observer;
        private long m_lastMod;
        private int m_handle;
    }
}
