package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.RegistryException;

/**
 * Writes the whole content of a file registry service to its registry file.
 */
interface IFileRegistryWriter
{
    /**
     * Replaces the registry file with the current content of the registry service.
     * @throws RegistryException if the file cannot be written
     */
    void write() throws RegistryException;
}
