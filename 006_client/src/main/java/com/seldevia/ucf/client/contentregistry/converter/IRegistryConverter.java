/*
 * Converters write their items through a conversion writer, or load items from a registry file
 * path.
 */
package com.seldevia.ucf.client.contentregistry.converter;

import com.seldevia.ucf.client.contentregistry.impl.IRegistryConversionWriter;
import com.seldevia.ucf.common.contentregistry.RegistryException;

public interface IRegistryConverter
{

    public void convert (IRegistryConversionWriter writer) throws RegistryException;
    public void loadRegistryItemsFromFile(String regFilePath) throws RegistryFileConversionException ;
}
