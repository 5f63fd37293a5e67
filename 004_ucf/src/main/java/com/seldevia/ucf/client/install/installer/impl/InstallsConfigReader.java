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

public class InstallsConfigReader
{
	/**
	 * Constructor
	 */
	public InstallsConfigReader()
	{
	}
	/**
	 * Reads the installs configuration file.
	 * 
	 * @param f the file to read
	 * @return the installs descriptor
	 * @exception InstallException	thrown if the file can't be read
	 */
	public InstallsDescriptor read(File f)
		throws InstallException
	{
		// The stream is kept outside the try so that both the discard branch and the finally block
		// can close it.
		FileInputStream in = null;
		try {
			in = new FileInputStream(f);
			return read(in);
		} catch (IOException ie) {
			throw new InstallException(ie);
		} catch (SAXException se) {
		    // Parse failures arrive wrapped in a SAXException. Only an InstallException inside it
		    // is examined further, and anything else is rethrown wrapped.
		    Exception innerExcp = se.getException();
			if ( innerExcp == null ) {
			    throw new InstallException(se);
			} else {
			    if( !(innerExcp instanceof InstallException ) ){
			        throw new InstallException(se);
			    } else { //InstallException
			        String msg = innerExcp.getMessage();
			        if( msg != null && !msg.substring( 0, msg.length()-1 ).endsWith( "5.3.0.2" )){
			            throw (InstallException)innerExcp;
			        }
			        // discard the incompatible file
			        try {
			            // The stream is closed and nulled before the delete so the file can be
			            // removed and the finally block does not close it a second time.
			            in.close();
			            in = null;
			            f.delete();
			        } catch (IOException ignored) {
			            ignored.printStackTrace();
			        }
			    }
			}
			
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException ignored) {
			    ignored.printStackTrace();
			}
		}
		// This is reached only after a discarded file. It returns whatever descriptors were
		// collected before the failure.
		return m_installsDesc;
	}

	/**
	 * Reads the installs configuration file.
	 * 
	 * @param in input stream
	 * @return the installs descriptor
	 * @exception IOException if the file can't be read
	 * @exception SAXException if the file can't be parsed
	 */
	private InstallsDescriptor read(InputStream in)
		throws IOException, SAXException
	{
		// Reader state is reset on each parse, so one reader instance can be reused across files.
		m_installsDesc = new InstallsDescriptor();
		m_isDCTMPIFound = false;
		SimpleXMLParser parser = new SimpleXMLParser();
		parser.setContentHandler(new XMLHandler());
		parser.parse(in);
		return m_installsDesc;
	}

	/**
	 * Extends the DefaultSimpleContentHandler class
	 * to handle XML parser callbacks.
	 */
	private class XMLHandler
		extends DefaultSimpleContentHandler
	{
		/**
		 * Process XML processing instruction.
		 *
		 * @param target 	type of processing instruciton
		 * @param data 		processing instruction data
		 * @exception SAXException 	thrown if the instruction could not be processed
		 */
		public void processingInstruction(String target, String data)
			throws SAXException
		{
			// The processing instruction must precede every element. Otherwise startElement
			// rejects the file.
			XMLUtils.checkCompatibility(target, data,
										InstallConstants.SOFTWARE_VERSION_5_3_0_2);
			m_isDCTMPIFound = true;
		}
		
		/**
		 * Processes start element events.
		 *
		 * @param name		qualified name of element
		 * @param attrs		element attributes
		 * @exception SAXException 	thrown if the parser has not encountered a
		 * 							DCTM processing instruction in the XML file
		 */
		public void startElement(String name, ISimpleAttributes attrs)
			throws SAXException
		{
			if (m_isDCTMPIFound == false) {
				throw new SAXException(
					new InstallException("UCF_E_DCTM_VERSION_PI_NOT_FOUND"));
			}
			
			Hashtable attrTable = XMLUtils.buildAttrTable(attrs);
			// Names are interned so they can be compared with == against the InstallConstants
			// strings, which are presumably literals.
			name = name.intern();
			
			if (name == InstallConstants.ELEM_UCF_INSTALL) {
				m_currInstallDesc = new InstallDescriptor(
									(String)attrTable.get(InstallConstants.ATTR_APP_ID),
									(String)attrTable.get(InstallConstants.ATTR_VERSION),
									(String)attrTable.get(InstallConstants.ATTR_HOME),
									(String)attrTable.get(InstallConstants.ATTR_HOST));
				m_installsDesc.addInstallDescriptor(m_currInstallDesc);
			} else if (name == InstallConstants.ELEM_OPTION) {
				// Options are recorded only inside a java element and are attached to the current
				// install.
				if (m_inJavaElement) {
					m_currInstallDesc.getJavaDescriptor().appendOption(
						(String)attrTable.get(InstallConstants.ATTR_VALUE));
				}
			} else if (name == InstallConstants.ELEM_JAVA) {
				// A java element is expected inside an install element, because m_currInstallDesc
				// must be non-null here.
				m_inJavaElement = true;
				JavaDescriptor javaDesc = new JavaDescriptor();
				javaDesc.setVersion((String)attrTable.get(InstallConstants.ATTR_VERSION));
				javaDesc.setMinVersion((String)attrTable.get(
										InstallConstants.ATTR_MIN_VERSION));
				javaDesc.setExecutablePath(new File((String)attrTable.get(
												InstallConstants.ATTR_EXE_PATH)));
				javaDesc.setClassPath((String)attrTable.get(
									  InstallConstants.ATTR_CLASSPATH));
				//javadesc is ready
				m_currInstallDesc.setJavaDescriptor(javaDesc);
			}
		}
		
		/**
		 * Processes end element events.
		 *
		 * @param name	qualified name of element
		 * @exception SAXException 	exception, if the parser encounters any
		 * 							issue with parsing.
		 */
		public void endElement(String name)
			throws SAXException
		{
			name = name.intern();
			if (name == InstallConstants.ELEM_UCF_INSTALL) {
				//install descriptor is ready
				m_currInstallDesc = null;
			} else if (name == InstallConstants.ELEM_JAVA) {
				//java descriptor is ready
				m_inJavaElement = false;
			}
		}
		
		private InstallDescriptor	m_currInstallDesc = null;
	}

	
	private InstallsDescriptor	m_installsDesc = null;
	private boolean 			m_isDCTMPIFound = false;
	private boolean 			m_inJavaElement = false;
}
