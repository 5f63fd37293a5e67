/*
 * Keeps the files a user has picked as a list model whose entries are the top-level picks, while
 * m_lookup records the absolute path of every picked file, including those nested in picked
 * directory trees, so no path is added twice. The add overloads build a bit mode, send directories
 * through addFilesFromDir0 and other files through addFile0, and sort once if anything was added.
 * Both collections change only under the lock on m_files.
 */
package com.seldevia.web.applet.fileselector;

import com.seldevia.web.applet.control.IListDataModel;
import com.seldevia.web.applet.fileselector.util.Sort;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.filechooser.FileSystemView;

public class FilesSelectedModel implements IListDataModel
{
    /**
     * Wraps one picked file; list returns null so the entry shows no children even when it is a
     * directory.
     */
    class SelectedFile extends CachingFile
    {
 
        public SelectedFile(File f)
        {
            super(f);
        }

        public String[] list()
        {
            return null;
        }


    }

    /**
     * Recursive snapshot of a picked directory; as an inner class it registers each kept child's
     * absolute path in the enclosing model's m_lookup.
     */
    class FileTree extends SelectedFile
    {

   
        public FileTree(File f, FileSystem fs, int mode)
        {
            super(f);
			File children[] = fs.listFiles(f);
			boolean excludedFiles = false;
			// The lock is reentrant, so the nested FileTree constructions for subdirectories can
			// take it again while this one holds it.
			synchronized ( m_files )
			{
				if ( children != null )
				{
					for ( int i = 0; i < children.length; i++ )
					{
						File file = children[i];
						// Children already selected are skipped, and hidden ones are skipped
						// unless the HIDDEN bit is set in mode.
						if ( m_lookup.containsKey(file.getAbsolutePath()) || ((mode & HIDDEN) != HIDDEN) && fs.isHidden(file) )
						{
							children[i] = null;
							excludedFiles = true;
						} else
						{
							children[i] = file.isDirectory() ? new FileTree(file, fs, mode) : new SelectedFile(file);
							m_lookup.put(file.getAbsolutePath(), file);
						}
					}
				}
			}
			// Compacting removes the null slots left above, since list, listFiles and remove
			// dereference every child.
			if ( excludedFiles )
			{
				Vector vec = new Vector();
				for ( int i = 0; i < children.length; i++ )
					if ( children[i] != null )
						vec.addElement(children[i]);

				children = new File[vec.size()];
				vec.copyInto(children);
			}
			m_children = children;
        }

        public String[] list()
        {
            if ( m_children == null )
                return null;
            String list[] = new String[m_children.length];
            for ( int i = 0; i < list.length; i++ )
                list[i] = m_children[i].getPath();

            return list;
        }

        public File[] listFiles()
        {
            if ( m_children == null )
            {
                return null;
            } else
            {
                File list[] = new File[m_children.length];
                System.arraycopy(m_children, 0, list, 0, m_children.length);
                return list;
            }
        }

        /**
         * Clears this tree's path and, depth first, every descendant path from m_lookup so they
         * can be picked again; the caller must still drop the entry from m_files.
         */
        public void remove()
        {
      	  synchronized (m_files)
      	  {
      		  m_lookup.remove(getAbsolutePath());
      		  if (m_children != null)
      		  {
      			  for (int i = 0; i < m_children.length; i++)
      			  {
      				  File f = m_children[i];
      				  if (f instanceof FileTree)
      				  {
      					  FileTree d = (FileTree) f;
      					  d.remove();
      				  }
      				  else
      				  {
      					  m_lookup.remove(f.getAbsolutePath());
      				  }
      			  }
      		  }
      	  }
        }

        private final File m_children[];
    }


    public FilesSelectedModel()
    {
        m_files = new Vector();
        m_lookup = new Hashtable();
    }

    public Object getElementAt(int index)
    {
        return m_files.elementAt(index);
    }

    public File getFileAt(int index)
    {
        return (File)getElementAt(index);
    }

    public void removeFileAt(int index)
    {
        File file = getFileAt(index);
        if ( file != null )
            synchronized ( m_files )
            {
                // A tree has to clear its descendants' paths as well, or they would stay blocked
                // as duplicates.
                if ( file instanceof FileTree )
                {
                    FileTree tree = (FileTree)file;
                    tree.remove();
                } else
                {
                    m_lookup.remove(file.getAbsolutePath());
                }
                m_files.removeElementAt(index);
            }
    }

    public int getSize()
    {
        return m_files.size();
    }

    /**
     * convertToMode always sets HIDDEN, so the boolean overloads include hidden files; passing no
     * tree flag expands directories into their files.
     */
    public void addFiles(File files[], boolean recursive)
    {
        int mode = convertToMode(false, recursive);
        addFiles(files, mode);
    }

    public void addFiles(File files[], boolean tree, boolean recursive)
    {
        int mode = convertToMode(tree, recursive);
        addFiles(files, mode);
    }

    /**
     * Sorts once at the end, and only if at least one entry was new.
     */
    public void addFiles(File files[], int mode)
    {
        if ( files != null )
        {
            boolean bAdded = false;
            FileSystem fs = FileSystem.getFileSystem();
            int size = files.length;
            for ( int i = 0; i < size; i++ )
                if ( files[i].isDirectory() )
                {
                    if ( addFilesFromDir0(files[i], fs, mode) )
                        bAdded = true;
                } else
                if ( addFile0(files[i], fs, mode) )
                    bAdded = true;

            if ( bAdded )
                sort();
        }
    }

