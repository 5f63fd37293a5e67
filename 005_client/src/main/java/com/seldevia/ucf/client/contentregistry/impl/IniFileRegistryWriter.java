package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryUtils;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Writes the registry in INI form, section headers followed by key=value style entries.
 */
class IniFileRegistryWriter implements IFileRegistryWriter {

  private static final String HOUSE_KEEPING_SEC;
  private IFileRegistryService m_regService = null;

  /**
   * Write out the house keeping settings.
   * @param writer The writer to write to.
   * @throws IOException
   * @throws RegistryException
   */
  private void writeHouseKeepingSettings(BufferedWriter writer) throws IOException, RegistryException {
    // A null result here means no last house keeping value is written.
    String lastHouseKeeping = RegistryUtils.formatLastHouseKeeping(m_regService.getLastHouseKeeping());

    // check to see what ones to write out
    String houseKeepingFreq = null;
    // -1 means the frequency is unset; the key is then left out of the file rather than written as
    // -1.
    if (m_regService.getHouseKeepingFrequency() != -1) {
      houseKeepingFreq = Integer.toString(m_regService.getHouseKeepingFrequency());
    }

    String viewedFilesCleanupFreq = null;
    if (m_regService.getViewedFilesCleanupFrequency() != -1) {
      viewedFilesCleanupFreq = Integer.toString(m_regService.getViewedFilesCleanupFrequency());
    }

    // write out the section header only if at least one key follows
    if (lastHouseKeeping != null ||
            houseKeepingFreq != null ||
            viewedFilesCleanupFreq != null) {
      // Order matters: the section header must come before any of its keys, or they would land
      // under the preceding section.
      writeSection(writer, HOUSE_KEEPING_SEC);
    }

    if (lastHouseKeeping != null) {
      writeKey(writer, RegistryConstants.VALUE_NAME_LAST_HOUSE_KEEPING,
              lastHouseKeeping);
    }

    if (houseKeepingFreq != null) {
      // Key names are written literally here, so readers must use the same spelling.
      writeKey(writer, "NumberOfDays",
              houseKeepingFreq);
    }

    if (viewedFilesCleanupFreq != null) {
      writeKey(writer, "DaysToKeepViewedFiles",
              viewedFilesCleanupFreq);
    }
  }

}
