/*
 * Reads a JRE installs XML file into a JREDescriptors collection. The public read opens the file,
 * or returns an empty collection when it does not exist, and the private read resets the shared
 * fields and runs a SimpleXMLParser whose inner handler fills them. The handler demands the
 * version processing instruction before the first element and turns each jre element into a
 * descriptor.
 */
package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.common.install.InstallException;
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

public class JREInstallsConfigReader
{

	public JREDescriptors read(File f)
		throws InstallException
	{
		FileInputStream in = null;
		try {
			if (f.exists()) {
				in = new FileInputStream(f);
				return read(in);
			}
			else
				return new JREDescriptors(); 
		} catch (IOException ie) {
			// Parse and I/O failures, including the missing-instruction error wrapped in a
			// SAXException, surface to the caller as InstallException.
			throw new InstallException(ie);
		} catch (SAXException se) {
			throw new InstallException(se);
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException ignored) {
			    ignored.printStackTrace();
			}
		}
	}

	private JREDescriptors read(InputStream in)
		throws IOException, SAXException
	{
		// Both fields are reset here because the handler writes into them, so each call starts
		// with an empty collection and no instruction seen.
		m_jreDescriptors = new JREDescriptors();
		m_isDCTMPIFound = false;
		SimpleXMLParser parser = new SimpleXMLParser();
		parser.setContentHandler(new XMLHandler());
		parser.parse(in);
		return m_jreDescriptors;
	}

	private class XMLHandler
		extends DefaultSimpleContentHandler
	{
		public void processingInstruction(String target, String data)
			throws SAXException
		{
			XMLUtils.checkCompatibility(target, data,
										InstallConstants.SOFTWARE_VERSION_5_3_0);
			m_isDCTMPIFound = true;
		}
		
		public void startElement(String name, ISimpleAttributes attrs)
			throws SAXException
		{
			if (m_isDCTMPIFound == false) {
				throw new SAXException(
					new InstallException("UCF_E_DCTM_VERSION_PI_NOT_FOUND"));
			}
				
			// Only jre elements add descriptors; any other element is skipped after the
			// instruction check.
			if (name.intern() == InstallConstants.ELEM_JRE) {
				Hashtable attrTable = XMLUtils.buildAttrTable(attrs);
				JREDescriptor jreDesc = new JREDescriptor(
													  (String)attrTable.get(
													  		InstallConstants.ATTR_VERSION),
													  new File((String)attrTable.get(
													  		InstallConstants.ATTR_EXE_PATH)));
				m_jreDescriptors.addDescriptor(jreDesc);
			}
		}
	}

	private JREDescriptors m_jreDescriptors = null;
	private boolean m_isDCTMPIFound = false;
}
