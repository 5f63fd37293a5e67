/*
 * Writes a Configurations set to an XML file in one of two formats chosen by a
 * CompatibilityVersion. write moves any existing file to a .bak backup and streams through
 * XMLWriter the version processing instruction, a configurations root and one configuration
 * element per descriptor. It then deletes the backup on success or restores it if writing fails.
 * writeConfigurations picks the per-descriptor layout: write for 5.3.0, with one attribute-only
 * option element per persistent option, or write_5_3_0_1, with nested value elements for every
 * option.
 */
package com.seldevia.ucf.common.install.configuration.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.InstallMessageCodes;
import com.seldevia.ucf.common.install.impl.InstallConstants;
import com.seldevia.ucf.common.install.xml.impl.XMLWriter;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

/**
 * This class creates an XML file which stores all configurations in a system. This XML
 * file contains multiple descriptors, each describing a particular configuration (which is a set of
 * configuration options and values).
 */
public class ConfigurationWriter
{
    /**
     * Creates a configuration file writer.
     */
    public ConfigurationWriter()
    {
    }

    /**
     * Writes the configuration file with specified configurations.
     *
     * @param configFile The configuration file to write.
     * @param configurations The configuration descriptors.
     * @exception IOException
     * @exception InstallException
     */
    public void write(File configFile,
                      Configurations configurations,
                      String currentAppVersion,
                      CompatibilityVersion compatibilityVersion) throws IOException, InstallException
    {
        File bakFile;
        ConfigurationDescriptor configDesc;
        Enumeration configs;
        XMLWriter writer;
        // Set only after the new file is fully written and closed; while false, the finally block
        // treats the write as failed.
        boolean shouldClean = false;
        // True only when the old file now lives at the backup path, which is what allows it to be
        // restored or deleted later.
        boolean isRenamed = false;

        bakFile = null;
        try
        {
            // Save the existing configuration file in a backup file
            if (configFile.exists())
            {
                bakFile = new File(configFile.getAbsolutePath() + ".bak");
                // Clears any earlier backup so the rename has a free target; the result of this
                // delete is not checked.
                bakFile.delete();

                isRenamed = configFile.renameTo(bakFile);
                if (!isRenamed)
                    throw new InstallException(InstallMessageCodes.UCF_E_RENAME_FILE_FAILED,
                                               new String[]
                                               {configFile.getAbsolutePath(), bakFile.getAbsolutePath()});
            }

            writer = new XMLWriter(configFile);
            try
            {
                writer.startDocument();
                // ConfigurationReader rejects any element that comes before this processing
                // instruction, so it must precede the root element.
                writer.writeDCTMProcessingInstruction(currentAppVersion, compatibilityVersion.toString());
                writer.writeStartElement(InstallConstants.ELEM_CONFIGURATIONS);

                configDesc = null;
                configs = configurations.getConfigurationDescriptors();
                while (configs.hasMoreElements())
                {
                    configDesc = (ConfigurationDescriptor) configs.nextElement();
                    writeConfigurations(compatibilityVersion, writer, configDesc);
                }

                writer.writeEndElement(InstallConstants.ELEM_CONFIGURATIONS);
                writer.endDocument();
            }
            finally
            {
                // Closed even when writing throws, so the partial file can be deleted or replaced
                // in the outer finally.
                writer.close();
            }

            // The new file is complete, so only the backup file needs cleaning up
            shouldClean = true;
        }
        finally
        {
            // Restore the backup file if the new file can't be created successfully
            if (!shouldClean)
            {
                // On failure with no earlier file (bakFile null), the partial new file is deleted.
                // After a successful rename, the partial file is deleted and the backup is renamed
                // back. If the rename itself failed, the original file was never moved and is left
                // alone.
                if (isRenamed || bakFile == null)
                    configFile.delete();
                if (isRenamed)
                    bakFile.renameTo(configFile);
            }
            else if (isRenamed)
            {
                // Delete the backup file since we no longer need it
                bakFile.delete();
            }
        }
    }

