/*
 * Reads an XML configuration file with SAX and builds configurations through the given
 * configuration service. Parsing runs entirely inside the constructor, which registers this
 * handler for the callbacks. A configuration element creates a new configuration and sets its
 * version. An option element records its name and persistent flag, and each value element stores
 * its text under that option on the current configuration.
 */
package com.seldevia.ucf.common.configuration.impl;

import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.IConfigurationService;
import com.seldevia.ucf.common.util.impl.FileURL;
import com.seldevia.ucf.common.xml.ParserFactory;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

class ConfigurationFileHandler_5_3_0_1
extends DefaultHandler
{
	ConfigurationFileHandler_5_3_0_1(FileURL xmlFileURL, IConfigurationService configService) throws ConfigurationException
	{
		InputStream  ins = null;

		try
		{
		   // Must be assigned before parsing, because startElement uses the service to create
		   // configurations.
		   m_configService = configService;

		   // Get an XML reader//
		   XMLReader parser = ParserFactory.newSAXParser();

		   parser.setContentHandler(this);

		   ins = xmlFileURL.openStream();
		   parser.parse(new InputSource(ins));
		}
		catch (ParserConfigurationException e)
		{
		   throw new ConfigurationException(e);
		}
		catch (SAXException e)
		{
		   throw new ConfigurationException(e);
		}
		catch (IOException ioe)
		{
		   throw new ConfigurationException(ioe);
		}
		finally
		{
                   try
                   {
                      // The stream is still null if openStream failed, and errors on close are
                      // ignored so they cannot hide an earlier exception.
                      if (ins != null) ins.close();
                   }
                 catch (IOException ioe) {}
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attrs) throws SAXException
	{
		// Interning lets the == checks below match by identity, which works only when the
		// constants are the same interned strings.
		qName = qName.intern();


		if (qName == ConfigurationConstants.ELEM_VALUE)
			{
				// characters also collects whitespace between elements, so the buffer is cleared
				// here to keep only this value's text.
				m_charBuffer.setLength(0 );
			}
		else
		   if (qName == ConfigurationConstants.ELEM_OPTION)
			{
			   m_persistent = attrs.getValue("persistent");
			   m_currOptionName = attrs.getValue(ConfigurationConstants.ATTR_NAME);
			}

		   else
			if (qName == ConfigurationConstants.ELEM_CONFIGURATION)
			{
				m_currConfiguration = m_configService.createConfiguration(attrs.getValue(ConfigurationConstants.ATTR_NAME ));
				m_currConfiguration.setConfigVersion(attrs.getValue("configVersion"));
			}

	}

            @Override
            public void endElement(String uri, String localName, String qName) throws SAXException
            {
                qName = qName.intern();

                if (qName == ConfigurationConstants.ELEM_VALUE)
                {
                    // A missing persistent attribute parses as false; "TRUE" parses as true
                    // because the check ignores case.
                    m_currConfiguration.setIsOptionPersistent(m_currOptionName, Boolean.parseBoolean(m_persistent));
                    m_currConfiguration.addOptionValue(m_currOptionName, m_charBuffer.toString());
                }
            }

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// SAX may split one text run across several calls, so text is appended rather than
		// replaced.
		m_charBuffer.append(ch, start, length);
	}

	// Data
	private String m_persistent = null;
	private IConfigurationService  m_configService = null;
	private IConfiguration m_currConfiguration = null;
	private String m_currOptionName = null;
	private StringBuffer m_charBuffer = new StringBuffer();
}
