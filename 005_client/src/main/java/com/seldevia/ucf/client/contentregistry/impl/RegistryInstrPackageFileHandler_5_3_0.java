/*
 * Parses a registry instructions package with a SAX parser while the object is being constructed,
 * and turns each item element into an add or delete instruction on the given
 * RegistryInstructionService. startElement records the current category and instruction, and hands
 * property elements to the inherited handler. endElement, at the close of each item, builds a
 * registry item from the collected properties and appends it to the service. The category and
 * instruction fields carry state from one callback to the next, so they depend on the file nesting
 * each item inside its category.
 */
package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem;
import com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryFactory;
import com.seldevia.ucf.common.contentregistry.impl.RegistryFileHandler;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.xml.ParserFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.xml.parsers.ParserConfigurationException;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Reads a registry instructions package in the 5.3.0 layout (as the server's
 * RegistryInstrPackageWriter writes it) into a RegistryInstructionService:
 * <pre>
 * &lt;registryInstructionsPackage&gt;
 *   &lt;category name="ViewFiles"&gt;
 *     &lt;item instr="1"&gt;&lt;property name="objectId" value="..."/&gt;...&lt;/item&gt;   (1 = add, 2 = delete)
 *   &lt;/category&gt;
 * &lt;/registryInstructionsPackage&gt;
 * </pre>
 * Every item becomes a registry item of its category with the properties of the package; a
 * delete instruction carries only the object id.
 */
class RegistryInstrPackageFileHandler_5_3_0 extends RegistryFileHandler
{
    /**
     * Parses the whole file during construction.
     */
    RegistryInstrPackageFileHandler_5_3_0(File inputFile, RegistryInstructionService regInstrService)
            throws RegistryException
    {
        // The service has to be set before parsing starts, because endElement appends instructions
        // to it while parse is still running.
        m_regInstrService = regInstrService;
        InputStream inputStream = null;
        try
        {
            // The parser calls back this object's startElement and endElement, so every
            // instruction has been appended by the time the constructor returns.
            XMLReader parser = ParserFactory.newSAXParser();
            parser.setContentHandler(this);
            inputStream = new FileInputStream(inputFile);
            parser.parse(new InputSource(inputStream));
        }
        catch (ParserConfigurationException e)
        {
            throw new RegistryException(e);
        }
        catch (SAXException e)
        {
            // a RegistryException raised while handling an item is passed on as it is
            if (e.getException() instanceof RegistryException)
            {
                // endElement wraps a RegistryException in a SAXException, since SAX callbacks may
                // only throw SAXException; unwrapping it here gives callers the original error.
                throw (RegistryException) e.getException();
            }
            throw new RegistryException(e);
        }
        catch (IOException e)
        {
            throw new RegistryException(e);
        }
        finally
        {
            try
            {
                if (inputStream != null)
                    inputStream.close();
            }
            catch (IOException e)
            {
                // A failure to close is only logged, so it does not replace an exception already
                // thrown by the parse.
                ClientFactory.getLogger().warn(this, "Error in closing stream for " + inputFile.getAbsolutePath(), null, e);
            }
        }
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
            throws SAXException
    {
        // Interning lets the name be compared with == against the constants; this holds only while
        // those constants are interned strings, as string literals are.
        qName = qName.intern();
        if (qName == RegistryConstants.ELEM_PROPERTY)
        {
            handlePropertyElement(attrs);
        }
        else if (qName == RegistryConstants.ELEM_ITEM)
        {
            // Properties collected for the previous item are discarded, so each item is built only
            // from its own property elements.
            clearPropertiesMap();
            // If the instr attribute is missing, getValue returns null; the item then counts as an
            // add, because only a value equal to INSTRUCTION_DELETE selects delete.
            m_currInstruction = attrs.getValue(RegistryConstants.ATTR_INSTRUCTION);
        }
        else if (qName == RegistryConstants.ELEM_CATEGORY)
        {
            m_currCategory = attrs.getValue(RegistryConstants.ATTR_NAME);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        qName = qName.intern();
        if (qName == RegistryConstants.ELEM_ITEM)
        {
            try
            {
                // The category is interned so createItem can match it with ==. For a delete
                // instruction populate is false, because the item only has to identify what to
                // remove.
                IRegistryItem item = createItem(m_currCategory.intern(),
                        !RegistryConstants.INSTRUCTION_DELETE.equals(m_currInstruction));
                if (RegistryConstants.INSTRUCTION_DELETE.equals(m_currInstruction))
                {
                    m_regInstrService.appendDeleteInstruction(item);
                }
                else
                {
                    m_regInstrService.appendAddInstruction(item);
                }
            }
            catch (RegistryException e)
            {
                throw new SAXException(e);
            }
            // Cleared so that the instruction of a finished item is never seen outside its item
            // element.
            m_currInstruction = null;
        }
        else if (qName == RegistryConstants.ELEM_CATEGORY)
        {
            m_currCategory = null;
        }
    }

    /**
     * Creates the item of the current element; its properties are set for an add instruction.
     */
    private IRegistryItem createItem(String category, boolean populate) throws RegistryException
    {
        // Application support documents are keyed by docbase name, user, application name and
        // object id, and those properties are taken with removeProperty before the populate step
        // runs.
        if (category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
        {
            String docbaseName = removeProperty(RegistryConstants.VALUE_NAME_DOCBASE_NAME);
            String user = removeProperty(RegistryConstants.VALUE_NAME_USER);
            String appName = removeProperty(RegistryConstants.KEY_NAME_XML_APP_NAME);
            String objectId = removeProperty(RegistryConstants.KEY_NAME_OBJECT_ID);
            IAppSupportDocItem item = RegistryFactory.newAppSupportDocItem(docbaseName, user, appName, objectId);
            if (populate)
                populateAppSupportDoc(item);
            return item;
        }
        // All other categories are keyed by the object id alone.
        String objectId = removeProperty(RegistryConstants.KEY_NAME_OBJECT_ID);
        if (category == RegistryConstants.CATEGORY_VIEWED_FILES)
        {
            IRegistryContentItem item = RegistryFactory.newViewedItem(objectId);
            if (populate)
                populateViewedItem(item);
            return item;
        }
        if (category == RegistryConstants.CATEGORY_WORKING_FILES)
        {
            IRegistryContentItem item = RegistryFactory.newWorkingItem(objectId);
            if (populate)
                populateWorkingItem(item);
            return item;
        }
        if (category == RegistryConstants.CATEGORY_LOCAL_FILES)
        {
            IRegistryContentItem item = RegistryFactory.newLocalItem(objectId);
            if (populate)
                populateLocalItem(item);
            return item;
        }
        if (category == RegistryConstants.CATEGORY_INLINE_DESCENDANTS)
        {
            IInlineDescendantItem item = RegistryFactory.newInlineDescendantItem(objectId);
            if (populate)
                populateInlineDescendant(item);
            return item;
        }
        // A category that matches none of the known names still becomes a generic registry item
        // under that name, so its instructions are kept rather than dropped.
        IRegistryItem item = RegistryFactory.newRegistryItem(category, objectId);
        if (populate)
            populateGenericRegistryItem(item);
        return item;
    }

    /**
     * Receives the instructions in the order their items appear in the file.
     */
    private RegistryInstructionService m_regInstrService = null;

    /** instr attribute of the item being read */
    private String m_currInstruction = null;
}
