package com.seldevia.web.applet.fileselector;

import java.io.File;

/**
 * A File that caches its path, absolute path and directory flag at construction, so later calls
 * skip file system queries but do not see later changes.
 */
class CachingFile extends File
{
	
	public CachingFile(File f)
	{
		// The superclass gets the absolute path, while getPath still returns the path as
		// originally given.
		super(f.getAbsolutePath());
		m_filePath = f.getPath();
		m_absolutePath = f.getAbsolutePath();
		m_bDirectory = f.isDirectory();
	}

	/**
	 * Tests if this <code>File</code> is a directory.
	 *
	 * @return  <code>true</code> if, and only if, the file denoted by this
	 *          <code>File</code> path exists and is a directory;
	 *          <code>false</code> otherwise (i.e. the file does not exist or
	 *          is not a directory).
	 */
	public boolean isDirectory()
	{
	    return m_bDirectory;
	}

	/**
	 * Return the path-name string.
	 */
	public String getPath()
	{
	    return m_filePath;
	}

	/**
	 * Returns the absolute path name of this File.
	 *
	 * @return  A String containing the absolute path name of this File
	 */
	public String getAbsolutePath()
	{
	    return m_absolutePath;
	}

	private final String m_filePath;
	private final String m_absolutePath;
	private final boolean m_bDirectory;

}
