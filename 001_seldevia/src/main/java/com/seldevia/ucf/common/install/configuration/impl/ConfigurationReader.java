package com.seldevia.ucf.common.install.configuration.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.impl.InstallConstants;
import com.seldevia.ucf.common.install.util.impl.InstallerLoggerUtil;
import com.seldevia.ucf.common.install.xml.impl.XMLUtils;
import com.seldevia.ucf.common.simplexml.impl.DefaultSimpleContentHandler;
import com.seldevia.ucf.common.simplexml.impl.ISimpleAttributes;
import com.seldevia.ucf.common.simplexml.impl.SAXException;
import com.seldevia.ucf.common.simplexml.impl.SimpleXMLParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class ConfigurationReader
{
    /**
     * The stream is closed in finally, and a failure to close is only logged or printed, so it
     * never replaces the parsed result or the exception being thrown.
     */
    public Configurations read(File f) throws InstallException
    {
        // Stays null if the FileInputStream constructor throws, for example on a missing file, so
        // the finally block skips close.
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(f);
            return read(in);
        }
        catch (IOException e)
        {
        	throw new InstallException(e);
        }
        catch (SAXException se)
        {
        	throw new InstallException(se);
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (IOException ioe)
            {
            	if(InstallerLoggerUtil.getInstance().isLogToFile())
            	{
            		InstallerLoggerUtil.getInstance().getInstallerLogger().writeException(ioe);
            	}
            	else
            	{
            		ioe.printStackTrace();
            	}
            }
        }
    }

    private Configurations read(InputStream in) throws IOException, SAXException
    {
        // Fresh state for each parse, so descriptors and the processing-instruction flag from an
        // earlier read do not carry over.
        m_configurations = new Configurations();
        m_isDCTMPIFound = false;

        m_parser = new SimpleXMLParser();
        m_parser.setContentHandler(new XMLHandler());

        m_parser.parse(in);

        return m_configurations;
    }

    private class XMLHandler extends DefaultSimpleContentHandler
    {
        public void processingInstruction(String target, String data)
                throws SAXException
        {
            try
            {
                XMLUtils.checkCompatibility(target, data,
                        InstallConstants.SOFTWARE_VERSION_5_3_0);
            }
            catch (SAXException e)
            {
                // Maybe it is a newer PI-data.
                XMLUtils.checkCompatibility(target, data,
                        InstallConstants.SOFTWARE_VERSION_5_3_0_1);

                // The new handler starts with no current descriptor and takes the remaining parser
                // events.
                m_parser.setContentHandler(new XMLHandler_5_3_0_1());
            }

            m_isDCTMPIFound = true;
        }

        public void startElement(String name, ISimpleAttributes attrs)
                throws SAXException
        {
            // Any element, the root included, that comes before the processing instruction ends
            // the parse with an InstallException wrapped in a SAXException.
            if (!m_isDCTMPIFound)
            {	
                throw new SAXException(new InstallException("UCF_E_DCTM_VERSION_PI_NOT_FOUND"));
            }

            Hashtable attrTable = XMLUtils.buildAttrTable(attrs);

            // Interning lets the identity checks below match the InstallConstants element names.
            name = name.intern();
            if (name == InstallConstants.ELEM_OPTION)
            {
                // Each option element adds one value under its lowercased name, so a repeated
                // option name collects several values; addOptionValue throws NullPointerException
                // when the value attribute is absent.
                m_currConfigDesc.addOptionValue(
                        (String)attrTable.get(InstallConstants.ATTR_NAME),
                        (String)attrTable.get(InstallConstants.ATTR_VALUE));
            }
            else if (name == InstallConstants.ELEM_CONFIGURATION)
            {
                // The descriptor is registered before its options are read, so the options that
                // follow fill it in place.
                m_currConfigDesc = new ConfigurationDescriptor(
                        (String)attrTable.get(InstallConstants.ATTR_NAME),
                        (String)attrTable
                                .get(InstallConstants.ATTR_CONFIG_VERSION));

                m_configurations.addConfigurationDescriptor(m_currConfigDesc);
            }
        }

        public void endElement(String name) throws SAXException
        {
            name = name.intern();
            if (name == InstallConstants.ELEM_CONFIGURATION)
            {
                // Clears the current descriptor, so the next configuration element must create a
                // new one before options can attach.
                m_currConfigDesc = null;
            }
        }

        private ConfigurationDescriptor m_currConfigDesc = null;
    }

    private class XMLHandler_5_3_0_1 extends DefaultSimpleContentHandler
    {
        public void startElement(String name, ISimpleAttributes attrs)
                throws SAXException
        {
            if (!m_isDCTMPIFound)
            {
                throw new SAXException(new InstallException("UCF_E_DCTM_VERSION_PI_NOT_FOUND"));
            }

            Hashtable attrTable = XMLUtils.buildAttrTable(attrs);

            name = name.intern();
            if (name == InstallConstants.ELEM_VALUE)
            {
                // characters also collects whitespace between elements, so the buffer is emptied
                // at each value start and only this value's text is kept.
                m_charBuffer.setLength(0);
            }
            else if (name == InstallConstants.ELEM_OPTION)
            {
                // Remembered for the value elements that follow, until the next option element.
                m_currOptionName = (String)attrTable
                        .get(InstallConstants.ATTR_NAME);

                String isPersistentStr = (String)attrTable
                        .get(InstallConstants.ATTR_PERSISTENT);
                // Boolean.valueOf yields true only for "true" in any case; a missing or other
                // persistent attribute marks the option non-persistent.
                m_currConfigDesc.setIsOptionPersistent(m_currOptionName,
                        Boolean.valueOf(isPersistentStr).booleanValue());
            }
            else if (name == InstallConstants.ELEM_CONFIGURATION)
            {
                m_currConfigDesc = new ConfigurationDescriptor(
                        (String)attrTable.get(InstallConstants.ATTR_NAME),
                        (String)attrTable
                                .get(InstallConstants.ATTR_CONFIG_VERSION));

                m_configurations.addConfigurationDescriptor(m_currConfigDesc);
            }
        }

        public void endElement(String name) throws SAXException
        {
            name = name.intern();
            if (name == InstallConstants.ELEM_VALUE)
            {
                // Each closing value element appends the buffered text as the next value, in
                // document order; an empty value element adds "".
                m_currConfigDesc.addOptionValue(m_currOptionName,
                        m_charBuffer.toString());
            }
            else if (name == InstallConstants.ELEM_CONFIGURATION)
            {
                m_currConfigDesc = null;
            }
        }

        public void characters(char[] ch, int start, int length)
                throws SAXException
        {
            // Add characters
            m_charBuffer.append(ch, start, length);
        }

        /**
         * Separate from the 5.3.0 handler's descriptor, so a configuration opened before the
         * handler switch is not continued here.
         */
        private ConfigurationDescriptor m_currConfigDesc = null;
        private String m_currOptionName = null;
        private StringBuffer m_charBuffer = new StringBuffer();
    }

    //
    // members
    //
    private SimpleXMLParser m_parser = null;
    private Configurations m_configurations = null;
    private boolean m_isDCTMPIFound = false;
}
