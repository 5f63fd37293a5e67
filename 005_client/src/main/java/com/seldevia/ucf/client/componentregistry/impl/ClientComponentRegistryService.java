/*
 * Keeps one shared client registry, created on the first getInstance call from ucf.comp.reg.xml in
 * the configuration folder. The file is read only when it exists. saveUpdates writes the
 * descriptors held in memory back to that same file URL, one component element per descriptor in
 * iterator order. A field that is null is left out of the element.
 */
package com.seldevia.ucf.client.componentregistry.impl;

import com.seldevia.ucf.client.componentregistry.IClientComponentRegistryService;
import com.seldevia.ucf.client.util.impl.UCFClientSystem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.componentregistry.ComponentRegistryException;
import com.seldevia.ucf.common.componentregistry.IComponentDescriptor;
import com.seldevia.ucf.common.componentregistry.impl.ComponentRegistryService;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.util.impl.FileURL;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.File;
import java.util.Iterator;

/**
 * The components registered on the client, in <code>ucf.comp.reg.xml</code> in the client's
 * configuration folder; an absent file is an empty registry.
 */
public class ClientComponentRegistryService extends ComponentRegistryService implements IClientComponentRegistryService
{
    private static final String COMP_REG_FILE_NAME = "ucf.comp.reg.xml";
    /**
     * Set once by getInstance under the class lock; every later call returns this same object.
     */
    private static ClientComponentRegistryService s_instance = null;

    private ClientComponentRegistryService(File compRegFile) throws ComponentRegistryException
    {
        super(new FileURL(compRegFile));
        // load is called only when the file exists, so a first run starts with nothing read from
        // disk.
        if (compRegFile.exists())
            load();
    }

    public static synchronized IClientComponentRegistryService getInstance() throws ComponentRegistryException
    {
        // The method is synchronized, so concurrent first calls construct only one instance. If
        // the constructor throws, s_instance stays null and the next call tries again.
        if (s_instance == null)
            s_instance = new ClientComponentRegistryService(new File(UCFClientSystem.getConfigDir(), COMP_REG_FILE_NAME));
        return s_instance;
    }

    public synchronized void saveUpdates() throws ComponentRegistryException
    {
        try
        {
            // Writes to the file the registry was created with, not a path passed in.
            XMLWriter writer = new XMLWriter(m_compRegFileURL.getFile());
            writer.startDocument();
            writer.writeDCTMProcessingInstruction(UCFConstants.VERSION_5_3_0, UCFConstants.VERSION_5_3_0);
            writer.writeStartElement("components");
            for (Iterator it = getComponentDescriptors(); it.hasNext();)
            {
                IComponentDescriptor descriptor = (IComponentDescriptor)it.next();
                writer.writeStartElement("component");
                write(writer, "name", descriptor.getName());
                write(writer, "type", descriptor.getType());
                write(writer, "version", descriptor.getVersion());
                write(writer, "description", descriptor.getDescription());
                write(writer, "implementationType", descriptor.getImplementationType());
                write(writer, "filePath", descriptor.getFilePath());
                write(writer, "compatibleVersion", descriptor.getCompatibleVersion());
                writer.writeEndElement("component");
            }
            writer.writeEndElement("components");
            writer.endDocument();
            writer.close();
        }
        catch (UCFException e)
        {
            // Writer failures reach callers as the registry's own exception type, with the
            // UCFException as its cause.
            throw new ComponentRegistryException(e);
        }
    }

    private static void write(XMLWriter writer, String element, String value)
    {
        // A null value produces no element at all; for example, a descriptor with no description
        // is saved without a description element.
        if (value != null)
            writer.writeStartAndEndElement(element, value);
    }
}
