package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.File;
import java.util.HashMap;

class MacXMLFileRegistryWriter implements IFileRegistryWriter {

  private File m_regFile = null;

  private IFileRegistryService m_regService = null;

  private HashMap m_encodedStringsMap = null;

  /**
   * @param regIniFile
   * @param regService
   */
  MacXMLFileRegistryWriter(File regIniFile, IFileRegistryService regService) {
    m_regFile = regIniFile;
    m_regService = regService;
    m_encodedStringsMap = new HashMap();
  }

  /**
   * @see com.seldevia.ucf.client.contentregistry.impl.IFileRegistryWriter#write()
   */
  public void write() throws RegistryException {
    XMLWriter writer = null;
    try {
      writer = new XMLWriter(m_regFile);
      writer.startDocument();
      try {
        writer.writeStartElement("registry");

        writeCommonAttrs(writer);

        writeHouseKeepingSettings(writer);

        writeAppSupportDocs(writer);

        writeInlineDescendants(writer);

        writeLocalFiles(writer);

        writeViewedFiles(writer);

        writeWorkingFiles(writer);

        writeGenericRegistryItem(writer);

        // The common element is ended before "registry" because elements must close in reverse
        // order of opening. Every section above is written inside it.
        writer.writeEndElement(RegistryConstants.KEY_NAME_COMMON);
        writer.writeEndElement("registry");
      }
      finally {
        // Runs even when a section throws, so the document is ended before the writer is closed.
        writer.endDocument();
      }
    }
    catch (UCFException e) {
      throw new RegistryException(e);
    }
    finally {
      // The writer stays null if the XMLWriter constructor fails, and then there is nothing to
      // close.
      if (writer != null) {
        try {
          writer.close();
        }
        catch (UCFException e) {
          // A failure while closing replaces any RegistryException already thrown from the body.
          throw new RegistryException(e);
        }
      }
    }

  }

}
