/*
 * Server-side stream recoverer for one session and attachment: the setters store a recovery mode,
 * attachment number and offset, and askRecovery packs them into a RecoveryContext that it sends to
 * the session. getInputStream reads from the session's stream, and setCurrentControl gives a
 * controlled stream to the attachment as its data. Attachment recovery is not supported here, and
 * no further connection is ever requested.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.ControlledInputStream;
import com.seldevia.ucf.common.transport.impl.IStreamRecoverer;
import com.seldevia.ucf.common.transport.impl.RecoveryContext;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;
import com.seldevia.ucf.server.ServerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public class ServerStreamRecoverer implements IStreamRecoverer {
    private ServerSession m_sess;
    private int m_mode;
    private int m_attachNumb;
    private long m_offset;
    private BaseAttachment m_attachment;

    public ServerStreamRecoverer(ServerSession sess, BaseAttachment attachment) {
        m_sess = sess;
        m_attachment = attachment;
    }

    /**
     * Reads whatever setMode, setAttachmentNumb and setOffset stored before the call; fields never
     * set are still 0.
     */
    public void askRecovery() throws IOException {
        RecoveryContext context;
        // mode 3 resumes a specific attachment at a given offset
        if (m_mode == 3) {
            context = new RecoveryContext(m_mode, m_attachNumb, m_offset);
            LoggerFactory.getLogger().debug(this, "<askRecovery> mode=" +
                    m_mode +
                    ", #=" +
                    m_attachNumb +
                    ", offset=" +
                    m_offset, null, null);

        } else {
            // Every mode other than 3 sends only the mode, so any stored number and offset are not
            // sent.
            context = new RecoveryContext(m_mode);
            LoggerFactory.getLogger().debug(this, "<askRecovery> mode=" + m_mode, null, null);
        }

        try {
            m_sess.askServerRecovery(context);
        } catch (TransportException te) {
            // The failure is logged as fatal and rethrown as an IOException with the same message,
            // fitting the declared IOException of this method.
            ServerFactory.getLogger().fatal(this, "ServerStreamRecoverer.askRecovery() failed due to transport exception", null, te);
            throw new IOException(te.getMessage());
        }
    }

    public void recoverAttachment() throws IOException {
        // not supported for SERVERs
    }

    public boolean supportsRecoverAttachment() {
        return false;
    }

    public void setMode(int mode) {
        m_mode = mode;
    }

    public void setAttachmentNumb(int numb) {
        m_attachNumb = numb;
    }

    public void setOffset(long offset) {
        m_offset = offset;
    }

    public InputStream getInputStream() throws TransportException, IOException {
        return m_sess.getInputStream();
    }

    public void setCurrentControl(ControlledInputStream in) {
        // Attaches the controlled stream to the attachment given at construction, so reads of its
        // data go through this stream.
        m_attachment.setData(in);
    }

    public boolean askNextConnection() throws MalformedURLException, TransportStreamException {
        // Returns false in every case, so the server side never asks for another connection.
        return false;
    }
}
