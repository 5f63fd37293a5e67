/*
 * Gives the file selector a platform-dependent view of the file system. getFileSystem picks a
 * Windows, classic Mac or Unix implementation on first call and caches it in a static field. Each
 * implementation decides which directories count as roots, which files are hidden and where
 * browsing starts. Roots are wrapped in a File subclass that reports itself as a parentless
 * directory named by its full path. The base class lists directory contents as File objects and
 * resolves the home directory after checking the user.home property for relative sequences.
 */
package com.seldevia.web.applet.fileselector;

import com.seldevia.web.util.Version;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

public abstract class FileSystem {

    private static FileSystem m_fileSystem;
    
    
    public static FileSystem getFileSystem()
    {
        if (m_fileSystem == null)
        {
            // A backslash separator selects Windows before any Mac test; only otherwise does
            // isMacOS9 decide between Mac and Unix.
            if (File.separatorChar == '\\')          m_fileSystem = new WindowsFileSystem();                        
            else if (isMacOS9())                     m_fileSystem = new MacFileSystem();                        
            else                                     m_fileSystem = new UnixFileSystem();           
        }
        return m_fileSystem;
    }
                

    /** Return true if the given file is a "root" file or directory.  */
    public abstract boolean isFileSystemRoot(File f);
    
    /**
     * Base rule: nothing is hidden; only the Unix implementation overrides it.
     */
    public boolean isHidden(File f)
    {
        return false;
    }
    
    /** Return an array of filesystem root file objects */
    public abstract File[] getRoots();

    
    /** Return the home directory of user  */
    public File getHomeDirectory()
    {
        // Throws RuntimeException when user.home contains any listed sequence or a percent sign;
        // since "./" matches anywhere, a home such as "/home/a./b" is also rejected.
        String userHomeDir = System.getProperty("user.home");
		boolean validPath = true;
		final String[] invalidChars = { "../ ", "..\\", "..", "%", "./", ".\\"};
		for (String invalidChar : invalidChars) 
		{
			if (userHomeDir.indexOf(invalidChar) != -1) 
			{
				validPath = false;
				break;
			}
		}	
		if(!validPath)
		{				
			throw new RuntimeException("Security breach : User home path is invalid");
		}
        return createFileObject(userHomeDir);
    }

    /** Return the home directory of the filesystem, or its closest approximation */
    public File getDefaultDirectory()
    {
        return getHomeDirectory();
    }

    /** Return an array of files in dir, or null if it cannot be listed */
    public File[] listFiles(File dir)
    {
        // File.list returns null when dir is not a directory or cannot be read, and that null is
        // passed on; otherwise each name is joined to dir's path in list order.
        String[] strFiles = dir.list();

        if (strFiles == null)
            return null;

        String path = dir.getPath();
        int size = strFiles.length;
        File[] files = new File[size];

        for (int i = 0; i < size; i++)
            files[i] = new File(path, strFiles[i]);

        return files;
    }


    /** Return an array of files in dir accepted by the filter, or null if it cannot be listed */
    public File[] listFiles(File dir, FilenameFilter filter)
    {
        // Same as listFiles(File), except only names the filter accepts are kept.
        String[] strFiles = dir.list(filter);

        if (strFiles == null)
            return null;

        String path = dir.getPath();
        int size = strFiles.length;
        File[] files = new File[size];

        for (int i = 0; i < size; i++)
            files[i] = new File(path, strFiles[i]);

        return files;
    }


    /**
     * A null dir makes filename a path on its own rather than a child of a directory.
     */
    File createFileObject(File dir, String filename)
    {
        if (dir == null)
        {
            return new File(filename);
        }
        else
        {
            return new File(dir, filename);
         }
 
    }

    File createFileObject(String path)
    {
        return createFileObject(null, path);
    }



    private static final String UNIX_ROOT = "/";
    private static final String MAC_ROOT  = "/";
    private static final String WINDOWS_ROOT = "A:\\";


    private static class WindowsFileSystem extends FileSystem
    {
        public File[] getRoots()
        {
            // Drive A is always listed, even if it does not exist; B is never checked, and C
            // through Z are added only when they exist.
            Vector list = new Vector(26);
            list.addElement(new FileSystemRoot(new File(WINDOWS_ROOT)));
            for (int i = 'C'; i <= 'Z'; i++)
            {
                File file = new File(((char)i) + ":\\");
                if (file.exists())
                    list.addElement(new FileSystemRoot(file));
            }
            
            File[] files = new File[list.size()];
            list.copyInto(files);            
            return files;
        }


        public boolean isFileSystemRoot(File dir)
        {
            boolean bRoot = false;

            if (dir != null)
            {
                if (dir instanceof FileSystemRoot)
                {
                    bRoot = true;
                }
                else
                {
                    // Besides FileSystemRoot wrappers, a parentless directory counts as a root
                    // when its absolute path has more than two characters and starts with a letter
                    // and a colon, e.g. "C:\" with 3 characters passes.
                    if (dir.isDirectory() && (dir.getParent() == null))
                    {
                        String absPath = dir.getAbsolutePath();
                    
                        bRoot = (absPath.length() > 2) &&
                             Character.isLetter(absPath.charAt(0)) &&
                            (absPath.charAt(1) == ':');
                    }
                }
            }

            return bRoot;
        }

        
        public File getHomeDirectory()
        {
            return super.getHomeDirectory();
        }
    }


