/*
 * Hint for a path below the running JVM's home directory. It stores only the suffix to append and
 * hands it to a new CurrentJavaProcessHintProcessor bound to the given context.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.IHint;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;

public class CurrentJavaProcessHint implements IHint {

    public CurrentJavaProcessHint(String append) {
        m_append = append;
    }

    public IHintProcessor getProcessor(HintProcessorContext context) {
        CurrentJavaProcessHintProcessor processor = new CurrentJavaProcessHintProcessor(this);
        processor.setContext(context);
        return processor;
    }

    public String getAppend() {
        return m_append;
    }

    private String m_append;
}
