package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.RegistryException;

/**
 * Reads a file registry and reports every section (INI) or element (XML) it finds, with the
 * values stored there, to an IFileRegistryHandler.
 */
interface IFileRegistryReader
{
    /**
     * Reads the whole registry file.
     * @throws RegistryException if the file cannot be read or the handler rejects an entry
     */
    void read() throws RegistryException;
}
