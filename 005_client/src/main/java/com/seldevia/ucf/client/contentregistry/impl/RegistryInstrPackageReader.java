package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.util.SoftwareVersion;
import com.seldevia.ucf.common.xml.impl.DCTMPIVersions;
import com.seldevia.ucf.common.xml.impl.XMLUtils;

import java.io.File;

/**
 * Class to read the Registry related Instruction Service object from a
 * package file. Use the "RegistryInstrPackageReader(File inputfile)" constructor
 * to inform the class about the input file and use the
 * readPackage() or readPackage(RegistryInstructionService regInstrService)
 * method to read the Registry related Instruction Service object from the file
 */
public class RegistryInstrPackageReader {

    /**
     * The file is only stored here; nothing reads it until readPackage is called.
     */
    public RegistryInstrPackageReader(File inputFile) {
        m_inputFile = inputFile;
    }

    /**
     * Reads the Registry related Instruction Service object from the supplied
     * package file and populates into the supplied Instruction
     * Service object
     */
    public void readPackage(RegistryInstructionService regInstrService) throws RegistryException {
        try {
            // check if it is a compatible version
            DCTMPIVersions ivObj = XMLUtils.getDCTMFileVersions(m_inputFile);
            SoftwareVersion compatibleVersion = ivObj.getCompatibilityVersion();

            // Only a compatibility version newer than 5.3.0 is rejected; files marked 5.3.0 or
            // older are accepted.
            if (compatibleVersion.compareTo(UCFConstants.SOFTWARE_VERSION_5_3_0) > 0) {
                throw new RegistryException("UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED",
                        new String[]{m_inputFile.getAbsolutePath()});
            }

            // every version up to and including 5.3.0 is read by the 5.3.0 handler
            RegistryInstrPackageFileHandler_5_3_0 fileHandler = new RegistryInstrPackageFileHandler_5_3_0(m_inputFile,
                    regInstrService);
        } catch (RegistryException e) {
            throw e;
        } catch (UCFException e) {
            // A UCFException raised while reading the version header or the package reaches
            // callers as RegistryException, so they handle one exception type.
            throw new RegistryException(e);
        }
    }

    /**
     * Reads the Registry related Instruction Service object from the supplied
     * package file and returns the resulting Instruction Service
     * object
     */
    public RegistryInstructionService readPackage() throws RegistryException {
        // Each call builds a fresh service object, and the caller owns the returned instance.
        RegistryInstructionService regInstrService = new RegistryInstructionService();
        readPackage(regInstrService);
        return regInstrService;
    }

    private File m_inputFile = null;
}
