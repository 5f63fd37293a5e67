/*
 * Writes a JREDescriptors set to the JRE installs XML file, with a processing instruction, a root
 * element and one self-closing jre element per descriptor. An existing file is first renamed to a
 * ".bak" sibling. That backup is deleted once the new file is fully written and closed, and
 * restored over the partial file if writing fails.
 */
package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.impl.InstallConstants;
import com.seldevia.ucf.common.install.xml.impl.XMLWriter;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

public class JREInstallsConfigWriter {
  public void write(JREDescriptors jreDescriptors, File jreInstallsFile) throws IOException, InstallException {
    boolean isFlushed = false;
    File bakFile = null;
    boolean isRenamed = false;
    try {
      if (jreInstallsFile.exists()) {
        // The backup sits next to the original, so /x/jres.xml becomes /x/jres.xml.bak; any stale
        // backup is deleted first because renameTo onto an existing file can fail.
        bakFile = new File(jreInstallsFile.getAbsolutePath() + ".bak");
        bakFile.delete();
        isRenamed = jreInstallsFile.renameTo(bakFile);
        if (!isRenamed) {
          String[] args = { jreInstallsFile.getAbsolutePath(), bakFile.getAbsolutePath() };
          throw new InstallException("UCF_E_RENAME_FILE_FAILED", args);
        }
      }

      XMLWriter ucfXMLWriter = new XMLWriter(jreInstallsFile);
      try {
        ucfXMLWriter.startDocument();
        ucfXMLWriter.writeDCTMProcessingInstruction("5.3.0", "5.3.0");
        ucfXMLWriter.writeStartElement(InstallConstants.ELEM_JRE_INSTALLS);

        JREDescriptor jreDesc = null;
        // One array is reused for every element, with index 0 holding the version and index 1 the
        // path to match JRE_ATTR_NAMES.
        String[] jreAttrValues = new String[JRE_ATTR_NAMES.length];
        for (Enumeration jreDescEnum = jreDescriptors.getDescriptors(); jreDescEnum.hasMoreElements();) {
          jreDesc = (JREDescriptor) jreDescEnum.nextElement();
          jreAttrValues[0] = jreDesc.getVersion();
          // getCanonicalPath can throw IOException, which leaves isFlushed false and so triggers
          // the restore below.
          jreAttrValues[1] = jreDesc.getExecutablePath().getCanonicalPath();
          ucfXMLWriter.writeStartAndEndElement(InstallConstants.ELEM_JRE, JRE_ATTR_NAMES, jreAttrValues);
        }

        ucfXMLWriter.writeEndElement(InstallConstants.ELEM_JRE_INSTALLS);

        ucfXMLWriter.endDocument();
      } finally {
        // Closing in the inner finally releases the file before the outer finally deletes or
        // renames it.
        ucfXMLWriter.close();
      }
      // Set only after close returns, so a failure while closing still counts as a failed write.
      isFlushed = true;
    } finally {
      if (isFlushed) {
        if (isRenamed) {
          // After a successful write the backup is no longer needed.
          bakFile.delete();
        }
      } else {
        // On failure the partial file is removed and the backup, if one was made, is restored; an
        // original that could not be renamed is left untouched.
        if (bakFile == null || isRenamed) {
          jreInstallsFile.delete();
        }
        if (isRenamed) {
          bakFile.renameTo(jreInstallsFile);
        }
      }
    }
  }

  /**
   * The order of these names fixes the index each value goes into in write.
   */
  private static final String[] JRE_ATTR_NAMES = { InstallConstants.ATTR_VERSION, InstallConstants.ATTR_EXE_PATH };
}
