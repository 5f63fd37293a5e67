/*
 * Reads the two versions from the first processing instruction of an XML document given either as
 * a file or as a string. Both public entry points wrap their input in a SAX InputSource and pass
 * it to one private routine. That routine parses with a handler that records the first instruction
 * and stops the parse there, or at the first element. It then checks the result and builds the
 * versions from it.
 */
package com.seldevia.ucf.common.xml.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.util.SoftwareVersion;
import com.seldevia.ucf.common.xml.ParserFactory;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the versions of the first processing instruction of a UCF XML file.
 */
public class XMLUtils
{
    public static DCTMPIVersions getDCTMFileVersions(File xmlFile) throws UCFException
    {
        // The file is passed as its URI string, so the parser opens and reads the file itself.
        return getDCTMFileVersions(new InputSource(xmlFile.toURI().toString()));
    }

    public static DCTMPIVersions getDCTMFileVersions(String xml) throws UCFException
    {
        return getDCTMFileVersions(new InputSource(new StringReader(xml)));
    }

    /**
     * Parses only up to the first processing instruction or element: the versions must come in
     * a "dctm" instruction before any other instruction and before the root element.
     */
    private static DCTMPIVersions getDCTMFileVersions(InputSource source) throws UCFException
    {
        FirstPIHandler handler = new FirstPIHandler();
        try
        {
            XMLReader parser = ParserFactory.newSAXParser();
            parser.setContentHandler(handler);
            parser.parse(source);
        }
        catch (SAXException e)
        {
            // FOUND is the handler's own stop signal and the normal way the parse ends. Comparing
            // by identity keeps it from being reported, while every other SAX error becomes a
            // UCFException.
            if (e != FOUND)
                throw new UCFException(e);
        }
        catch (Exception e)
        {
            throw new UCFException(e);
        }
        // A null target means the parse reached an element before any instruction. For example, a
        // document that starts directly with its root element ends up here.
        if (handler.m_target == null)
            throw new UCFException("UCF_E_DCTM_VERSION_PI_NOT_FOUND", new String[0]);
        String fileVersion = com.seldevia.ucf.common.install.xml.impl.XMLUtils.getValueFromKey("fileVersion", handler.m_data);
        String compatibilityVersion = com.seldevia.ucf.common.install.xml.impl.XMLUtils.getValueFromKey("compatibilityVersion", handler.m_data);
        // An instruction that came first but was not dctm, or that lacked either key, is reported
        // with its target and data joined by a space.
        if (!handler.m_target.equals(DCTM_PI_TARGET) || fileVersion == null || compatibilityVersion == null)
            throw new UCFException("UCF_E_DCTM_VERSION_PI_NOT_FIRST_PI", new String[] { handler.m_target + ' ' + handler.m_data });
        return new DCTMPIVersions(new SoftwareVersion(fileVersion), new SoftwareVersion(compatibilityVersion));
    }

    private static class FirstPIHandler extends DefaultHandler
    {
        public void processingInstruction(String target, String data) throws SAXException
        {
            m_target = target;
            m_data = data;
            throw FOUND;
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
        {
            throw FOUND;
        }

        private String m_target;
        private String m_data;
    }

    /** Ends the parse once the first instruction or element has been seen. */
    private static final SAXException FOUND = new SAXException("first processing instruction or element reached");
    private static final String DCTM_PI_TARGET = "dctm";
}
