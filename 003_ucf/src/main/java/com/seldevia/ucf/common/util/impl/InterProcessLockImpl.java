/*
 * Couples a per-thread lock with a java.nio file lock, so that one holder at a time, across
 * threads and processes, owns the named lock file. acquire takes the thread lock and counts nested
 * acquisitions, opening and locking the file only on the first one. release reverses this, freeing
 * the file lock and closing the channel only when the count falls back to zero. dispose
 * unregisters the path from the factory and releases any holds still outstanding.
 */
package com.seldevia.ucf.common.util.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.logging.impl.LoggerFactory;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

class InterProcessLockImpl implements IDisposableResource {
	private String m_lockFilePath;
	private FileChannel m_resourceChannel;
	private SynchObject m_threadSync;
	/**
	 * Nesting depth of the current holder; zero means neither the file nor the thread lock is
	 * held.
	 */
	private int m_lockCount;
	private FileLock m_processLock;

	InterProcessLockImpl(String lockFilePath) {
		m_lockFilePath = lockFilePath;
		m_threadSync = new SynchObject();
		m_lockCount = 0;
		m_resourceChannel = null;
	}

	public int acquire() throws UCFException {
		try {
			// false when the wait was interrupted: the lock belongs to another thread
			if (!m_threadSync.lock(0))
				throw new UCFException(new InterruptedException("Interprocess lock " + m_lockFilePath + " not acquired"));
			assert (m_lockCount >= 0);
			// the first acquisition also takes the file lock shared between processes
			if (m_lockCount == 0) {
				assert (m_resourceChannel == null);
				m_resourceChannel = (new RandomAccessFile(m_lockFilePath,
						"rw")).getChannel();
				// Blocks until no other process holds an overlapping lock on the file.
				m_processLock = m_resourceChannel.lock();
			}
			return ++m_lockCount;
		} catch (IOException e) {
			// Closing the channel and unlocking the thread lock leave the count at zero, so a
			// later acquire starts over.
			if (m_resourceChannel != null) {
				try {
					m_resourceChannel.close();
				} catch (IOException ignored) {
				}
				m_resourceChannel = null;
			}
			m_threadSync.unlock();
			LoggerFactory.getLogger().error(this, "{0}",
					new String[] { "IO Exception attempting to acquire interprocess lock" }, e);
			throw new UCFException(e);
		}
	}

	public int release() {
		try {
			assert (m_lockCount >= 0);
			// Releasing with nothing held returns 0 without unlocking the thread lock.
			if (m_lockCount <= 0)
				return m_lockCount;
			// After two acquires, the first release returns 1 with the file still locked, and the
			// second returns 0.
			if (m_lockCount == 1) {
				m_processLock.release();
				m_resourceChannel.close();
				m_resourceChannel = null;
			}
			int retVal = --m_lockCount;
			m_threadSync.unlock();
			return retVal;
		} catch (IOException e) {
			LoggerFactory.getLogger().error(this, "{0}",
					new String[] { "IO Exception attempting to release interprocess lock" }, e);
		}
		return m_lockCount;
	}

	public int getLockCount() {
		return m_lockCount;
	}

	public void dispose() {
		InterProcessLockFactory ipLockFactory = InterProcessLockFactory
				.getInstance();
		ipLockFactory.removeElem(m_lockFilePath);
		if (getLockCount() > 0) {
			LoggerFactory.getLogger()
					.warn(
							this,
							LOG_MSG,
							new String[] { m_lockFilePath }, null);
		}
		// Calls release once for each remaining hold.
		for (; getLockCount() > 0; release()) {
		}

	}

	private static final String LOG_MSG = "Interprocess lock gets disposed without releasing lock - file name: {0}";
}
