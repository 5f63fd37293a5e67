package com.seldevia.web.applet.fileselector;

import com.seldevia.web.applet.control.IListDataModel;
import com.seldevia.web.applet.fileselector.util.Sort;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

public final class FileSystemModel implements IListDataModel
{
	/**
	 * the main constructor for the <code>FileSystemModel</code> class
	 * accepts a <code>File</code> parameter which determines what directory the model represents
	 * accepts a <code>FilenameFilter</code> parameter which is used to show a subset of the files
	 * present in the directory represented by the <code>File</code> parameter
	 * accepts a <code>boolean</code> parameter which determines if files are shown or not
	 *
	 * @param parent the directory which this model represents
	 * @param filter a <code>FilenameFilter</code> to determine what files are shown in the model
	 * @param showFiles a <code>boolean</code> which determines if files are shown or not
	 */
	public FileSystemModel(File parent, FilenameFilter filter, boolean showFiles)
	{
		initFromParent(parent, filter, showFiles);
	}

	/**
	 * constructor for the <code>FileSystemModel</code> class
	 * accepts a <code>File</code> parameter which determines what directory the model represents
	 * accepts a <code>boolean</code> parameter which determines if files are shown or not
	 *
	 * @param parent a <code>File</code> object representing the directory which this model represents
	 * @param showFiles a <code>boolean</code> which determines if files are shown or not
	 */
	public FileSystemModel(File parent, boolean showFiles)
	{
		this(parent, null, showFiles);
	}

	/**
	 * constructor for the <code>FileSystemModel</code> class
	 * accepts a <code>boolean</code> parameter which determines if files are shown or not
	 *
	 * @param showFiles a <code>boolean</code> which determines if files are shown or not
	 */
	public FileSystemModel(boolean showFiles)
	{
		this(null, null, showFiles);
	}

	/**
	 * initializes the state of the model using a <code>File</code> object as the directory
	 * which is to be represented, a <code>FilenameFilter</code> to select the files which are shown,
	 * and a <code>boolean</code> which determines if files are shown
	 *
	 * @param parent the directory which the model is to represent
	 * @param filter a <code>FilenameFilter</code> to show a subset of the files in the model
	 * @param showFiles a <code>boolean</code> which determines if files are shown or not
	 */
	private void initFromParent(File parent, FilenameFilter filter, boolean showFiles)
	{
		m_parent = parent;
		m_filter = filter;
		m_showFiles = showFiles;
		init();
	}

	/**
	 * initializes the model so that it maintains a list of the files in a directory,
	 * or of the file system roots when there is no valid directory
	 */
	private void init()
	{
	__init:
		{
			File parent = getParent();
			if ( parent == null ||
					 !parent.isDirectory() ||
					 !parent.exists() )
				break __init;
			File[] files = getParentFiles();
			if ( files != null )
			{
				int numFiles = files.length;
				// Sorting with the directories-first comparator puts every directory ahead of
				// every plain file, so the loop below can find the first non-directory and treat
				// everything before it as one block.
				Sort.objects(files, Sort.FILE_COMP_DIRS_FIRST);
				// cutoff ends as the index of the first plain file; if every entry is a directory
				// it stays at numFiles, so the files block is empty.
				int cutoff = numFiles;
				for ( int i = 0; i < numFiles; i++ )
				{
					if ( !files[i].isDirectory() )
					{
						cutoff = i;
						break;
					}
				}

				// Directories and files are then each sorted by name on their own, so directories
				// stay ahead of files after the name sort.
				if ( cutoff > 0 )
					Sort.objects(files, 0, cutoff, Sort.FILE_COMP_CASE_INSENSITIVE);
				if ( cutoff < numFiles )
					Sort.objects(files, cutoff, numFiles, Sort.FILE_COMP_CASE_INSENSITIVE);
				m_list = new Vector(numFiles);
				for ( int i = 0; i < numFiles; i++ )
					m_list.addElement(files[i]);

			}
			else
			{
				m_list = new Vector(0);
			}
			// Returning here skips the roots listing, which only runs when the block above is
			// broken out of.
			return;
		}
		// Reached when there is no parent, or it is not an existing directory; the model then
		// lists the file system roots, sorted by name.
		File roots[] = FileSystem.getFileSystem().getRoots();
		Sort.objects(roots, Sort.FILE_COMP_CASE_INSENSITIVE);
		m_list = new Vector(roots.length);
		for ( int i = 0; i < roots.length; i++ )
			m_list.addElement(roots[i]);

	}

