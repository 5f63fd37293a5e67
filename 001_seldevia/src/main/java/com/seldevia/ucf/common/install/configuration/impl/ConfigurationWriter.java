package com.seldevia.ucf.common.install.configuration.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.impl.InstallConstants;
import com.seldevia.ucf.common.install.xml.impl.XMLWriter;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

public class ConfigurationWriter
{
    public void write(File configFile, Configurations configurations,
            String currentAppVersion, CompatibilityVersion compatVersion)
            throws IOException, InstallException
    {
        // These flags record how far the write got, so the outer finally can choose between
        // keeping the new file and restoring the old one.
        boolean isFlushed = false;
        File bakFile = null;
        boolean isRenamed = false;

        try
        {
            if (configFile.exists())
            {
                // Try to rename old config file
                bakFile = new File(configFile.getAbsolutePath() + ".bak");
                // Removes a backup left by an earlier run; File.renameTo can fail when the target
                // already exists on some platforms.
                bakFile.delete();

                isRenamed = configFile.renameTo(bakFile);
                if (!isRenamed)
                {
                	String[] args = {configFile.getAbsolutePath(), bakFile.getAbsolutePath()}; 
                	// A failed rename leaves bakFile set but isRenamed false, so the finally block
                	// does not touch the existing file.
                	throw new InstallException("UCF_E_RENAME_FILE_FAILED", args);
                }
            }

            XMLWriter writer = new XMLWriter(configFile);
            try
            {
                writer.startDocument();
                writer.writeDCTMProcessingInstruction(currentAppVersion,
                        compatVersion.toString());

                writer
                        .writeStartElement(InstallConstants.ELEM_CONFIGURATIONS);

                ConfigurationDescriptor configDesc = null;
                for (Enumeration configs = configurations
                        .getConfigurationDescriptors(); configs
                        .hasMoreElements();)
                {
                    configDesc = (ConfigurationDescriptor)configs
                            .nextElement();
                    writeConfigurations(compatVersion, writer, configDesc);
                }

                writer.writeEndElement(InstallConstants.ELEM_CONFIGURATIONS);
                writer.endDocument();
            }
            finally
            {
                // Closed in the inner finally so the file is released before the outer cleanup
                // deletes or renames it.
                writer.close();
            }

            // Reached only when every write call and close returned without throwing.
            isFlushed = true;
        }
        finally
        {
            // Outcomes: success with a backup deletes the .bak file; failure with no earlier file
            // deletes the partial file; failure after the rename deletes the partial file and
            // restores the backup.
            if (isFlushed)
            {
                // Assuming everything went fine, cleanup...
                if (isRenamed)
                {
                    bakFile.delete();
                }
            }
            else
            {
                // Oops, something went wrong, clean up the
                // mess; an original file that could not be
                // renamed is left untouched
                if (bakFile == null || isRenamed)
                {
                    configFile.delete();
                }
                if (isRenamed)
                {
                    // The result of renameTo is not checked; if it returns false, the old content
                    // stays under the .bak name.
                    bakFile.renameTo(configFile);
                }
            }
        }
    }

    /**
     * Picks the element layout from the compatibility version; any other version raises an error
     * listing both supported versions and the given one.
     */
    private void writeConfigurations(CompatibilityVersion compatibilityVersion,
            XMLWriter writer, ConfigurationDescriptor configDesc)
            throws InstallException
    {
        if (compatibilityVersion.equals(CompatibilityVersion.VERSION_5_3_0))
        {
            write(writer, configDesc);
        }
        else if (compatibilityVersion
                .equals(CompatibilityVersion.VERSION_5_3_0_1))
        {
            write_5_3_0_1(writer, configDesc);
        }
        else
        {
            throw new InstallException(
                    "UCF_E_CONFIGURATION_WRITING_FAILED_NO_COMPATIBLE_VERSION",
                    new String[] { CompatibilityVersion.VERSION_5_3_0.toString(),
                            CompatibilityVersion.VERSION_5_3_0_1.toString(),
                            compatibilityVersion.toString() });
        }
    }

    /**
     * 5.3.0 layout: options marked non-persistent are skipped, the excluded flag is not checked,
     * and only the first value is written, so an option holding "a" and "b" is written with value
     * "a".
     */
    private void write(XMLWriter writer, ConfigurationDescriptor configDesc)
    {
        String[] configurationAttrValues = new String[CONFIGURATION_ATTR_NAMES.length];
        configurationAttrValues[0] = configDesc.getName();
        configurationAttrValues[1] = configDesc.getConfigVersion();
        writer.writeStartElement(InstallConstants.ELEM_CONFIGURATION,
                CONFIGURATION_ATTR_NAMES, configurationAttrValues);

        // The array is reused for every option, with index 0 for the name and 1 for the value,
        // matching OPTION_ATTR_NAMES.
        String[] optionAttrValues = new String[OPTION_ATTR_NAMES.length];
        for (Enumeration options = configDesc.getOptionNames(); options
                .hasMoreElements();)
        {
            optionAttrValues[0] = (String)options.nextElement();
            if (configDesc.isOptionPersistent(optionAttrValues[0]))
            {
                optionAttrValues[1] = configDesc
                        .getOptionValue(optionAttrValues[0]);
                writer.writeStartAndEndElement(InstallConstants.ELEM_OPTION,
                        OPTION_ATTR_NAMES, optionAttrValues);
            }
        }

        writer.writeEndElement(InstallConstants.ELEM_CONFIGURATION);
    }

    private void write_5_3_0_1(XMLWriter writer,
            ConfigurationDescriptor configDesc)
    {
        String[] configurationAttrValues = new String[CONFIGURATION_ATTR_NAMES.length];
        configurationAttrValues[0] = configDesc.getName();
        configurationAttrValues[1] = configDesc.getConfigVersion();
        writer.writeStartElement(InstallConstants.ELEM_CONFIGURATION,
                CONFIGURATION_ATTR_NAMES, configurationAttrValues);

        String optionName = null;
        for (Enumeration options = configDesc.getOptionNames(); options
                .hasMoreElements();)
        {
            optionName = (String)options.nextElement();
            if (configDesc.isOptionExcluded(optionName))
            {
                continue;
            }

            writer.writeStartElement(InstallConstants.ELEM_OPTION,
                    InstallConstants.ATTR_NAME, optionName, configDesc
                            .isOptionPersistent(optionName));

            for (Enumeration optionValues = configDesc
                    .getOptionValues(optionName); optionValues
                    .hasMoreElements();)
            {
                writer.writeStartAndEndElement(InstallConstants.ELEM_VALUE,
                        (String)optionValues.nextElement());
            }

            writer.writeEndElement(InstallConstants.ELEM_OPTION);
        }

        writer.writeEndElement(InstallConstants.ELEM_CONFIGURATION);
    }

    /**
     * The attribute order must match the indexes filled in write: name at 0, value at 1.
     */
    private static final String[] OPTION_ATTR_NAMES = {
            InstallConstants.ATTR_NAME, InstallConstants.ATTR_VALUE };
    /**
     * Names at index 0 and version at index 1 must match the value arrays built in both write
     * methods.
     */
    private static final String[] CONFIGURATION_ATTR_NAMES = {
            InstallConstants.ATTR_NAME, InstallConstants.ATTR_CONFIG_VERSION };
}