    /**
     * Object identity decides the match, which works because CompatibilityVersion only has its two
     * constants; any other instance raises an install error with both supported versions and the
     * given one as arguments.
     */
    private void writeConfigurations(CompatibilityVersion compatibilityVersion,
                                     XMLWriter writer,
                                     ConfigurationDescriptor configDesc) throws InstallException
    {
        if (compatibilityVersion.equals(CompatibilityVersion.VERSION_5_3_0))
            write(writer, configDesc);
        else if (compatibilityVersion.equals(CompatibilityVersion.VERSION_5_3_0_1))
            write_5_3_0_1(writer, configDesc);
        else
            throw new InstallException(InstallMessageCodes.UCF_E_CONFIGURATION_WRITING_FAILED_NO_COMPATIBLE_VERSION,
                                       new String[]
                                       {CompatibilityVersion.VERSION_5_3_0.toString(),
                                        CompatibilityVersion.VERSION_5_3_0_1.toString(),
                                        compatibilityVersion.toString()});
    }

    /**
     * 5.3.0 layout: each option becomes an empty element with name and value attributes. Only the
     * first value is kept and non-persistent options are skipped, so extra values are not written
     * in this format.
     */
    private void write(XMLWriter writer,
                       ConfigurationDescriptor configDesc)
    {
        Enumeration options;
        String[] configurationAttrValues = new String[CONFIGURATION_ATTR_NAMES.length];

        configurationAttrValues[0] = configDesc.getName();
        configurationAttrValues[1] = configDesc.getConfigVersion();
        writer.writeStartElement(InstallConstants.ELEM_CONFIGURATION, CONFIGURATION_ATTR_NAMES, configurationAttrValues);
        // Reused for every option; index 0 holds the name and index 1 the value, matching
        // OPTION_ATTR_NAMES.
        String[] optionAttrValues = new String[OPTION_ATTR_NAMES.length];

        options = configDesc.getOptionNames();
        while (options.hasMoreElements())
        {
            optionAttrValues[0] = (String) options.nextElement();
            if (configDesc.isOptionPersistent(optionAttrValues[0]))
            {
                optionAttrValues[1] = configDesc.getOptionValue(optionAttrValues[0]);
                writer.writeStartAndEndElement(InstallConstants.ELEM_OPTION, OPTION_ATTR_NAMES, optionAttrValues);
            }
        }

        writer.writeEndElement(InstallConstants.ELEM_CONFIGURATION);
    }

    private void write_5_3_0_1(XMLWriter writer,
                               ConfigurationDescriptor configDesc)
    {
        String optionName;
        String optionValue;
        Enumeration optionValues;
        Enumeration options;
        String[] configurationAttrValues = new String[CONFIGURATION_ATTR_NAMES.length];

        configurationAttrValues[0] = configDesc.getName();
        configurationAttrValues[1] = configDesc.getConfigVersion();
        writer.writeStartElement(InstallConstants.ELEM_CONFIGURATION, CONFIGURATION_ATTR_NAMES, configurationAttrValues);

        optionName = null;
        options = configDesc.getOptionNames();

        while (options.hasMoreElements())
        {
            optionName = (String) options.nextElement();

            writer.writeStartElement(InstallConstants.ELEM_OPTION,
                                     InstallConstants.ATTR_NAME,
                                     optionName,
                                     configDesc.isOptionPersistent(optionName));

            optionValues = configDesc.getOptionValues(optionName);
            while (optionValues.hasMoreElements())
            {
                optionValue = (String) optionValues.nextElement();
                writer.writeStartAndEndElement(InstallConstants.ELEM_VALUE, optionValue);
            }

            writer.writeEndElement(InstallConstants.ELEM_OPTION);
        }

        writer.writeEndElement(InstallConstants.ELEM_CONFIGURATION);
    }

    /**
     * Attribute order here fixes the array indices used by write: 0 for the name, 1 for the value.
     */
    private static final String[] OPTION_ATTR_NAMES =
        {InstallConstants.ATTR_NAME, InstallConstants.ATTR_VALUE};
    private static final String[] CONFIGURATION_ATTR_NAMES =
        {InstallConstants.ATTR_NAME, InstallConstants.ATTR_CONFIG_VERSION};
}
