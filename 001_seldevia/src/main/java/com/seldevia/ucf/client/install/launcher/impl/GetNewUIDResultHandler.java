/*
 * Parses an XML command-result file into a GetNewUIDResult. The public read(File) opens the file
 * and passes the stream to the private read. That method resets the result and the
 * processing-instruction flag held on this outer object, then runs a SimpleXMLParser with the
 * inner XMLHandler, which writes into those same fields as events arrive. A version processing
 * instruction must be seen before the first element, or parsing stops. Because this state lives on
 * the handler instance, two reads must not run on one instance at the same time.
 */
package com.seldevia.ucf.client.install.launcher.impl;

import com.seldevia.ucf.client.install.launcher.InvocationException;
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

public class GetNewUIDResultHandler {

	/**
	 * Both I/O and parse failures come back as InvocationException. The stream is closed on every
	 * path. A failing close is only logged (to the installer log when file logging is on,
	 * otherwise to stderr), so it never replaces the result or the original exception.
	 */
	public GetNewUIDResult read(File file) throws InvocationException {
		InputStream io = null;
		GetNewUIDResult result = null;
		try {
			io = new FileInputStream(file);
			result = read(io);
		} catch (IOException e) {
			throw new InvocationException(e);
		} catch (SAXException e) {
			throw new InvocationException(e);
		} finally {
			try {
				if (io != null) {
					io.close();
				}
			} catch (IOException ioe) {
				if (InstallerLoggerUtil.getInstance().isLogToFile()) {
					InstallerLoggerUtil.getInstance().getInstallerLogger()
							.writeException(ioe);
				} else {
					ioe.printStackTrace();
				}
			}
		}
		return result;
	}

	private GetNewUIDResult read(InputStream inputStream) throws IOException,
			SAXException {
		// Reset before each parse so a reused handler does not carry over an earlier file's result
		// or PI flag.
		m_newUIDResult = new GetNewUIDResult();
		m_isDCTMPIFound = false;
		SimpleXMLParser parser = new SimpleXMLParser();
		parser.setContentHandler(new XMLHandler());
		parser.parse(inputStream);
		return m_newUIDResult;
	}

	private class XMLHandler extends DefaultSimpleContentHandler {
		public void processingInstruction(String target, String data)
				throws SAXException {
			// The PI is checked against the 5.3.0 version constant, and the flag is set only if
			// that check returns without throwing.
			XMLUtils.checkCompatibility(target, data,
					InstallConstants.SOFTWARE_VERSION_5_3_0);
			m_isDCTMPIFound = true;
		}

		public void startElement(String name, ISimpleAttributes attrs)
				throws SAXException {
			// The failure is wrapped in a SAXException so it can leave the parser callback. The
			// read(File) method then wraps it again as InvocationException.
			if (!m_isDCTMPIFound)
				throw new SAXException(
						new InvocationException(
								"UCF_E_DCTM_VERSION_PI_NOT_FOUND"));
			Hashtable attrTable = XMLUtils.buildAttrTable(attrs);
			// Interning lets the == tests below match the string literals, which Java interns. The
			// test against InstallConstants.ELEM_VALUE matches only if that constant is interned
			// too.
			name = name.intern();
			if (name == "commandResult") {
				m_newUIDResult = new GetNewUIDResult();
			} else if (name == "attr") {
				m_currAttrName = (String) attrTable
						.get(InstallConstants.ATTR_NAME);
			} else if (name == InstallConstants.ELEM_VALUE) {
				m_charBuffer = new StringBuffer();
			}
		}

		public void endElement(String name) throws SAXException {
			name = name.intern();
			// Example: <attr name="uid"><value>abc</value></attr> reaches here with m_currAttrName
			// "uid" and the buffer holding "abc", so setUID("abc") runs. For uid, errorMessage and
			// stackTrace the last value wins, each updateHandlers value is added, and any other
			// name is ignored.
			if (name == InstallConstants.ELEM_VALUE) {
				if (m_currAttrName.equals("uid"))
					m_newUIDResult.setUID(m_charBuffer.toString());
				else if (m_currAttrName.equals("updateHandlers"))
					m_newUIDResult.addUpdateHandlers(m_charBuffer.toString());
				else if (m_currAttrName.equals("errorMessage"))
					m_newUIDResult.setErrorMessage(m_charBuffer.toString());
				else if (m_currAttrName.equals("stackTrace"))
					m_newUIDResult.setStackTrace(m_charBuffer.toString());
			} else if (name == "attr")
				m_currAttrName = null;
		}

		public void characters(char c[], int start, int length)
				throws SAXException {
			// All text is appended, including text outside value elements. That extra text is
			// dropped when the next value start replaces the buffer.
			m_charBuffer.append(c, start, length);
		}

		private StringBuffer m_charBuffer;
		private String m_currAttrName;

		private XMLHandler() {
			m_charBuffer = new StringBuffer();
			m_currAttrName = null;
		}
	}

	private GetNewUIDResult m_newUIDResult = null;
	private boolean m_isDCTMPIFound = false;
}
