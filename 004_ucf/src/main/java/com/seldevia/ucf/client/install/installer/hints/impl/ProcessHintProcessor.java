/*
 * Resolves a ProcessHint with the inherited run helper, which runs the command, reads its output
 * as a path and appends the suffix.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.common.install.InstallException;

import java.io.File;

public class ProcessHintProcessor extends ExecutableHintProcessor {

    public ProcessHintProcessor(ProcessHint processHint) {
        m_processHint = processHint;
    }

    public File[] execute() throws InstallException {
        // A file that is found becomes a one-element array. A failed command or a missing path
        // gives null.
        File file = run(m_processHint.getProcessName(), m_processHint.getArguments(), m_processHint.getAppend());
        if (file != null) {
            return new File[] { file };
        }
        return null;
    }

    public void setContext(HintProcessorContext context) {
        m_context = context;
    }

    private HintProcessorContext m_context;
    ProcessHint m_processHint;
}
