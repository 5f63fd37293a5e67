/*
 * Loads the recorded JRE installs from an XML file into a JREDescriptors set, adding one
 * descriptor per jre element with its version and executable path. The public read opens the file
 * and delegates to the private stream reader, which resets the two instance fields and runs a
 * SimpleXMLParser with the inner handler. That handler fills those same fields, so they carry each
 * parse's state between the handler callbacks and the result.
 */
package com.seldevia.ucf.client.install.installer.impl;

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

public class JREInstallsConfigReader {

  public JREDescriptors read(File jreInstallsFile) throws InstallException {
    FileInputStream jreInst = null;
    try {
      // A missing file is not an error; it yields an empty descriptor set.
      if (jreInstallsFile.exists()) {
        jreInst = new FileInputStream(jreInstallsFile);
        return read(jreInst);
      } else {
        return new JREDescriptors();
      }
    } catch (IOException e) {
      throw new InstallException(e);
    } catch (SAXException e) {
      throw new InstallException(e);
    } finally {
      // Close failures are only logged, so they never replace the returned descriptors or an
      // exception already in flight.
      try {
        if (jreInst != null) {
          jreInst.close();
        }
      } catch (IOException e) {
        if (InstallerLoggerUtil.getInstance().isLogToFile()) {
          InstallerLoggerUtil.getInstance().getInstallerLogger().writeException(e);
        } else {
          e.printStackTrace();
        }
      }
    }
  }

  private JREDescriptors read(InputStream jreInstall) throws IOException, SAXException {
    // Both fields are reset here because they hold per-parse state and the same reader may be
    // called again.
    m_jreDescriptors = new JREDescriptors();
    m_isDCTMPIFound = false;

    SimpleXMLParser parser = new SimpleXMLParser();
    parser.setContentHandler(new XMLHandler());
    parser.parse(jreInstall);

    return m_jreDescriptors;
  }

  private class XMLHandler extends DefaultSimpleContentHandler {
    public void processingInstruction(String target, String content) throws SAXException {
      XMLUtils.checkCompatibility(target, content, InstallConstants.SOFTWARE_VERSION_5_3_0);
      // The flag is set only after the compatibility check returns, so an instruction that makes
      // the check throw leaves it false.
      m_isDCTMPIFound = true;
    }

    public void startElement(String qName, ISimpleAttributes attrs) throws SAXException {
      // Any element, the root included, that comes before a processing instruction aborts the
      // parse; the SAXException carrying the InstallException is wrapped again by read(File).
      if (!m_isDCTMPIFound) {
        throw new SAXException(new InstallException("UCF_E_DCTM_VERSION_PI_NOT_FOUND"));
      }

      // The identity comparison relies on qName being interned and ELEM_JRE being the same
      // interned string.
      if (qName.intern() == InstallConstants.ELEM_JRE) {
        Hashtable attrVals = XMLUtils.buildAttrTable(attrs);
        // The version and the executable path are both read from attributes; a jre element without
        // the path attribute reaches new File(null), which throws NullPointerException.
        JREDescriptor jreDesc = new JREDescriptor((String) attrVals.get(InstallConstants.ATTR_VERSION), new File((String) attrVals
            .get(InstallConstants.ATTR_EXE_PATH)));
        m_jreDescriptors.addDescriptor(jreDesc);
      }
    }
  }

  // Instance data
  private JREDescriptors m_jreDescriptors = null;
  private boolean m_isDCTMPIFound = false;
}
