/*
 * Finds files by walking a chain of directory-name fragments below a root folder. Each level keeps
 * every subdirectory whose lower-cased name contains the next fragment. At the last level the
 * hint's exe path is appended, and the file is kept if it exists. execute collects the matches
 * from every branch into an array, which is empty when nothing matches or the hint is null.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;
import com.seldevia.ucf.common.install.InstallException;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

/**
 * Provides functionality to find a file by scanning possible parent folders
 */
public class PathHintProcessor implements IHintProcessor
{
	private PathHint m_hint = null;
	private HintProcessorContext m_context = null;

	public PathHintProcessor(PathHint hint)
	{
		m_hint = hint;
	}

	public File[] execute() throws InstallException
	{
		Vector results = new Vector();
		if(m_hint != null)
			find(results, new File(m_hint.getRootDirectory()), m_hint.getSubFolderList(), m_hint.getExe());
		File[] array = new File[results.size()];
		results.copyInto(array);
		return array;
	}

	private void find(Vector results, File root, String[] subFoldersList, String append)
	{
		// subFoldersList must hold at least one fragment; a missing or unreadable root makes list
		// return null and ends this branch without a result.
		String[] subfoldersFound = root.list(new SubFoldersFilter(subFoldersList[0]));
		if(subfoldersFound != null)
		{
		    // Deepest level: with root C:\Apps, fragments {"java","jre"} and exe "bin\java.exe",
		    // the files checked are C:\Apps\<java dir>\<jre dir>\bin\java.exe.
		    if (subFoldersList.length == 1)
		    {
		        for(int i = 0; i<subfoldersFound.length; i++)
	            {	                
	                File appendFile = new File(root, subfoldersFound[i] + File.separator +append);
	                if(appendFile.exists())
	                    results.addElement(appendFile);
	            }
		    }
		    else
		    {
		        for(int i = 0; i<subfoldersFound.length; i++)
	            {
	                // Each recursion drops the first fragment, so the search depth equals the
	                // number of fragments.
	                String[] newSubFoldersList = new String[subFoldersList.length-1];
	                System.arraycopy(subFoldersList, 1, newSubFoldersList, 0, subFoldersList.length-1);
	                find(results, new File(root, subfoldersFound[i]), newSubFoldersList, append);
	            }
		    }
			
		}
	}

	public void setContext(HintProcessorContext context)
	{
		m_context = context;
	}

	private static class SubFoldersFilter implements FilenameFilter
	{
		private String m_subfolder;

		public SubFoldersFilter(String subfolder)
		{
			m_subfolder = subfolder;
		}

		public boolean accept(File dir, String name)
		{
			// The directory name is lower-cased before the substring test.
			return new File(dir, name).isDirectory() && name.toLowerCase().indexOf(m_subfolder) > -1;
		}
	}
}
