/*
 * Finds java.exe through the Windows registry with two reads. The hint's value under the hint's
 * sub key is taken as a version string, and the JavaHome value under subKey\version gives a home
 * folder, to which bin/java.exe is appended. Registry access goes through a native DLL found via
 * the context, so setContext must be called before execute. A missing DLL raises InstallException,
 * while registry lookup failures are logged and yield null.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;
import com.seldevia.ucf.client.install.installer.registry.impl.IRegistryKey;
import com.seldevia.ucf.client.install.installer.registry.impl.RegistryFactory;
import com.seldevia.ucf.client.util.impl.WindowsNativeRegistryException;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.io.File;

public class WinJavaRegistryHintProcessor implements IHintProcessor {

    private static final String VALUE_NAME_JAVA_HOME = "JavaHome";

    private static final String JAVA_APPENDER = "bin/java.exe";

    private static final String REG_KEY_DELIMITER = "\\";

    private HintProcessorContext m_context = null;

    private WinJavaRegistryHint m_hint = null;

    public WinJavaRegistryHintProcessor(WinJavaRegistryHint hint) {
        m_hint = hint;
    }

    public File[] execute() throws InstallException {
        // Both registry processors here get the library name from
        // RegistryHintProcessorUtils.getDLLName.
        String winDll = RegistryHintProcessorUtils.getDLLName();
        File dll = m_context.getDllLocation(winDll);
        if (dll == null) {
            throw new InstallException(
                    "UCF_E_UNABLE_TO_LOCATE_DLL",
                    new String[] { winDll });
        }

        RegistryFactory jniFactory = new RegistryFactory(dll);
        IRegistryKey rootKey = jniFactory.getRootKey(m_hint.getRoot());
        
        IRegistryKey openKey = null;

        String currVersion = null;
        
        try {
            openKey = rootKey.openSubKey(m_hint.getSubKey(), true);
            // The value read here is used as the version segment of the next key, e.g. "1.8".
            currVersion = openKey.getStringValue(m_hint.getValueName());

        } catch (WindowsNativeRegistryException e) {
            Logger.getInstance().warn(
                    "Could not lookup \"CurrentVersion\" from " + m_hint.getRoot()
                            + " sub key: " + m_hint.getSubKey());
        } finally {
            // The key is closed in finally and errors from close are ignored, so a failed close
            // does not replace the lookup outcome.
            if (openKey != null) {
                try {
                    openKey.close();
                } catch (WindowsNativeRegistryException e) {
                }
            }
        }

        // Reset so the second finally closes only a key opened below, not the one already closed.
        openKey = null;        
        // With sub key A\B and version 1.8 this gives A\B\1.8; when the version is null the string
        // is still built but never opened.
        String subKey = m_hint.getSubKey() + REG_KEY_DELIMITER + currVersion;
        // now try JavaHome key to get to java.exe        
        try {
            // Without a version the second lookup is skipped and the method returns null.
            if (currVersion != null && currVersion.length() > 0) {
                openKey = rootKey.openSubKey(subKey, true);
                String value = openKey.getStringValue(VALUE_NAME_JAVA_HOME);
    
                File file = new File(value, JAVA_APPENDER);
    
                // A JavaHome folder that lacks bin/java.exe counts as not found.
                if (!file.exists()) {
                    return null;
                }
    
                return new File[] { file };
            }
        } catch (WindowsNativeRegistryException e) {
            if (currVersion != null && currVersion.length() > 0) {
                Logger.getInstance().warn(
                        "Could not lookup \"JavaHome\" from " + m_hint.getRoot()
                                + " sub key: " + subKey);
            }
        } finally {
            if (openKey != null) {
                try {
                    openKey.close();
                } catch (WindowsNativeRegistryException e) {
                }
            }
        }
        // Reached when no version was read or the JavaHome lookup raised a registry exception.
        return null;
    }

    public void setContext(HintProcessorContext context) {
        m_context = context;
    }
}