    private static class UnixFileSystem extends FileSystem
    {
        public File[] getRoots()
        {
            File[] roots = new File[1];
            roots[0] = new FileSystemRoot(new File(UNIX_ROOT));
            return roots;
        }

        public boolean isFileSystemRoot(File dir)
        {
            // Only the exact absolute path "/" is a root.
            return dir != null && dir.getAbsolutePath().equals(UNIX_ROOT);
        }

        public boolean isHidden(File f)
        {
            if (f != null)
            {
                String name = f.getName();
                
                if (name != null && name.length() > 0)
                {
                    // A name beginning with a dot marks the file hidden, e.g. ".profile".
                    if (name.charAt(0) == '.')
                        return true;
                }
            }
            return false;
        }
    }



    private static class MacFileSystem extends FileSystem
    {
        /**
         * Every entry directly under "/" is treated as a separate root.
         */
        public File[] getRoots()
        {
            File top = new File(MAC_ROOT);
            String[] sRoots = top.list();
            
            File[] roots = new File[sRoots.length];
            
            for (int i = 0; i < sRoots.length; i++) 
                roots[i] =  new FileSystemRootMac(new File(MAC_ROOT, sRoots[i]));
            
            return roots;
        }


        public boolean isFileSystemRoot(File dir)
        {
            boolean bRoot = false;

            // A file must exist to be a root; "/" and any direct child of "/" qualify. For
            // "/Volumes/" the trailing slash is removed, giving "/Volumes", whose last slash is at
            // index 0, so it is a root; "/Volumes/Disk" has its last slash at 8 and is not.
            if (dir != null && dir.exists())
            {
                if (dir instanceof FileSystemRoot)
                {
                    bRoot = true;
                }
                else
                {
                    String absPath = dir.getAbsolutePath();
                    
                    if (absPath.equals(MAC_ROOT))
                    {
                        bRoot = true;
                    }
                    else
                    {
                        // check if root's child                    
                        if (absPath.length() > 1)
                        {
                            if (absPath.charAt(absPath.length() - 1) == '/')
                                absPath = absPath.substring(0, absPath.length() - 1);
                            
                            bRoot = absPath.lastIndexOf('/') == 0;
                        }
                    }
                }
            }

            return bRoot;
        }


        public File[] listFiles(File dir)
        {
            // Listing "/" returns the wrapped roots instead of the plain entries, and the filter
            // overload ignores its filter in that case.
            if (isTopDir(dir))
                return getRoots();
            else
                return super.listFiles(dir);
        }


        public File[] listFiles(File dir, FilenameFilter filter)
        {
            if (isTopDir(dir))
                return getRoots();
            else
                return super.listFiles(dir, filter);
        }


        private boolean isTopDir(File dir)
        {
            boolean bRetval = (dir != null && dir.getAbsolutePath().equals(MAC_ROOT));           
            return bRetval;
        }


        public File getDefaultDirectory()
        {  
            // Climbs from the home directory to the first root: "/Users/me" is not a root (last
            // slash at 6), but its parent "/Users" is, so "/Users" is returned.
            File dir = super.getHomeDirectory();
            
            while (!isFileSystemRoot(dir))
                dir = new File(dir.getParent());
            
            return dir;
        }
        
    }
    
    
    private static boolean isMacOS9()
    {
        String osname = System.getProperty("os.name");
        String osversion = System.getProperty("os.version");
        // Mac is chosen when os.name contains "Mac OS" and the Version comparison of "10.0"
        // against os.version is positive.
        return  osname.indexOf("Mac OS") != -1            
                && new Version("10.0").compareTo(osversion) > 0;
    }


    /**
     * Wraps a root so it always reports itself as a directory, is named by its whole path and has
     * no parent, which stops parent climbing at the root.
     */
    private static class FileSystemRoot extends File
    {
        public FileSystemRoot(File f)
        {
            super(f, "");
        }

        public FileSystemRoot(String s)
        {
            super(s);
        }

        public boolean isDirectory()
        {
            return true;
        }

        public String getName()
        {
            return getPath();
        }

        public String getParent()
        {
            return null;
        }

        public File getParentFile()
        {
            return null;
        }
    }
    
    
    private static class FileSystemRootMac extends FileSystemRoot
    {
        
        public FileSystemRootMac(File f)
        {
            super(f);
        }


        /**
         * Drops one leading separator and, if more than one character remains, one trailing
         * separator from the path-based name, so a root at "/Volumes" shows as "Volumes".
         */
        public String getName()
        {
            String name = super.getName();
            
            if (name.length() > 0)
            {
                if (name.charAt(0) == File.separatorChar)
                    name = name.substring(1);            
             
                if (name.length() > 1 && name.charAt(name.length() - 1) == File.separatorChar)
                    name = name.substring(0, name.length() - 1);
            }
            
            return name;
        }
    }

}
