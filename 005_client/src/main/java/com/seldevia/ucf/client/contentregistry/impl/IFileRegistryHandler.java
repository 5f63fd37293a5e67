package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.RegistryException;

import java.util.Map;

/**
 * Receives the content of a file registry from an IFileRegistryReader, one call per section.
 */
interface IFileRegistryHandler
{
    /**
     * Processes one section of the registry file.
     *
     * @param sectionNames the path of the section from the root down, e.g.
     *                     {"root", "Common", "ViewFiles", "0900000180000001"}
     * @param attrs        the values of the section by name, in file order (String values; an
     *                     empty map for a section without values)
     * @throws RegistryException if the section or one of its values is not valid
     */
    void process(String[] sectionNames, Map attrs) throws RegistryException;
}
