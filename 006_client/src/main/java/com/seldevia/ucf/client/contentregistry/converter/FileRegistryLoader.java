/*
 * Loads the entries of an INI-style registry file into the inherited converter state, opening the
 * file through the client registry factory. The constructor stores the path and loads at once, so
 * a new loader already holds that file's items. loadRegistryItemsFromFile loads another file
 * through a file-backed service and leaves the stored path unchanged. Registry failures are
 * rethrown as conversion exceptions that carry only a fixed message.
 */
package com.seldevia.ucf.client.contentregistry.converter;

import com.seldevia.ucf.client.contentregistry.impl.ClientRegistryFactory;
import com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.RegistryException;

import java.io.File;

public class FileRegistryLoader extends AbstractRegistryConverter
{
    private String m_registryFile;

    public FileRegistryLoader(String registryFile)
        throws RegistryFileConversionException
    {
        m_registryFile = registryFile;
        // Loading runs here, so any conversion failure comes out of the constructor itself.
        loadRegistryItems();
    }

    protected void loadRegistryItems()
        throws RegistryFileConversionException
    {
        try
        {
            // The service is created before the length check, so a factory failure is still
            // reported for an empty file.
            IRegistryService registryService = ClientRegistryFactory.getRegistryService("ini", m_registryFile);

            // File.length also returns 0 for a path that does not exist, so a missing file skips
            // loading instead of failing here.
            File iniRegFile = new File(m_registryFile);

            // An empty registry file has nothing to load
            if (iniRegFile.length() != 0L)
            {
                loadIteratorForAllCategories(registryService);
            }


        }
        catch (RegistryException e)
        {
            throw new RegistryFileConversionException("Could not instantiate registry service.");
        }
    }

    public void loadRegistryItemsFromFile(String regFilePath)
            throws RegistryFileConversionException
        {
            try
            {
                // This path builds a file registry service from a File object, rather than asking
                // for the "ini" service by path string.
                IFileRegistryService registryService = ClientRegistryFactory.newFileRegistryService(new File(regFilePath));

                File iniRegFile = new File(regFilePath);

                // An empty registry file has nothing to load
                if (iniRegFile.length() != 0L)
                {
                    loadIteratorForAllCategories(registryService);
                }

            }
            catch (RegistryException e)
            {
                throw new RegistryFileConversionException("Could not instantiate registry service.");
            }
        }

}