	/**
	 * returns an array of <code>File</code>s which represent the contents of the directory
	 * which this model represents
	 *
	 * @return an array of <code>File</code>s which represent the contents of the directory
	 * which this model represents
	 */
	private File[] getParentFiles()
	{
		File files[] = null;
		FilenameFilter filter = getFilenameFilter();
		File parent = getParent();
		if ( parent != null && parent.isDirectory() )
		{
			FileSystem fs = FileSystem.getFileSystem();
			if ( filter != null )
				files = fs.listFiles(parent, filter);
			else
				files = fs.listFiles(parent);
			// listFiles may return null here; the caller handles a null array by building an empty
			// list.
			if ( files == null )
				return null;
			Vector vfiles = new Vector(files.length);
			for ( int i = 0; i < files.length; i++ )
			{
				File f = files[i];
				// Entries are dropped when files are hidden from view and this one is not a
				// directory, or when hidden entries are hidden from view and the file system
				// reports it hidden.
				if ( (!isShowFiles() && !f.isDirectory()) || (!isShowHidden() && fs.isHidden(f)) )
					continue;
				// Each kept entry is wrapped in a CachingFile before it is stored.
				f = new CachingFile(f);
				vfiles.addElement(f);
			}

			files = new File[vfiles.size()];
			vfiles.copyInto(files);
		}
		return files;
	}

	/* (non-Javadoc)
	 * @see com.seldevia.web.applet.control.IListDataModel#getElementAt(int)
	 */
	public Object getElementAt(int index)
	{
		return m_list.elementAt(index);
	}

	/* (non-Javadoc)
	 * @see com.seldevia.web.applet.control.IListDataModel#getSize()
	 */
	public int getSize()
	{
		return m_list.size();
	}

	/**
	 * returns the <code>File</code> object representing the directory represented by this model
	 *
	 * @return a <code>File</code> object representing the directory represented by this model
	 */
	public File getParent()
	{
		return m_parent;
	}

	/**
	 * returns a <code>boolean</code> representing if files are shown in this model or only directories
	 *
	 * @return a <code>boolean</code> representing if files are shown in this model or only directories
	 */
	public boolean isShowFiles()
	{
		return m_showFiles;
	}

	/**
	 * sets a <code>boolean</code> which determines if files are shown in the model
	 *
	 * @param showFiles a <code>boolean</code> determining if files are shown in the model
	 */
	public void setShowFiles(boolean showFiles)
	{
		// Unchanged values return early so the listing is not rebuilt for nothing.
		if ( m_showFiles == showFiles )
			return;
		m_showFiles = showFiles;
		init();
	}

	/**
	 * returns a <code>boolean</code> which corresponds to hidden files being shown or not
	 *
	 * @return a <code>boolean</code> which corresponds to hidden files being shown or not
	 */
	public boolean isShowHidden()
	{
		return m_showHidden;
	}

	/**
	 * sets a <code>boolean</code> which determines if hidden files should be shown
	 *
	 * @param showHidden a <code>boolean</code> which determines if hidden files should be shown
	 */
	public void setShowHidden(boolean showHidden)
	{
		if ( m_showHidden == showHidden )
			return;
		m_showHidden = showHidden;
		init();
	}

	/**
	 * moves this model to the parent directory of its current directory and returns it
	 *
	 * @return this <code>FileSystemModel</code>, now representing the parent directory
	 */
	public FileSystemModel getParentModel()
	{
		File parent = getParent();
		File newParent = parent;
		if ( parent != null )
		{
			String strParent = parent.getParent();
			if ( strParent != null && (newParent = new File(strParent)).exists() )
				;
			else
				newParent = null;
		}
		// A reference comparison: initFromParent runs whenever a new File was built, even if it
		// names the same path.
		if ( newParent != parent )
			initFromParent(newParent, getFilenameFilter(), isShowFiles());
		return this;
	}

	/**
	 * returns the <code>FilenameFilter</code> assigned to this model, null if the model
	 * doesn't have a <code>FilenameFilter</code> assigned to it
	 *
	 * @return the <code>FilenameFilter</code> assigned to this model, null if the model
	 * doesn't have a <code>FilenameFilter</code> assigned to it
	 */
	public FilenameFilter getFilenameFilter()
	{
		return m_filter;
	}

	/**
	 * assigns the <code>FilenameFilter</code> to this model which causes the model to
	 * only show files which pass the filter
	 *
	 * @param filter the <code>FilenameFilter</code> which the model uses to display
	 * only certain files
	 */
	public void setFilenameFilter(FilenameFilter filter)
	{
		// Unlike the other setters there is no equality check, so the list is always rebuilt.
		m_filter = filter;
		init();
	}

	private File m_parent;
	private Vector m_list;
	private FilenameFilter m_filter;
	private boolean m_showFiles = true;
	private boolean m_showHidden = false;
}
