/*
 * Fills the inherited item list while constructing, from the Windows-mode registry service, so
 * convert can be called right after.
 */
package com.seldevia.ucf.client.contentregistry.converter;

import com.seldevia.ucf.client.contentregistry.impl.ClientRegistryFactory;
import com.seldevia.ucf.common.configuration.impl.ConfigurationConstants;
import com.seldevia.ucf.common.contentregistry.RegistryException;

/**
 * Converts the content registry kept in the Windows registry.
 */
public class WindowsToFileRegistryConverter extends AbstractRegistryConverter
{
    /**
     * Loads the items of the Windows registry.
     */
    public WindowsToFileRegistryConverter() throws RegistryFileConversionException
    {
        try
        {
            // Unlike the XML converter, no file-length check guards this load, and the second
            // argument is null.
            loadIteratorForAllCategories(ClientRegistryFactory.getRegistryService(ConfigurationConstants.STR_REG_MODE_WINDOWS, null));
        }
        catch (RegistryException e)
        {
            throw new RegistryFileConversionException("Could not instantiate registry service.");
        }
    }
}
