/*
 * Rewrites the installs configuration file from the InstallsDescriptor held by the LauncherInfo,
 * in the layout InstallsConfigReader parses: one install element per descriptor, each holding a
 * java element with its option elements. The launcher config file must exist before anything is
 * touched. An existing installs file is moved to a .bak file while the new one is written. The
 * backup is deleted after a successful write and moved back after a failure.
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
    public void write(LauncherInfo launcherInfo) throws IOException, InstallException
    {
        File launcherConfigFile = new File(launcherInfo.getLauncherConfigFilePath());
        // Checked first, so a missing launcher config aborts before the installs file or its
        // directory is changed.
        if (!launcherConfigFile.exists())
        {
            throw new InstallException(new FileNotFoundException(launcherConfigFile
                    .getAbsolutePath()));
        }

        File installsHome = launcherInfo.getInstallsHome();
        File installsConfigFile = new File(installsHome,
                LauncherInfo.INSTALLS_CONFIG_REL_FILE_PATH);
        // Creates the parent directories so the writer can open the file on a first install.
        new File(installsConfigFile.getParent()).mkdirs();

        boolean isFlushed = false;
        File bakFile = null;
        boolean isRenamed = false;

        try
        {
            if (installsConfigFile.exists())
            {
                bakFile = new File(installsConfigFile.getAbsolutePath() + ".bak");

                // remove any leftover backup file
                bakFile.delete();
                isRenamed = installsConfigFile.renameTo(bakFile);

                // Nothing has moved yet, and the finally block deletes nothing because bakFile is
                // set while isRenamed is false.
                if (!isRenamed)
                {
                    String[] args = { installsConfigFile.getAbsolutePath(),
                            bakFile.getAbsolutePath() };
                    throw new InstallException("UCF_E_RENAME_FILE_FAILED", args);
                }
            }

            // always write new installs config file version (installed products
            // information)
            XMLWriter writer = new XMLWriter(installsConfigFile);
            try
            {
                writer.startDocument();
                // The reader rejects every element that does not follow a processing instruction
                // passing its compatibility check.
                writer.writeDCTMProcessingInstruction(
                        "5.3.0.3",
                        "5.3.0.2");

                writer.writeStartElement(InstallConstants.ELEM_UCF_INSTALLS);

                // Reused for every install; the indices follow the order of INSTALL_ATTR_NAMES and
                // JAVA_ATTR_NAMES.
                String[] installAttrValues = new String[INSTALL_ATTR_NAMES.length];
                String[] javaAttrValues = new String[JAVA_ATTR_NAMES.length];
                Enumeration installDescs = launcherInfo.getInstallsDescriptor()
                        .getInstallDescriptors();
                while (installDescs.hasMoreElements())
                {
                    InstallDescriptor installDesc = (InstallDescriptor) installDescs
                            .nextElement();
                    installAttrValues[0] = installDesc.getAppId();
                    installAttrValues[1] = installDesc.getVersion();
                    installAttrValues[2] = installDesc.getHost();
                    installAttrValues[3] = installDesc.getHome();

                    writer.writeStartElement(InstallConstants.ELEM_UCF_INSTALL,
                            INSTALL_ATTR_NAMES, installAttrValues);

                    JavaDescriptor javaDesc = installDesc.getJavaDescriptor();
                    javaAttrValues[0] = javaDesc.getVersion();
                    javaAttrValues[1] = javaDesc.getMinVersion();
                    // The executable path is always written in absolute form.
                    javaAttrValues[2] = javaDesc.getExecutablePath().getAbsolutePath();
                    javaAttrValues[3] = javaDesc.getClassPath();

                    writer.writeStartElement(InstallConstants.ELEM_JAVA,
                            JAVA_ATTR_NAMES, javaAttrValues);

                    String[] options = javaDesc.getOptions();
                    for (int i = 0; i < options.length; i++)
                    {
                        writer.writeStartAndEndElement(InstallConstants.ELEM_OPTION,
                                InstallConstants.ATTR_VALUE, options[i]);
                    }

                    writer.writeEndElement(InstallConstants.ELEM_JAVA);

                    writer.writeEndElement(InstallConstants.ELEM_UCF_INSTALL);
                }

                writer.writeEndElement(InstallConstants.ELEM_UCF_INSTALLS);

                writer.endDocument();
            }
            finally
            {
                // Closed even when writing throws; isFlushed is only set after close returns
                // normally.
                writer.close();
            }

            isFlushed = true;
        }
        finally
        {
            if (isFlushed)
            {
                if (isRenamed)
                {
                    bakFile.delete();
                }
            }
            else
            {
                // must revert to previous file; an original that could not be renamed is left
                // untouched
                if (bakFile == null || isRenamed)
                {
                    // Removes the partial new file when there was no previous file or the original
                    // was moved aside.
                    installsConfigFile.delete();
                }
                if (isRenamed)
                {
                    // Puts the previous file back at its path.
                    bakFile.renameTo(installsConfigFile);
                }
            }
        }
    }

    /**
     * The order must match the index assignments in write.
     */
    private static final String[] INSTALL_ATTR_NAMES = new String[] {
            InstallConstants.ATTR_APP_ID, InstallConstants.ATTR_VERSION,
            InstallConstants.ATTR_HOST, InstallConstants.ATTR_HOME };

    private static final String[] JAVA_ATTR_NAMES = new String[] {
            InstallConstants.ATTR_VERSION, InstallConstants.ATTR_MIN_VERSION,
            InstallConstants.ATTR_EXE_PATH, InstallConstants.ATTR_CLASSPATH };

}
