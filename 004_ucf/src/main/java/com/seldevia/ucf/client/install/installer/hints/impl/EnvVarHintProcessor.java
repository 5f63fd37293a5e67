/*
 * Resolves an EnvVarHint by running echo on a reference to the variable and letting the inherited
 * run helper treat the output as a path.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.OSInfo;
import com.seldevia.ucf.common.install.InstallException;

import java.io.File;

public class EnvVarHintProcessor extends ExecutableHintProcessor {

    public EnvVarHintProcessor(EnvVarHint hint) {
        m_hint = hint;
    }

    public File[] execute() throws InstallException {
        String[] args;
        // For JAVA_HOME, the single argument is "%JAVA_HOME%" on Windows and "$JAVA_HOME"
        // elsewhere.
        if (OSInfo.isOSWindows()) {
            args = new String[] { new StringBuffer().append("%").
                                  append(m_hint.getEnvVarName()).
                                  append("%").toString() };
        } else {
            args = new String[] { new StringBuffer().append("$").
                                  append(m_hint.getEnvVarName()).
                                  toString() };
        }
        // run gives null when the output is empty, when the path with its suffix does not exist,
        // or when the command fails. That null is returned instead of an empty array.
        File file = run(CMD, args, m_hint.getAppend());
        if (file != null) {
            return new File[] { file };
        }
        return null;
    }

    public void setContext(HintProcessorContext context) {
        m_context = context;
    }

    private EnvVarHint m_hint;

    private HintProcessorContext m_context;

    private static final String CMD = "echo";
}
