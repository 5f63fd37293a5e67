package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.util.impl.UCFClientSystem;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.impl.ConfigurationConstants;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.RegistryException;

import java.io.File;

/**
 * Creates the client's content registry service.
 * <ul>
 * <li>"windows": the Windows registry (WindowsRegistryService);</li>
 * <li>"file": a registry file, a Mac XML registry if its name ends with ".xml", else an INI
 *     registry;</li>
 * <li>"ini" and "xml" (used by the registry converters): an INI or a Mac XML registry file.</li>
 * </ul>
 */
public class ClientRegistryFactory
{
    private static final String MODE_INI = "ini";
    private static final String MODE_XML = "xml";
    private static final String XML_FILE_EXTENSION = ".xml";

    /**
     * Registry file names used when the configuration names none; they are kept in the client's
     * configuration directory.
     */
    private static final String DEFAULT_INI_FILE_NAME = "registry.ini";
    private static final String DEFAULT_XML_FILE_NAME = "registry.xml";

    private ClientRegistryFactory()
    {
    }

    /**
     * Returns a new registry service as configured by the options registry.mode and
     * registry.file of the client configuration. Without registry.mode the Windows registry is
     * used on Windows and a registry file elsewhere.
     */
    public static IRegistryService newRegistryService() throws RegistryException
    {
        String mode = null;
        String file = null;
        try
        {
            // Options are read from the com.seldevia.ucf configuration. If it is missing, mode and
            // file stay null and the defaults below apply.
            IConfiguration configuration = ClientFactory.getConfigurationService().getConfiguration("com.seldevia.ucf");
            if (configuration != null)
            {
                mode = configuration.getOptionValue(IConfiguration.OPTION_REGISTRY_MODE);
                file = configuration.getOptionValue(IConfiguration.OPTION_REGISTRY_FILE);
            }
        }
        catch (ConfigurationException e)
        {
            // A configuration failure is reported as a RegistryException to the caller.
            throw new RegistryException(e);
        }
        // A blank mode counts as absent, so the platform default applies.
        if (mode == null || mode.trim().length() == 0)
        {
            mode = ClientFactory.getOSInfoService().isOSWindows()
                    ? ConfigurationConstants.STR_REG_MODE_WINDOWS : ConfigurationConstants.STR_REG_MODE_FILE;
        }
        // The mode is trimmed here; the file name is trimmed later in getRegistryFile.
        return getRegistryService(mode.trim(), file);
    }

    /**
     * Returns a new registry service of the given type ("windows", "file", "ini" or "xml") on the
     * given registry file (not used by "windows"; may be null for the default file).
     */
    public static IRegistryService getRegistryService(String type, String file) throws RegistryException
    {
        // Modes match case-insensitively, so "Windows" and "FILE" are both accepted.
        if (type.equalsIgnoreCase(ConfigurationConstants.STR_REG_MODE_WINDOWS))
        {
            return new WindowsRegistryService();
        }
        if (type.equalsIgnoreCase(ConfigurationConstants.STR_REG_MODE_FILE))
        {
            // With no file configured, "file" mode uses registry.ini in the configuration
            // directory, which makes it an INI registry.
            return newFileRegistryService(getRegistryFile(file, DEFAULT_INI_FILE_NAME));
        }
        if (type.equalsIgnoreCase(MODE_INI))
        {
            return new IniFileRegistryService(getRegistryFile(file, DEFAULT_INI_FILE_NAME));
        }
        if (type.equalsIgnoreCase(MODE_XML))
        {
            return new MacXMLFileRegistryService(getRegistryFile(file, DEFAULT_XML_FILE_NAME));
        }
        // Any other mode, including a blank one passed in directly, throws
        // UCF_E_INVALID_REGISTRY_MODE.
        throw new RegistryException("UCF_E_INVALID_REGISTRY_MODE", "Unknown registry mode \"" + type + "\".");
    }

    /**
     * Returns a new file registry service on the file: a Mac XML registry for a ".xml" file, else
     * an INI registry.
     */
    public static IFileRegistryService newFileRegistryService(File registryFile) throws RegistryException
    {
        // The extension check ignores case: "Reg.XML" gives a Mac XML registry, while
        // "reg.xml.bak" gives an INI one.
        if (registryFile.getName().toLowerCase().endsWith(XML_FILE_EXTENSION))
        {
            return new MacXMLFileRegistryService(registryFile);
        }
        return new IniFileRegistryService(registryFile);
    }

    private static File getRegistryFile(String file, String defaultName)
    {
        // A null or blank name falls back to the default file in the client configuration
        // directory.
        if (file == null || file.trim().length() == 0)
        {
            return new File(UCFClientSystem.getConfigDir(), defaultName);
        }
        return new File(file.trim());
    }
}
