package com.seldevia.ucf.client.contentregistry.converter;

import com.seldevia.ucf.client.contentregistry.impl.ClientRegistryFactory;
import com.seldevia.ucf.client.contentregistry.impl.IRegistryConversionWriter;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the registry converters: the items of the old registry are loaded once and handed to
 * the writer of the new registry by convert.
 */
public abstract class AbstractRegistryConverter implements IRegistryConverter
{
    /**
     * Loads the items of every category of the registry: the built-in ones and those the service
     * reports.
     */
    protected void loadIteratorForAllCategories(IRegistryService registryService) throws RegistryException
    {
        // Insertion order: the built-in categories are read first, in this order. A category the
        // service also reports is read only once.
        Set categories = new LinkedHashSet();
        categories.add(RegistryConstants.CATEGORY_VIEWED_FILES);
        categories.add(RegistryConstants.CATEGORY_WORKING_FILES);
        categories.add(RegistryConstants.CATEGORY_LOCAL_FILES);
        categories.add(RegistryConstants.CATEGORY_INLINE_DESCENDANTS);
        categories.add(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
        // Only the internal interface can list further categories. For other services only the
        // built-in ones are read.
        if (registryService instanceof IRegistryServiceInternal)
        {
            for (Iterator it = ((IRegistryServiceInternal) registryService).getCategories(); it.hasNext();)
            {
                categories.add(it.next());
            }
        }
        for (Iterator it = categories.iterator(); it.hasNext();)
        {
            for (Iterator items = registryService.getRegistryItems((String) it.next()); items.hasNext();)
            {
                // Items accumulate and are never cleared, so loading twice converts each item
                // twice.
                m_registryItems.add((IRegistryItem) items.next());
            }
        }
    }

    /**
     * Loads the items of a registry file (Mac XML for a ".xml" file, else INI).
     */
    public void loadRegistryItemsFromFile(String regFilePath) throws RegistryFileConversionException
    {
        try
        {
            File regFile = new File(regFilePath);
            IRegistryService registryService = ClientRegistryFactory.newFileRegistryService(regFile);
            // File.length is 0 for both an empty and a missing file, so neither loads items. The
            // service is created first, so a failure to create it is still reported.
            if (regFile.length() != 0L)
            {
                loadIteratorForAllCategories(registryService);
            }
        }
        catch (RegistryException e)
        {
            throw new RegistryFileConversionException("Could not instantiate registry service.");
        }
    }

    /**
     * Writes every loaded item through the writer, as one conversion.
     */
    public void convert(IRegistryConversionWriter writer) throws RegistryException
    {
        // The writer gets start and end even with no items. An exception from writeRegistryItem
        // leaves endConversion uncalled.
        writer.startConversion();
        for (Iterator it = m_registryItems.iterator(); it.hasNext();)
        {
            writer.writeRegistryItem((IRegistryItem) it.next());
        }
        writer.endConversion();
    }

    /**
     * Raw list of IRegistryItem, filled by the load methods and read by convert.
     */
    private final List m_registryItems = new ArrayList();
}
