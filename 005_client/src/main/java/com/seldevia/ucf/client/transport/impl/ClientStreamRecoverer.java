/*
 * Holds the recovery parameters a caller sets (mode, attachment number, offset) and, when
 * askRecovery runs, packs them into a RecoveryContext and passes it to the client session.
 * getInputStream builds the attachment stream through AttachmentProcessor with this object as its
 * recoverer. setCurrentControl then installs the controlled stream as the attachment's data. This
 * recoverer offers neither attachment recovery nor a next connection.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.AttachmentProcessor;
import com.seldevia.ucf.common.transport.impl.ControlledInputStream;
import com.seldevia.ucf.common.transport.impl.IStreamRecoverer;
import com.seldevia.ucf.common.transport.impl.RecoveryContext;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

/**
 * This class implements the IStreamRecoverer interface for the client-side. It
 * is responsible for the recovery operation between the client and the
 * distant caller.
 * 
 */
public class ClientStreamRecoverer implements IStreamRecoverer
{
    /**
     * Both the session and the attachment are kept for the object's lifetime and shared by every
     * later call.
     */
    ClientStreamRecoverer(ClientSession sess, IAttachment attachment)
    {
        m_sess = sess;
        m_attachment = attachment;
    }

    public void askRecovery()
        throws IOException
    {
        RecoveryContext context;
        // Only mode 3 sends the attachment number and offset. Any other mode sends the mode alone,
        // even if those values were set.
        if(m_mode == 3)
        {
            context = new RecoveryContext(m_mode, m_attachNumb, m_offset);
            LoggerFactory.getLogger().debug(this,
                    "<askRecovery> mode=" + m_mode + ", #=" + m_attachNumb +
                    ", offset=" + m_offset, null, null);
        } else
        {
            context = new RecoveryContext(m_mode);
            LoggerFactory.getLogger().debug(this,
                    "<askRecovery> mode=" + m_mode, null, null);
        }
        // The session carries out the actual recovery request with the built context.
        m_sess.askClientRecovery(context);
    }

    public boolean supportsRecoverAttachment()
    {
        return false;
    }

    public void recoverAttachment()
        throws IOException
    {
    }

    public boolean askNextConnection()
        throws MalformedURLException, TransportStreamException
    {
        // No alternate connection is ever offered, so this always reports false.
        return false;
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

    public InputStream getInputStream()
        throws IOException, TransportException
    {
        // The chunking flag is read from the session on each call, not cached.
        boolean chunkingAllowed = m_sess.isChunkingAllowed();
        return AttachmentProcessor.buildAttachmentInputStream(m_attachment,
                this, chunkingAllowed);
    }

    public void setCurrentControl(ControlledInputStream in)
    {
        // The controlled stream replaces whatever data the attachment held before.
        m_attachment.setData(in);
    }

   
    private ClientSession m_sess;
    /**
     * These start at zero and take effect only if the setters run before askRecovery.
     */
    private int m_mode;
    private int m_attachNumb;
    private long m_offset;
    private IAttachment m_attachment;
}
