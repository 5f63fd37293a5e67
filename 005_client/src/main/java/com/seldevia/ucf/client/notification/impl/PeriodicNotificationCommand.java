/*
 * Reports transfer progress for a client session by passing the current and total sizes, with the
 * server URL, uid, connector and cookie, to an IProgressNotifier and keeping the status it
 * returns. The current-size methods and execute all synchronize on this object. A size change
 * therefore cannot interleave with a notification in progress, though the total size is read and
 * written without that lock.
 */
package com.seldevia.ucf.client.notification.impl;

import com.seldevia.ucf.client.notification.IProgressNotifier;
import com.seldevia.ucf.common.notification.IProgressNotificationCommand;
import com.seldevia.ucf.common.transport.impl.IConnector;

class PeriodicNotificationCommand
        implements IProgressNotificationCommand {

    /**
     * Unlike the heartbeat command, no argument is checked here, and a null notifier fails only
     * when execute runs.
     */
    public PeriodicNotificationCommand(String serverUrl, String uid, IConnector connector,
            String cookie, IProgressNotifier progressNotifier) {
        m_serverUrl = serverUrl;
        m_uid = uid;
        m_connector = connector;
        m_cookie = cookie;
        m_progressNotifier = progressNotifier;
    }

    public synchronized long getCurSize() {
        return m_curSize;
    }

    public synchronized void setCurSize(long curSize) {
        m_curSize = curSize;
    }

    public synchronized void addCurSize(long curSize) {
        m_curSize += curSize;
    }

    /**
     * Nothing bounds the result, so subtracting more than was added leaves m_curSize negative.
     */
    public synchronized void deduceCurSize(long curSize) {
        m_curSize -= curSize;
    }

    public long getTotalSize() {
        return m_totalSize;
    }

    public void setTotalSize(long totalSize) {
        m_totalSize = totalSize;
    }

    public String getUid() {
        return m_uid;
    }

    public String getServerUrl() {
        return m_serverUrl;
    }

    /**
     * The lock is held for the whole notifier call, so threads calling addCurSize or setCurSize
     * wait until it returns.
     */
    public synchronized int execute() {
        m_status = m_progressNotifier.notifyProgress(
                                        m_serverUrl,
                                        m_uid,
                                        m_curSize,
                                        m_totalSize,
                                        m_connector,
                                        m_cookie
                                        );
        return m_status;
    }

    public int getStatus() {
        return m_status;
    }

    private String            m_serverUrl;
    private long              m_curSize            = 0;
    private long              m_totalSize          = 0;
    private String            m_uid;
    private IConnector        m_connector;
    private String            m_cookie;
    private IProgressNotifier m_progressNotifier;
    /**
     * Starts at 0, so getStatus returns 0 before the first execute.
     */
    private int               m_status             = 0;
}
