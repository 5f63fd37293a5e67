/*
 * Holds an attachment's compression name, content length, content location and input stream. All
 * four are set once in the constructor and have no setters. They are stored unchecked, so nulls
 * and negative lengths pass straight through the getters.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.InputStream;

public class AttachmentSettings
{

    public AttachmentSettings(String compression, long contentLen, String contentLocation,
            InputStream in) {
        m_compression = compression;
        m_contentLen = contentLen;
        m_contentLocation = contentLocation;
        m_in = in;
    }

    public String getCompression() {
        return m_compression;
    }

    public long getContentLength() {
        return m_contentLen;
    }

    public String getContentLocation() {
        return m_contentLocation;
    }

    public InputStream getInputStream() {
        return m_in;
    }

    private String m_compression;

    private long m_contentLen;

    private String m_contentLocation;

    private InputStream m_in;
}
