package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.IHint;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;

/**
 * Describes a tree search: a root folder, a chain of sub-folder patterns, and a relative
 * executable path.
 */
public class PathHint implements IHint {

    /**
     * rootDirectory: The directory to start looking in, such as, "C:\\Program files"
     * subdirs: The directories to find, recursively, on which to apply exe.
     *      {"java", "jre"}
     * exe: The executable path component.
     *      "bin/java.exe").
     */
    public PathHint(String rootDirectory, String exe, String[] subdirs) {
        m_rootDirectory = rootDirectory;
        m_subdirs = subdirs;
        m_exe = exe;
    }

    public String getRootDirectory() {
        return m_rootDirectory;
    }

    public String[] getSubFolderList() {
        return m_subdirs;
    }

    public String getExe() {
        return m_exe;
    }

    public IHintProcessor getProcessor(HintProcessorContext context) {
        PathHintProcessor processor = new PathHintProcessor(this);
        processor.setContext(context);
        return processor;
    }

    private String m_rootDirectory;
    private String[] m_subdirs;
    private String m_exe;
}
