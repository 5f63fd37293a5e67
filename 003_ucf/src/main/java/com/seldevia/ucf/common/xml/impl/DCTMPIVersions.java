/*
 * Holds the file version and the compatibility version that the XML version reader takes from the
 * leading dctm processing instruction. The constructor sets both final fields once, and the two
 * getters return them.
 */
package com.seldevia.ucf.common.xml.impl;

import com.seldevia.ucf.common.util.SoftwareVersion;

/**
 * The versions named by a file's first processing instruction,
 * <code>&lt;?dctm fileVersion="..." compatibilityVersion="..."?&gt;</code>.
 */
public class DCTMPIVersions
{
    public DCTMPIVersions(SoftwareVersion fileVersion, SoftwareVersion compatibilityVersion)
    {
        m_fileVersion = fileVersion;
        m_compatibilityVersion = compatibilityVersion;
    }

    public SoftwareVersion getFileVersion()
    {
        return m_fileVersion;
    }

    public SoftwareVersion getCompatibilityVersion()
    {
        return m_compatibilityVersion;
    }

    private final SoftwareVersion m_fileVersion;
    private final SoftwareVersion m_compatibilityVersion;
}
