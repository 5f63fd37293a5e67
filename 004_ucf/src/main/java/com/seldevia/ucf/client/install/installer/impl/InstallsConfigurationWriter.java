/*
 * Writes every install descriptor held by a LauncherInfo to the installs configuration file under
 * its installs home, in the XML form InstallsConfigReader parses. The old file is first renamed to
 * a .bak sibling, then the new document is written, and three local flags let the finally block
 * either drop the backup or restore it.
 */
package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.client.install.launcher.impl.LauncherInfo;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.impl.InstallConstants;
import com.seldevia.ucf.common.install.xml.impl.XMLWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;

public class InstallsConfigurationWriter
{
    /**
     * Serializes an install into the "installs" configuration file.
     * If this file does not exist, this method creates a new one.
     * 
     * @param  launcherInfo	 			launcherInfo object
     * @exception IOException 			thrown if files can't be written.
     * @exception InstallException   	thrown if the launcher configuration
     * 									file does not exist or the existing
     * 									file can't be backed up.
     */
    public void write(LauncherInfo launcherInfo)
        throws IOException, InstallException
    {
        // The launcher configuration file must already exist; otherwise nothing is created or
        // renamed.
        File launcherConfigFile = new File(launcherInfo.getLauncherConfigFilePath());
        if ( !launcherConfigFile.exists() ) {
            throw new InstallException(
                new FileNotFoundException(launcherConfigFile.getAbsolutePath()));
        } 

        File installsHome = launcherInfo.getInstallsHome();
        File installsConfigFile = 
            new File(installsHome, LauncherInfo.INSTALLS_CONFIG_REL_FILE_PATH);
        (new File(installsConfigFile.getParent())).mkdirs();
        
        // isFlushed marks a fully written and closed file, bakFile is set only when an old file
        // existed, and isRenamed records whether that file was moved aside; the finally block uses
        // all three to choose between cleanup and rollback.
        boolean isFlushed = false;     
        File bakFile = null;
        boolean isRenamed = false;
        try {
            // backup existing installs configuration file
            if (installsConfigFile.exists() ) {
                bakFile = new File(
                    new StringBuffer().append(installsConfigFile.getAbsolutePath() )
                        .append(".bak").toString());
                
                bakFile.delete();
                
                isRenamed = installsConfigFile.renameTo(bakFile);
                // A failed rename throws before anything is written; since bakFile is set but
                // isRenamed is false, the rollback leaves the original file in place.
                if (!isRenamed) 
                {
                    String[] args = { installsConfigFile.getAbsolutePath(),
                            bakFile.getAbsolutePath() };
                    throw new InstallException(
                            "UCF_E_RENAME_FILE_FAILED", args);
                }
            }

            // write new installs configuration file
            XMLWriter writer = new XMLWriter(installsConfigFile);
            try {
                writer.startDocument();
                // The instruction must come before every element, because the reader rejects any
                // element seen earlier and checks the instruction's data for compatibility.
                writer.writeDCTMProcessingInstruction(
                	"5.3.0.3", "5.3.0.2");
                writer.writeStartElement(InstallConstants.ELEM_UCF_INSTALLS);
                
                // Both arrays are reused for each descriptor, and their slots must follow the
                // order of INSTALL_ATTR_NAMES and JAVA_ATTR_NAMES, so host goes third and home
                // fourth.
                String[] installAttrValues = new String[INSTALL_ATTR_NAMES.length];
                String[] javaAttrValues = new String[JAVA_ATTR_NAMES.length];
                InstallDescriptor installDesc;
                JavaDescriptor javaDesc;
                for (Enumeration installDescs = 
                		launcherInfo.getInstallsDescriptor().getInstallDescriptors();
                     installDescs.hasMoreElements(); ) 
                {
                	installDesc = (InstallDescriptor)installDescs.nextElement();
                	installAttrValues[0] = installDesc.getAppId();
                	installAttrValues[1] = installDesc.getVersion();
                	installAttrValues[2] = installDesc.getHost();
                	installAttrValues[3] = installDesc.getHome();
                	writer.writeStartElement(InstallConstants.ELEM_UCF_INSTALL, 
                							 INSTALL_ATTR_NAMES, installAttrValues);
                	javaDesc = installDesc.getJavaDescriptor();
                	javaAttrValues[0] = javaDesc.getVersion();
                	javaAttrValues[1] = javaDesc.getMinVersion();
                	javaAttrValues[2] = javaDesc.getExecutablePath().getAbsolutePath();
                	javaAttrValues[3] = javaDesc.getClassPath();
                	writer.writeStartElement(InstallConstants.ELEM_JAVA, 
                							 JAVA_ATTR_NAMES, javaAttrValues);
                	String[] options = javaDesc.getOptions();
                	for (int i = 0; i < options.length; i++)
                	{
                		writer.writeStartAndEndElement(InstallConstants.ELEM_OPTION, 
                									   InstallConstants.ATTR_VALUE, 
                									   options[i]);
                	}
                	writer.writeEndElement(InstallConstants.ELEM_JAVA);
                	writer.writeEndElement(InstallConstants.ELEM_UCF_INSTALL);
                }
                writer.writeEndElement(InstallConstants.ELEM_UCF_INSTALLS);
                writer.endDocument();
            } finally {
                // Closing here, even after a failure, releases the file before the rollback
                // deletes it; isFlushed is set only after close succeeds.
                writer.close();
            }
            
            // the installs configuration file has been successfully written
            isFlushed = true;

        } finally {
            // On success only the backup is removed. On failure the new file is deleted when it
            // may be partial, meaning no old file existed or the old one was renamed away, and the
            // backup is renamed back; for example, an exception while writing options deletes the
            // partial file and restores the .bak copy.
            if ( isFlushed ) {
                if (isRenamed)
                    bakFile.delete();
            } else {
                // failed to write installs configuration file, so rollback
                if (bakFile == null || isRenamed)
                    installsConfigFile.delete();

                if (isRenamed)
                    bakFile.renameTo(installsConfigFile);
            }
        }
    }
    
    private static final String[] INSTALL_ATTR_NAMES =
    {
    	InstallConstants.ATTR_APP_ID, InstallConstants.ATTR_VERSION,
    	InstallConstants.ATTR_HOST, InstallConstants.ATTR_HOME
    };

    private static final String[] JAVA_ATTR_NAMES =
    {
    	InstallConstants.ATTR_VERSION, InstallConstants.ATTR_MIN_VERSION,
    	InstallConstants.ATTR_EXE_PATH, InstallConstants.ATTR_CLASSPATH
    };
}
