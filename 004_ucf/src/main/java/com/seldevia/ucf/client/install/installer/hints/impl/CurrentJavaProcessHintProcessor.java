/*
 * Resolves a CurrentJavaProcessHint by joining the java.home system property with the hint's
 * suffix, and keeps the result only if that path exists on disk.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.common.install.InstallException;

import java.io.File;

public class CurrentJavaProcessHintProcessor extends ExecutableHintProcessor {

    public CurrentJavaProcessHintProcessor(CurrentJavaProcessHint hint) {
        m_hint = hint;
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.install.installer.impl.IHintProcessor#execute()
     */
    public File[] execute() throws InstallException {
        File file;
        String javaHome = System.getProperty(PROPERTY_JAVA_HOME);
        // With java.home "/opt/jre" and suffix "bin/java", the candidate is /opt/jre/bin/java. The
        // result is either a one-element array or null, never an empty array.
        file = new File(javaHome, m_hint.getAppend());
        if (file.exists())
            return new File[] { file };
        return null;
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.install.installer.impl.IHintProcessor#setContext(com.seldevia.ucf.client.install.installer.impl.HintProcessorContext)
     */
    public void setContext(HintProcessorContext context) {
        m_context = context;
    }

    private HintProcessorContext m_context;
    private CurrentJavaProcessHint m_hint;

    private static final String PROPERTY_JAVA_HOME = "java.home";
}
