/*
 * Replaces the JRE installs file with one jre element per descriptor, keeping the old file as a
 * .bak sibling until the new one is written and closed. On any failure the finally block deletes
 * the possibly partial file and renames the backup back.
 */
package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.impl.InstallConstants;
import com.seldevia.ucf.common.install.xml.impl.XMLWriter;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

public class JREInstallsConfigWriter
{
    public void write(JREDescriptors jreDescriptors, File jreInstallsFile)
        throws IOException, InstallException
    {
        boolean isFlushed = false;
        File bakFile = null;
        boolean isRenamed = false;
        try {
            if (jreInstallsFile.exists()) {
                bakFile = new File(new StringBuffer().append(jreInstallsFile.getAbsolutePath())
                        .append(".bak").toString());

                bakFile.delete();
                // If the existing file cannot be renamed, the write is abandoned with an exception
                // and the original stays untouched, since the rollback skips deletion when bakFile
                // is set but isRenamed is false.
                isRenamed = jreInstallsFile.renameTo(bakFile);
                if (!isRenamed) 
                {
                    String[] args = { jreInstallsFile.getAbsolutePath(),
                            bakFile.getAbsolutePath() };
                    throw new InstallException(
                            "UCF_E_RENAME_FILE_FAILED", args);
                }
            }
    		
   			XMLWriter writer = new XMLWriter(jreInstallsFile);
   			try {
   				writer.startDocument();
   				// This instruction lets JREInstallsConfigReader accept the file, as that reader
   				// checks its data against SOFTWARE_VERSION_5_3_0 before reading any element.
   				writer.writeDCTMProcessingInstruction(
   					"5.3.0", 
   					"5.3.0");
   				writer.writeStartElement(InstallConstants.ELEM_JRE_INSTALLS);

                JREDescriptor jreDesc = null;
                String[] jreAttrValues = new String[JRE_ATTR_NAMES.length];
                for (Enumeration jreDescEnum = jreDescriptors.getDescriptors();
                     jreDescEnum.hasMoreElements(); ) 
                {
                    jreDesc = (JREDescriptor)jreDescEnum.nextElement();
                    jreAttrValues[0] = jreDesc.getVersion();
                    // The canonical path resolves relative and dot segments; computing it can
                    // throw IOException, which leaves isFlushed false and triggers the rollback.
                    jreAttrValues[1] = jreDesc.getExecutablePath().getCanonicalPath();
                    writer.writeStartAndEndElement(
                    	InstallConstants.ELEM_JRE, JRE_ATTR_NAMES, jreAttrValues);
				}

   				writer.writeEndElement(InstallConstants.ELEM_JRE_INSTALLS);
   				writer.endDocument();
			} finally {
				writer.close();
            }
   			
            isFlushed = true;
        } finally {
            if ( isFlushed ) {
                if (isRenamed)
                    bakFile.delete();
            } else {
                // failed to write the JRE installs file, so rollback
                if (isRenamed || bakFile == null)
                    jreInstallsFile.delete();

                if (isRenamed)
                    bakFile.renameTo(jreInstallsFile);
            }
        }
    }
    
    private static final String[] JRE_ATTR_NAMES =
    {
    	InstallConstants.ATTR_VERSION, InstallConstants.ATTR_EXE_PATH
    };
}
