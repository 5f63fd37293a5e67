package com.seldevia.ucf.common.transport.remote.impl;

import com.seldevia.ucf.common.logging.ILogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Handles cache file (lock, read, write)
 * 
 */
public class CacheFileHandler<T> {

	/** the file to persist */
	private File m_file;

	/** logger */
	private ILogger m_logger;

	/**
	 * Constructor
	 * 
	 * @param file
	 *            file to persist
	 * @param logger
	 *            logger
	 */
	public CacheFileHandler(File file, ILogger logger) {
		m_file = file;
		m_logger = logger;
	}

	/**
	 * Loads cached data from cache file
	 * 
	 * @return the cached data array, empty if it cannot be read
	 */
	@SuppressWarnings("unchecked")
	public synchronized T[] load() {
		if (m_file.exists() && m_file.isFile()) {
			FileLock fileLock = null;
			FileInputStream fin = null;
			try {
				fin = new FileInputStream(m_file);
				FileChannel channel = fin.getChannel();
				// Shared lock over the whole file, whatever its size. Concurrent loads can
				// coexist, while dump's exclusive lock waits. A read-only channel only accepts a
				// shared lock.
				fileLock = channel.lock(0, Long.MAX_VALUE, true);
				ObjectInputStream oin = new ObjectInputStream(fin);
				T[] tmp = (T[]) oin.readObject();
				return tmp;
			} catch (FileNotFoundException e) {
				m_logger.info(this, "Failed reading cache file {0}",
						new String[] { m_file.getAbsolutePath() }, e);
			} catch (IOException e) {
				m_logger.info(this, "Failed reading cache file {0}",
						new String[] { m_file.getAbsolutePath() }, e);
			} catch (ClassNotFoundException e) {
				m_logger.info(this, "Failed reading cache file {0}",
						new String[] { m_file.getAbsolutePath() }, e);
			} finally {
				try {
					if (fileLock != null && fileLock.isValid()) {
						fileLock.release();
					}
					if (fin != null) {
						fin.close();
					}
				} catch (IOException e) {
					m_logger.info(this, "Failed release file lock", null, e);
				}
			}
		}
		// Reached when the file is missing, is a directory, or any read step fails.
		return (T[]) new Object[0];
	}

	/**
	 * Dump data into a file for load later
	 * 
	 * @param data data to persist (dump)
	 */
	public synchronized void dump(T[] data) {
		FileLock fileLock = null;
		FileOutputStream fout = null;
		ObjectOutputStream oOut = null;
		try {
			m_file.createNewFile();
			fout = new FileOutputStream(m_file);
			FileChannel channel = fout.getChannel();
			// Exclusive whole-file lock, so no load reads a partly written array.
			fileLock = channel.lock();
			oOut = new ObjectOutputStream(fout);
			oOut.writeObject(data);
		} catch (IOException e) {
			m_logger.info(this,
					"Failed dump cache into persistent store {0}",
					new String[] { m_file.getAbsolutePath() }, e);
		} finally {
			try {
				if (oOut != null) {
					// Flush before releasing the lock, so all serialized bytes reach the file
					// while readers are still excluded.
					oOut.flush();
				}
				if(fileLock != null && fileLock.isValid()) {
					fileLock.release();
				}
				if (fout != null) {
					fout.close();
				}
			} catch (IOException e) {
				m_logger.info(this, "Failed unlock writted cache", null, e);
			}
		}
	}

	/**
	 * Returns modify date
	 * 
	 * @return modify date else -1
	 */
	public synchronized long getModifyDate() {
		// -1 marks a missing file.
		if (m_file.exists()) {
			return m_file.lastModified();
		}
		return -1;
	}
}
