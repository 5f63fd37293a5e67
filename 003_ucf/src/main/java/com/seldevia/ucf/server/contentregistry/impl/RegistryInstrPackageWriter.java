package com.seldevia.ucf.server.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.File;

public class RegistryInstrPackageWriter
{
    private void writeDeleteInstruction(IRegistryItem item)
    {
        // Start and end elements must stay paired around the property, or the item element is left
        // open in the output.
        this.m_writer.writeStartElement(RegistryConstants.ELEM_ITEM,
                                        RegistryConstants.ATTR_INSTRUCTION,
                                        RegistryConstants.INSTRUCTION_DELETE);
        // Only the object id is written, so a delete entry carries no other item properties; the
        // reader must locate the item by id alone.
        this.writeProperty(RegistryConstants.KEY_NAME_OBJECT_ID, item.getObjectId());
        this.m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
    }

    File m_outputFile = null;
    private RegistryInstructionService m_service = null;
    private XMLWriter m_writer = null;
    private static final String[] PROPERTY_ATTR_NAMES;
}
