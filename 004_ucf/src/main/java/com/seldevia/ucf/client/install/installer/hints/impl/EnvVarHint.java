/*
 * Hint that names an environment variable whose echoed value is read as a path, plus an optional
 * suffix. getProcessor wraps it in a new EnvVarHintProcessor with the supplied context.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.IHint;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;

public class EnvVarHint implements IHint {

    public EnvVarHint(String envVarName, String append) {
        m_envVarName = envVarName;
        m_append = append;
    }

    public String getEnvVarName() {
        return m_envVarName;
    }

    public String getAppend() {
        return m_append;
    }

    public IHintProcessor getProcessor(HintProcessorContext context) {
        EnvVarHintProcessor processor = new EnvVarHintProcessor(this);
        processor.setContext(context);
        return processor;
    }

    private String m_envVarName;
    private String m_append;
}
