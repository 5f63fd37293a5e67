package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.impl.ControlledInputStream;
import com.seldevia.ucf.common.transport.impl.IStreamRecoverer;
import com.seldevia.ucf.common.transport.impl.RemoteAttachment;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

/**
 * Recovers the download of a remote attachment (content fetched from ACS/BOCS URLs rather than
 * sent in the message): a broken read is resumed by the attachment's own content stream, and a
 * URL that cannot be opened is given up for the next one.
 */
public class RemoteConnectionRecoverer implements IStreamRecoverer
{
    private final RemoteAttachment m_attachment;
    private int m_mode;
    private int m_attachNumb;
    private long m_offset;

    public RemoteConnectionRecoverer(RemoteAttachment attachment)
    {
        m_attachment = attachment;
    }

    /** The server is not involved: the content is read again from its URL. */
    public void askRecovery() throws IOException
    {
        // Resetting the attachment makes the next getInputStream open the content anew.
        m_attachment.reset();
    }

    public void setMode(int mode)
    {
        m_mode = mode;
    }

    public void setAttachmentNumb(int numb)
    {
        m_attachNumb = numb;
    }

    public void setOffset(long offset)
    {
        m_offset = offset;
    }

    /** The content from the current URL, opened anew after askRecovery. */
    public InputStream getInputStream() throws TransportException, IOException
    {
        return m_attachment.getData();
    }

    public void setCurrentControl(ControlledInputStream in)
    {
        // The controlled stream becomes the attachment's data.
        m_attachment.setData(in);
    }

    /** A remote content stream resumes by itself (range request on the same or the next URL). */
    public void recoverAttachment() throws IOException
    {
    }

    public boolean supportsRecoverAttachment()
    {
        // false, since recoverAttachment does nothing; a remote content stream resumes on its own.
        return false;
    }

    /**
     * Gives up the current URL (it is marked as failed) and moves to the next usable one.
     *
     * @return false when no URL is left
     */
    public boolean askNextConnection() throws MalformedURLException, TransportException
    {
        // When no connector remains, the current URL is marked failed and false is returned.
        // Otherwise the result is true only if a next connector was obtained.
        if (!m_attachment.hasMoreConnectors())
        {
            m_attachment.markCurrentUrlAsFailed();
            return false;
        }
        return m_attachment.getNextConnector() != null;
    }
}
