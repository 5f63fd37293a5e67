/*
 * Searches a directory tree for executables described by a PathHint. Starting at the root, it goes
 * down one level for each sub-folder pattern and follows every child directory whose name contains
 * that pattern. At the last level it keeps each child joined with the exe path, if that path
 * exists. Matches from all branches go into one vector, which is returned as an array, empty when
 * nothing is found.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;
import com.seldevia.ucf.common.install.InstallException;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

/**
 * Utility to find a leaf node in a sometimes-ambiguous tree of folder names.
 */
public class PathHintProcessor implements IHintProcessor {

    public PathHintProcessor(PathHint hint) {
        m_hint = hint;
    }

    public File[] execute() throws InstallException {
        Vector results = new Vector();

        // A null hint gives an empty array, not null.
        if (m_hint != null)
            find(results,
                 new File(m_hint.getRootDirectory()),
                 m_hint.getSubFolderList(),
                 m_hint.getExe());

        File[] array = new File[results.size()];
        results.copyInto(array);
        return array;
    }

    private void find(Vector results,
            File root,
            String[] subFoldersList,
            String append) {

        String[] subfoldersFound;
        // list returns null when root is not a readable directory, and that branch then adds
        // nothing. The pattern list must hold at least one entry.
        subfoldersFound = root.list( new SubFoldersFilter(subFoldersList[0]) );

        if (subfoldersFound != null) {
            if ( subFoldersList.length == 1 ) {
                for (int i=0; i < subfoldersFound.length; i++) {
                    // With root "C:\Program Files", patterns {"java", "jre"} and exe
                    // "bin\java.exe", a match is "C:\Program Files\Java\jre8\bin\java.exe".
                    File appendFile = new File( root, subfoldersFound[i] + File.separator + append );
                    if ( appendFile.exists())
                        results.addElement( appendFile );
                }
            } else {
                for (int i=0; i < subfoldersFound.length; i++) {
                    // Each recursive call gets the patterns without the first one, so the depth of
                    // the search equals the number of patterns.
                    String[] newSubFoldersList = new String[subFoldersList.length-1];
                    System.arraycopy(subFoldersList, 1, newSubFoldersList, 0, subFoldersList.length-1);
                    find(results, new File(root, subfoldersFound[i]), newSubFoldersList, append);
                }
            }
        }
    }

    public void setContext(HintProcessorContext context) {
        m_context = context;
    }

    private HintProcessorContext m_context;
    private PathHint m_hint;

    static private class SubFoldersFilter implements FilenameFilter
    {
        private String m_subfolder;
        public SubFoldersFilter(String subfolder)
        {
            m_subfolder = subfolder;
        }

        public boolean accept(File dir, String name) {
            // Only the folder name is lowercased before the substring test, so the folder "Java8"
            // matches the pattern "java".
            return new File(dir, name).isDirectory() &&
                name.toLowerCase().indexOf(m_subfolder) > -1;
        }
    }

}
