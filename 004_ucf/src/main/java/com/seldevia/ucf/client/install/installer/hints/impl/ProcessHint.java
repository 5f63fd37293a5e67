/*
 * Hint that holds a command to run, its arguments and a suffix to add to the path the command
 * prints. getProcessor binds it to a new ProcessHintProcessor with the given context.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.IHint;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;

public class ProcessHint implements IHint {

    /**
     * The parameter order (name, suffix, arguments) follows the data positions [0], [1] and [2..]
     * used by HintFactory.
     */
    public ProcessHint(String processName,
                       String append,
                       String[] args) {
        m_processName = processName;
        m_append = append;
        m_args = args;
    }

    public IHintProcessor getProcessor(HintProcessorContext context) {
        ProcessHintProcessor processor = new ProcessHintProcessor(this);
        processor.setContext(context);
        return processor;
    }

    public String getProcessName() {
        return m_processName;
    }

    public String[] getArguments() {
        return m_args;
    }

    public String getAppend() {
        return m_append;
    }

    private String   m_append;
    private String   m_processName;
    private String[] m_args;
}
