package com.seldevia.ucf.client.contentregistry.converter;

import com.seldevia.ucf.client.contentregistry.impl.ClientRegistryFactory;
import com.seldevia.ucf.common.contentregistry.RegistryException;

import java.io.File;

/**
 * Converts a content registry kept in a Mac XML registry file.
 */
public class XMLToFileRegistryConverter extends AbstractRegistryConverter
{
    /**
     * Loads the items of the XML registry file; an empty or missing file has none.
     */
    public XMLToFileRegistryConverter(String registryFile) throws RegistryFileConversionException
    {
        try
        {
            // File.length is 0 for both an empty and a missing file, so no service is created for
            // them and the converter holds no items.
            if (new File(registryFile).length() != 0L)
            {
                loadIteratorForAllCategories(ClientRegistryFactory.getRegistryService("xml", registryFile));
            }
        }
        catch (RegistryException e)
        {
            throw new RegistryFileConversionException("Could not instantiate registry service.");
        }
    }
}
