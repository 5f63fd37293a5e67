package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;

/**
 * Target of a registry conversion: receives the items read from the old registry and stores
 * them in the new one. A converter calls startConversion, then writeRegistryItem once per item,
 * then endConversion.
 */
public interface IRegistryConversionWriter
{
    /**
     * Called once before the first writeRegistryItem, so the new registry can be prepared.
     */
    void startConversion() throws RegistryException;

    void writeRegistryItem(IRegistryItem item) throws RegistryException;

    /**
     * Called once after the last item to finish the new registry.
     */
    void endConversion() throws RegistryException;
}
