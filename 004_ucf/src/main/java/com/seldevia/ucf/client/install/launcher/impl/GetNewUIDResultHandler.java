/*
 * Parses a command result XML file into a GetNewUIDResult. read(File) opens the file, delegates to
 * the private read, and turns IO and parse errors into InvocationException. The inner handler
 * requires a version processing instruction before any element, remembers the name of the open
 * attr element, gathers the text inside value elements and stores it under that name. The result
 * and the instruction flag are fields of the outer object, so one instance cannot parse two
 * streams at once.
 */
package com.seldevia.ucf.client.install.launcher.impl;

import com.seldevia.ucf.client.install.launcher.InvocationException;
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

public class GetNewUIDResultHandler {
    public GetNewUIDResult read(File f) throws InvocationException {

        InputStream in = null;

        try {
            in = new FileInputStream(f);
            return read(in);
        }  catch (IOException ioe) {
            throw new InvocationException(ioe);
        }  catch (SAXException saxe) {
            throw new InvocationException(saxe);
        }
        finally {
            try {
                if (in != null)
                    in.close();
            }  catch (IOException ioe) {
               ioe.printStackTrace();
            }
        }
    }

    private GetNewUIDResult read(InputStream in) throws IOException, SAXException {

        // Resetting both fields on each call keeps a previous parse's result and flag out of this
        // one.
        m_newUIDResult = new GetNewUIDResult();
        m_isDCTMPIFound = false;

        SimpleXMLParser s = new SimpleXMLParser();
        XMLHandler handler = new XMLHandler();
        s.setContentHandler(handler);
        s.parse(in);

        return m_newUIDResult;
    }

	private class XMLHandler extends DefaultSimpleContentHandler {
		public void processingInstruction(String target, String data)
    		throws com.seldevia.ucf.common.simplexml.impl.SAXException {
    // Check for the dctm version processing instruction
        XMLUtils.checkCompatibility(target, data, InstallConstants.SOFTWARE_VERSION_5_3_0);
        // Set only after the compatibility check returns, so a version mismatch stops parsing
        // before any element is accepted.
        m_isDCTMPIFound = true;
    }

		public void startElement(String name, ISimpleAttributes attrs)
      		throws com.seldevia.ucf.common.simplexml.impl.SAXException  {
  		// An element that arrives before the version instruction aborts the parse.
  		if (!m_isDCTMPIFound) {
    	    throw new com.seldevia.ucf.common.simplexml.impl.SAXException(new InvocationException("UCF_E_DCTM_VERSION_PI_NOT_FOUND"));
      }

      Hashtable attrTable = XMLUtils.buildAttrTable(attrs);
      // Interning lets the == tests below match literals and constants by identity.
      name = name.intern();
      if(name == "commandResult")
           m_newUIDResult = new GetNewUIDResult();
      else if(name == "attr") {
          m_currAttrName = (String)attrTable.get(InstallConstants.ATTR_NAME);
      } else if(name == InstallConstants.ELEM_VALUE) {
           // A fresh buffer for each value element keeps text from earlier values out of this one.
           m_charBuffer = new StringBuffer();
      }
    }

		public void endElement(String name)
      	throws com.seldevia.ucf.common.simplexml.impl.SAXException {
       name = name.intern();

       if(name == InstallConstants.ELEM_VALUE) {
           // Values under updateHandlers are appended, so that name may repeat; uid, errorMessage
           // and stackTrace keep only the last value seen; any other name is ignored.
           if(m_currAttrName.equals("uid")) {
        	   m_newUIDResult.setUID(m_charBuffer.toString());
           } else if (m_currAttrName.equals("updateHandlers")) {
        	   m_newUIDResult.addUpdateHandlers(m_charBuffer.toString());
           } else if (m_currAttrName.equals("errorMessage")) {
        	   m_newUIDResult.setErrorMessage(m_charBuffer.toString());
           } else if (m_currAttrName.equals("stackTrace")) {
        	   m_newUIDResult.setStackTrace(m_charBuffer.toString());
           }
       } else if(name == "attr") {
           m_currAttrName = null;
       }
  }

    public void characters(char[] ch, int start, int length)
      	throws com.seldevia.ucf.common.simplexml.impl.SAXException {
      m_charBuffer.append(ch, start, length);
    }

	private StringBuffer m_charBuffer = new StringBuffer();
	private String m_currAttrName = null;
}

    private GetNewUIDResult m_newUIDResult = null;
    private boolean m_isDCTMPIFound = false;
}
