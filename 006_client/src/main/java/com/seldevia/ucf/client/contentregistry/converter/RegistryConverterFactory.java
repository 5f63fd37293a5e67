/*
 * Picks a registry converter by a case-insensitive type name and builds it for the given registry
 * file.
 */
package com.seldevia.ucf.client.contentregistry.converter;

public class RegistryConverterFactory
{
    private static final String WINDOWS = "windows";
    private static final String XML = "xml";
    private static final String INI = "ini";


    private RegistryConverterFactory()
    {
    }

    /**
     * For example, "INI" yields a FileRegistryLoader, which reads the file while it is built, so
     * its errors surface here. "windows" ignores registryFile, other names throw
     * InstantiationException, and a null type throws NullPointerException.
     */
    public static IRegistryConverter getConverter(String converterType, String registryFile)
        throws RegistryFileConversionException, InstantiationException
    {

        if (converterType.equalsIgnoreCase("windows"))
        {
            return new WindowsToFileRegistryConverter();
        }
        else if (converterType.equalsIgnoreCase("xml"))
        {
            return new XMLToFileRegistryConverter(registryFile);
        }
        else if (converterType.equalsIgnoreCase("ini"))
        {
            return new FileRegistryLoader(registryFile);
        }
        else
        {
            throw new InstantiationException("Could not find class for \"" + converterType + "\" converter type");
        }
    }
}
