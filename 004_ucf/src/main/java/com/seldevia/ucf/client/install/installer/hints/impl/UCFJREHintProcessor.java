/*
 * Lists the JRE executables recorded in a JRE installs file. The file is read into JREDescriptors,
 * and each descriptor's executable path fills one array slot in enumeration order.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;
import com.seldevia.ucf.client.install.installer.impl.JREDescriptor;
import com.seldevia.ucf.client.install.installer.impl.JREDescriptors;
import com.seldevia.ucf.client.install.installer.impl.JREInstallsConfigReader;
import com.seldevia.ucf.common.install.InstallException;

import java.io.File;
import java.util.Enumeration;

public class UCFJREHintProcessor implements IHintProcessor {

    public UCFJREHintProcessor(File jreInstallsFile) {
        m_jreInstallsFile = jreInstallsFile;
    }

    public File [] execute() throws InstallException {
        JREDescriptors jreDescriptors = (new JREInstallsConfigReader()).read(m_jreInstallsFile);
        // With no descriptors the method returns null rather than an empty array.
        if (jreDescriptors.getDescriptorCount() == 0)
            return null;

        File [] vms = new File[jreDescriptors.getDescriptorCount()];
        int i = 0;
    	for (Enumeration jreDescEnum = jreDescriptors.getDescriptors(); jreDescEnum.hasMoreElements(); )
        	vms[i++] = ((JREDescriptor)jreDescEnum.nextElement()).getExecutablePath();
        return vms;
    }

    /**
     * The context is ignored, because everything needed comes from the file passed to the
     * constructor.
     */
    public void setContext(HintProcessorContext context) {
        // Currently we do not need any context
    }

    private File  m_jreInstallsFile = null;
}
