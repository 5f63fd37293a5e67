/*
 * Keeps a process-wide map from lock file path to lock, so every caller asking for the same path
 * gets the same lock object until removeElem drops it.
 */
package com.seldevia.ucf.common.util.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one interprocess lock per lock file path; a disposed lock is removed.
 */
class InterProcessLockFactory
{
    private static final InterProcessLockFactory s_instance = new InterProcessLockFactory();
    private final Map m_locks = new HashMap();

    static InterProcessLockFactory getInstance()
    {
        return s_instance;
    }

    /**
     * Synchronized so that two threads asking for an unknown path cannot each create and store
     * their own lock.
     */
    synchronized IInterProcessLock getLock(String lockFilePath)
    {
        IInterProcessLock lock = (IInterProcessLock)m_locks.get(lockFilePath);
        if (lock == null)
        {
            lock = new InterProcessLock(lockFilePath);
            m_locks.put(lockFilePath, lock);
        }
        return lock;
    }

    synchronized void removeElem(String lockFilePath)
    {
        m_locks.remove(lockFilePath);
    }
}
