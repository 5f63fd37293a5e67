package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal;

/**
 * A registry service kept in a file. Besides the registry items it holds the common directory
 * settings written in the file's Common section.
 */
public interface IFileRegistryService extends IRegistryServiceInternal
{
    /**
     * Returns the user directory setting from the Common section of the registry file.
     */
    String getUserDirectory();

    String getExportDirectory();

    String getCheckoutDirectory();

    String getProgramDirectory();
}
