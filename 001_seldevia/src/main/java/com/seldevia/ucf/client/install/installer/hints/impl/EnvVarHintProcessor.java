/*
 * Looks up a folder named by an environment variable by running echo on the variable and handing
 * it to the inherited run. run appends the hint's sub-path and keeps the file only if it exists,
 * so the result is a one-element array or null.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.OSInfo;
import com.seldevia.ucf.common.install.InstallException;

import java.io.File;

public class EnvVarHintProcessor extends ExecutableHintProcessor {
    private static final String CMD = "echo";

    private EnvVarHint m_hint = null;

    private HintProcessorContext m_context = null;

    public EnvVarHintProcessor(EnvVarHint hint) {
        m_hint = hint;
    }

    public File[] execute() throws InstallException {

        String[] args = null;
        // resolve the env var through command line utils.
        if (OSInfo.isOSWindows()) {
            // The variable is written in each platform's syntax, e.g. JAVA_HOME becomes
            // %JAVA_HOME% on Windows and $JAVA_HOME elsewhere.
            args = new String[] { "%" + m_hint.getEnvVarName() + "%" };
        } else {
            args = new String[] { "$" + m_hint.getEnvVarName() };
        }
        File file = run(CMD, args, m_hint.getAppend());
        if (file != null) {
            return new File[] { file };
        } else {
            return null;
        }
    }

    public void setContext(HintProcessorContext context) {
        m_context = context;
    }
}
