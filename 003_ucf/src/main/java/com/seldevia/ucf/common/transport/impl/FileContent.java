/*
 * Supplies content read from a file path fixed at construction.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.transport.IContent;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileContent
    implements IContent
{

    public FileContent(String filePath)
    {
        m_filePath = filePath;
    }

    public InputStream getInputStream()
        throws IOException
    {
        // Each call opens a new stream that the caller must close; a missing file fails here, not
        // at construction.
        return new FileInputStream(m_filePath);
    }

    private String m_filePath;
}
