/*
 * Registry hint with the same four fields as WinRegistryHint, resolved by a
 * WinJavaRegistryHintProcessor instead. Construction is left entirely to the parent, including any
 * InstallException it throws.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.IHint;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;
import com.seldevia.ucf.common.install.InstallException;

public class WinJavaRegistryHint extends WinRegistryHint implements IHint {

    /**
     * Invokes constructor in WinRegistryHint.
     */
    public WinJavaRegistryHint(String root, String subKey, String valueName, String append)
            throws InstallException {
        super(root, subKey, valueName, append);
    }

    public IHintProcessor getProcessor(HintProcessorContext context) {
        WinJavaRegistryHintProcessor processor = new WinJavaRegistryHintProcessor(this);
        processor.setContext(context);
        return processor;
    }
}
