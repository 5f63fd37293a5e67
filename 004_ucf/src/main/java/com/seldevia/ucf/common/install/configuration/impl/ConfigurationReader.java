package com.seldevia.ucf.common.install.configuration.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.InstallMessageCodes;
import com.seldevia.ucf.common.install.impl.InstallConstants;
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

/**
 * This class reads the XML configuration file which stores all configurations in a system. This XML
 * file contains multiple descriptors, each describing a particular configuration (which is a set of
 * configuration options and values).
 */
public class ConfigurationReader
{
    /**
     * Creates a configuration file reader.
     */
    public ConfigurationReader()
    {
    }

    /**
     * Reads the specified configuration file which stores multiple configuration descriptors. This method
     * reads the specified file and parses it using 'SimpleXMLParser' and a 'XMLHandler' to extract the
     * configuration information.
     *
     * @return The configurations read from the file.
     * @exception com.seldevia.ucf.common.install.InstallException
     */
    public Configurations read(File config_file) throws InstallException
    {
        FileInputStream in = null;

        try
        {
            in = new FileInputStream(config_file);
            return read(in);
        }
        catch (IOException e)
        {
            throw new InstallException(e);
        }
        catch (SAXException e)
        {
            throw new InstallException(e);
        }
        finally
        {
            try
            {
                if (in != null)
                    in.close();
            }
            catch (IOException e1)
            {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Reads the specified InputStream which stores multiple configuration descriptors.
     * This method parses the input stream by 'SimpleXMLParser' and a 'XMLHandler' to extract the
     * configuration information.
     *
     * @exception IOException Thrown to indicate that an I/O exception has occurred.
     * @exception SAXException Thrown to indicate a parsing or other error.
     */
    private Configurations read(InputStream in) throws IOException, SAXException
    {
        m_configurations = new Configurations();
        // State is reset for each read because the handlers share these fields through the
        // enclosing reader instance.
        m_isDCTMPIFound = false;
        m_parser = new SimpleXMLParser();
        m_parser.setContentHandler(new XMLHandler());
        m_parser.parse(in);
        return m_configurations;
    }

    /**
     * XML handler used by SimpleXMLParser to parse the 5.3.0.1 format of the XML file that stores
     * multiple install configuration descriptors. In this format each option holds its values in
     * nested &lt;value&gt; elements and may carry a 'persistent' attribute.
     */
    private class XMLHandler_5_3_0_1 extends DefaultSimpleContentHandler
    {
        /**
         * <p>
         * Receive notification of the start of an element.
         * <p>
         * This method will build a new config descriptor each time it receives a
         * &ltconfiguration&gt; element from the configuration file.
         * The current option is set each time it receives a &ltoption&gt; element.
         */
        public void startElement(String element_name,
                                 ISimpleAttributes attrs) throws SAXException
        {
            String is_persistent;
            Hashtable attr_table;

            // Any element before the version processing instruction aborts the parse; the
            // instruction must come before the root element.
            if (!m_isDCTMPIFound)
                throw new SAXException(new InstallException(InstallMessageCodes.UCF_E_DCTM_VERSION_PI_NOT_FOUND));

            attr_table = XMLUtils.buildAttrTable(attrs);

            element_name = element_name.intern();
            // Identity comparison relies on the element name being interned and on the constants
            // being compile-time string literals.
            if (element_name == InstallConstants.ELEM_VALUE)
                m_charBuffer.setLength(0);
            else if (element_name == InstallConstants.ELEM_OPTION)
            {
                m_currOptionName = (String) attr_table.get(InstallConstants.ATTR_NAME);

                is_persistent = (String) attr_table.get(InstallConstants.ATTR_PERSISTENT);
                // A missing or unrecognised attribute gives false from Boolean.valueOf, which
                // marks the option non-persistent; only "true" in any letter case keeps it
                // persistent.
                m_currConfigDesc.setIsOptionPersistent(m_currOptionName, Boolean.valueOf(is_persistent).booleanValue());
            }
            else if (element_name == InstallConstants.ELEM_CONFIGURATION)
            {
                m_currConfigDesc = new ConfigurationDescriptor((String) attr_table.get(InstallConstants.ATTR_NAME),
                        (String) attr_table.get(InstallConstants.ATTR_CONFIG_VERSION));
                m_configurations.addConfigurationDescriptor(m_currConfigDesc);
            }
        }

        /**
         * <p>
         * Receive notification of the end of an element.
         * <p>
         * This method adds the collected text of each &lt;value&gt; element to the current option.
         */
        public void endElement(String element_name) throws SAXException
        {
            element_name = element_name.intern();
            if (element_name == InstallConstants.ELEM_VALUE)
                m_currConfigDesc.addOptionValue(m_currOptionName, m_charBuffer.toString());
            else if (element_name == InstallConstants.ELEM_CONFIGURATION)
            {
                // Done with the current config desc
                m_currConfigDesc = null;
            }
        }

        /**
         * <p>
         * Receive notification of character data.
         * <p>
         * This method collects the text of the current option value.
         */
        public void characters(char[] buffer,
                               int offset,
                               int count) throws SAXException
        {
            m_charBuffer.append(buffer, offset, count);
        }

        private ConfigurationDescriptor m_currConfigDesc = null;
        private String m_currOptionName = null;
        private StringBuffer m_charBuffer = new StringBuffer();
    }

    /**
     * This class implements an XML handler used by SimpleXMLParser to parse the XML configuration
     * file. The configuration file can store multiple ConfigurationDescriptors as follows:<br>
     * &lt;configurations&gt;<br>
     *   &lt;configuration name="com.seldevia.desktop.ifc"<br>
     *   					config_version="1.0"<br>
     *   	&lt;option name="option_name1" value="1234"/&gt;<br>
     *   	&lt;option name="option_name2" value="hello"/&gt;<br>
     *   &lt;/configuration&gt;<br>
     *   &lt;configuration name="com.seldevia.desktop.ifc"&gt;<br>
     *   	&lt;option name="option_name11" value="1234"/&gt;<br>
     *   	&lt;option name="option_name22" value="hello"/&gt;<br>
     *   &lt;/configuration&gt;<br>
     * &lt;/configurations&gt;
     */
    private class XMLHandler extends DefaultSimpleContentHandler
    {
        /**
         * Receive notification of a processing instruction.
         * <p>
         * This method checks the compatibility version of the file. If the file is in the 5.3.0.1
         * format, parsing continues with the matching handler.
         */
        public void processingInstruction(String target,
                                          String data) throws SAXException
        {
            try
            {
                XMLUtils.checkCompatibility(target, data, InstallConstants.SOFTWARE_VERSION_5_3_0);
            }
            catch (SAXException e)
            {
                // The cast assumes checkCompatibility always wraps an InstallException in the
                // SAXException.
                InstallException cause = (InstallException) e.getException();
                if (!cause.getErrorCode().equals(InstallMessageCodes.UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED))
                    throw e;

                XMLUtils.checkCompatibility(target, data, InstallConstants.SOFTWARE_VERSION_5_3_0_1);
                // The new handler starts with no current descriptor, which is safe because the
                // instruction precedes every element.
                m_parser.setContentHandler(new XMLHandler_5_3_0_1());
            }

            m_isDCTMPIFound = true;
        }

        /**
         * Receive notification of the start of an element.
         * <p>
         * This method will build a new config descriptor each time it receives a
         * &ltconfiguration&gt; element from the configuration file. Options added to the
         * config descriptor each time it receives a &ltoption&gt; element.
         */
        public void startElement(String element_name,
                                 ISimpleAttributes attrs) throws SAXException
        {
            Hashtable attr_table;

            if (!m_isDCTMPIFound)
                throw new SAXException(new InstallException(InstallMessageCodes.UCF_E_DCTM_VERSION_PI_NOT_FOUND));

            attr_table = XMLUtils.buildAttrTable(attrs);

            element_name = element_name.intern();
            if (element_name == InstallConstants.ELEM_OPTION)
            {
                // The 5.3.0 format holds one value attribute per option element; a missing value
                // attribute makes addOptionValue throw NullPointerException.
                m_currConfigDesc.addOptionValue((String) attr_table.get(InstallConstants.ATTR_NAME),
                                                (String) attr_table.get(InstallConstants.ATTR_VALUE));
            }
            else if (element_name == InstallConstants.ELEM_CONFIGURATION)
            {
                // The name attribute is required; a missing one makes the descriptor constructor
                // throw NullPointerException.
                m_currConfigDesc = new ConfigurationDescriptor((String) attr_table.get(InstallConstants.ATTR_NAME),
                                                               (String) attr_table.get(InstallConstants.ATTR_CONFIG_VERSION));
                // A later configuration with the same name replaces the earlier one.
                m_configurations.addConfigurationDescriptor(m_currConfigDesc);
            }
        }

        /**
         * Receive notification of the end of an element.
         * <p>
         * This method ends the current config descriptor at the end of a &ltconfiguration&gt; element.
         */
        public void endElement(String element_name) throws SAXException
        {
            element_name = element_name.intern();
            if (element_name == InstallConstants.ELEM_CONFIGURATION)
            {
                // Done with the current config desc
                m_currConfigDesc = null;
            }
        }

        private ConfigurationDescriptor m_currConfigDesc = null;

    }

    private SimpleXMLParser m_parser = null;
    private Configurations m_configurations = null;
    private boolean m_isDCTMPIFound = false;
}