    public void addFile(File file, boolean recursive)
    {
        int mode = convertToMode(false, recursive);
        addFile(file, mode);
    }

    public void addFile(File file, int mode)
    {
        if ( file.isDirectory() )
        {
            if ( addFilesFromDir0(file, FileSystem.getFileSystem(), mode) )
                sort();
        } else
        if ( addFile0(file, FileSystem.getFileSystem(), mode) )
            sort();
    }

    public void addFile(File file, boolean tree, boolean recursive)
    {
        int mode = convertToMode(tree, recursive);
        addFile(file, mode);
    }

    /**
     * True only when the file passes the hidden check and its path was not yet in m_lookup; an
     * existing SelectedFile is reused rather than wrapped again.
     */
    private boolean addFile0(File file, FileSystem fs, int mode)
    {
        boolean bAdded = false;
        if ( file != null && (((mode & HIDDEN) == HIDDEN) || !fs.isHidden(file)) )
        {
            SelectedFile cfile;
            if ( !(file instanceof SelectedFile) )
                cfile = new SelectedFile(file);
            else
                cfile = (SelectedFile)file;
            synchronized ( m_files )
            {
                String path;
                if ( !m_lookup.containsKey(path = cfile.getAbsolutePath()) )
                {
                    m_files.addElement(cfile);
                    m_lookup.put(path, cfile);
                    bAdded = true;
                }
            }
        }
        return bAdded;
    }

    /**
     * Adds the directory as one FileTree unless it is hidden without HIDDEN mode, already picked,
     * or a file system root.
     */
    private boolean addDirTree0(File dir, FileSystem fs, int mode)
    {
        boolean bAdded = false;
        if ( dir != null && (((mode & HIDDEN) == HIDDEN) || !fs.isHidden(dir)) )
            synchronized ( m_files )
            {
                String path;
                if ( !m_lookup.containsKey(path = dir.getAbsolutePath()) && !fs.isFileSystemRoot(dir) )
                {
                    FileTree ftree;
                    // The FileTree constructor registers the descendants; the directory's own path
                    // is put into m_lookup only afterwards.
                    if ( !(dir instanceof FileTree) )
                        ftree = new FileTree(dir, fs, mode);
                    else
                        ftree = (FileTree)dir;
                    m_files.addElement(ftree);
                    m_lookup.put(path, ftree);
                    bAdded = true;
                }
            }
        return bAdded;
    }

    /**
     * With RECURSIVE set, a file system root is skipped so it is never walked. TREE with RECURSIVE
     * adds one FileTree; TREE alone adds the directory as a single childless entry; otherwise its
     * plain files are added one by one and subdirectories are walked only under RECURSIVE.
     * Example: HIDDEN|RECURSIVE on a directory holding a.txt and sub/b.txt adds a.txt and b.txt as
     * two entries and no directory.
     */
    private boolean addFilesFromDir0(File dir, FileSystem fs, int mode)
    {
        boolean bAdded = false;
        if ( !fs.isFileSystemRoot(dir) || ((mode & RECURSIVE) != RECURSIVE) )
            if ( (mode & TREE) == TREE )
            {
                if ( (mode & RECURSIVE) == RECURSIVE )
                {
                    if ( addDirTree0(dir, fs, mode) )
                        bAdded = true;
                } else
                if ( addFile0(dir, fs, mode) )
                    bAdded = true;
            } else
            {
                FileSystemView fsv = FileSystemView.getFileSystemView();
                // Passing false turns off the view's file hiding, so hidden entries reach the
                // HIDDEN check in addFile0.
                File files[] = fsv.getFiles(dir, false);
                for ( int i = 0; i < files.length; i++ )
                {
                    File file = files[i];
                    if ( !file.isDirectory() )
                    {
                        if ( addFile0(file, fs, mode) )
                            bAdded = true;
                        continue;
                    }
                    if ( (mode & RECURSIVE) == RECURSIVE && addFilesFromDir0(file, fs, mode) )
                        bAdded = true;
                }

            }
        return bAdded;
    }

    /**
     * Sorts a copy with the case-insensitive file comparator and writes it back in place under the
     * lock.
     */
    private void sort()
    {
        synchronized ( m_files )
        {
            int size = getSize();
            Object objects[] = new Object[size];
            m_files.copyInto(objects);
            Sort.objects(objects, Sort.FILE_COMP_CASE_INSENSITIVE);
            for ( int i = 0; i < size; i++ )
                m_files.setElementAt(objects[i], i);

        }
    }

    /**
     * For example tree true and recursive false give 1 | 4 = 5.
     */
    private int convertToMode(boolean tree, boolean recursive)
    {
        int mode = HIDDEN;
        if ( tree )
            mode |= TREE;
        if ( recursive )
            mode |= RECURSIVE;
        return mode;
    }

    public static final int HIDDEN = 1;
    public static final int RECURSIVE = 2;
    public static final int TREE = 4;
    /**
     * Top-level entries of the list, and also the lock guarding both collections.
     */
    private Vector m_files;
    /**
     * Absolute path to file for every picked file, tree descendants included.
     */
    private Hashtable m_lookup;



}
