/*
 * Writes a client message onto a connector's output stream: a "Message" header with the session
 * UID, then the queued responses and attachments. Callers first queue data with addResponses and
 * addAttachment, then either call send for one complete message or call sendResponses and
 * sendAttachments in turn. sendAttachments reads the session's recovery context to resume a partly
 * sent attachment. Afterwards it passes attachments that have post-processors to the session's
 * collector. The list index of each attachment is the attachment number that recovery uses.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.notification.IClientNotificationSink;
import com.seldevia.ucf.common.notification.IProgressNotificationCommand;
import com.seldevia.ucf.common.notification.InterruptTransmitionException;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IDataSerializer;
import com.seldevia.ucf.common.transport.IResponse;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.ContinuationContext;
import com.seldevia.ucf.common.transport.impl.IConnector;
import com.seldevia.ucf.common.transport.impl.RecoveryContext;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;
import com.seldevia.ucf.common.transport.spi.IAttachmentPostProcessor;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClientSender implements ISender
{
    public ClientSender(String sSessionUID, ClientSession session)
    {
        m_uid = sSessionUID;
        m_sess = session;
    }

    public void send(IDataSerializer serializer, IConnector connector) throws IOException, TransportException
    {
        send(serializer, connector, null);
    }

    /**
     * A null arg selects the prolog overload without an argument. m_responses must have been set
     * by addResponses, or reading its length throws NullPointerException. Any IOException from the
     * stream is rethrown as TransportStreamException.
     */
    public void send(IDataSerializer serializer, IConnector connector, Object arg) throws IOException, TransportException
    {
        try
        {
            if (arg == null)
                connector.sendProlog();
            else
                connector.sendProlog(arg);
            OutputStream out = connector.getOutputStream();
            StreamHelper.writeString(out, "Message");
            StreamHelper.writeString(out, m_uid);
            // The response count comes before the responses so the reader knows how many to parse.
            StreamHelper.writeInt(out, m_responses.length);
            IResponse responses[] = m_responses;
            int i = responses.length;
            for (int j = 0; j < i; j++)
            {
                IResponse response = responses[j];
                response.serialize(out);
            }

            for (Iterator<IAttachment> iterator = m_attachments.iterator(); iterator.hasNext();)
            {
                IAttachment attach = iterator.next();
                try
                {
                    attach.serialize(out, serializer);
                }
                catch (InterruptTransmitionException e)
                {
                    // an aborted attachment is logged and the remaining ones are still sent
                    ClientFactory.getLogger().info(this, "{0}", new String[] {
                        "Abort transmission requested"
                    }, null);
                }
            }

            // Flushing before the epilog ensures all buffered bytes are written before the
            // connector closes the message.
            out.flush();
            connector.sendEpilog();
        }
        catch (IOException e)
        {
            throw new TransportStreamException("UCF_E_CANNOT_SEND_RESPONSE_MSG", (Object[]) null, e);
        }
    }

    /**
     * Writes only the prolog, header and responses; it neither flushes nor sends an epilog.
     * IOException is not wrapped here, unlike in send.
     */
    public void sendResponses(IConnector connector) throws IOException, TransportStreamException
    {
        connector.sendProlog();
        OutputStream out = connector.getOutputStream();
        StreamHelper.writeString(out, "Message");
        StreamHelper.writeString(out, m_uid);
        StreamHelper.writeInt(out, m_responses.length);
        IResponse responses[] = m_responses;
        int j = responses.length;
        for (int i = 0; i < j; i++)
        {
            IResponse response = responses[i];
            response.serialize(out);
        }

    }

    /**
     * Only when the recovery status is 3 does this method write a prolog and header itself. With
     * any other status it writes onto the connector's stream as it is, starts at attachment 0 and
     * sends every attachment.
     */
    public void sendAttachments(IDataSerializer serializer, IConnector connector) throws IOException, TransportException
    {
        int i = 0;
        BaseAttachment prevAttach = null;
        RecoveryContext recovery = m_sess.getRecoveryContext();
        ClientFactory.getLogger().info(this, (new StringBuilder()).append("RecoveryContext: status=").append(recovery.getStatusAsString()).append(" (").append(recovery.getStatus()).append("), #=").append(recovery.getAttachmentNumber()).append(", offset=").append(recovery.getAttachmentOffset()).toString(), null, null);
        if (recovery.getStatus() == 3)
            connector.sendProlog();
        OutputStream out = connector.getOutputStream();
        if (recovery.getStatus() == 3)
        {
            StreamHelper.writeString(out, "Message");
            StreamHelper.writeString(out, m_uid);
        }
        int numOfAttachs = m_attachments.size();
        if (recovery.getStatus() == 3)
        {
            int attachNumber = recovery.getAttachmentNumber();
            // Sending restarts after the recorded attachment. For example, attachment number 2 of
            // 5 resumes attachment 2 from its offset, then sends 3 and 4 in full. A number of -1
            // gives i = 0, so everything is sent from the start with no resets.
            i = attachNumber + 1;
            if (attachNumber >= 0)
            {
                // resume the interrupted attachment from the recorded offset
                prevAttach = (BaseAttachment)m_attachments.get(attachNumber);
                // The attachment is reset before serializeRecovery so it starts from a known state
                // before skipping to the offset.
                prevAttach.reset();
                try
                {
                    ClientFactory.getLogger().debug(this, (new StringBuilder()).append("Recovering attachment: #=").append(attachNumber).append(", offset=").append(recovery.getAttachmentOffset()).toString(), new String[0], null);
                    prevAttach.serializeRecovery(out, serializer, recovery.getAttachmentOffset());
                }
                catch (InterruptTransmitionException e)
                {
                }
                // Every attachment after the resumed one is reset so the main loop below
                // serializes it from its beginning.
                for (int n = i; n < numOfAttachs; n++)
                {
                    IAttachment attach = m_attachments.get(n);
                    attach.reset();
                }
            }
        }
        for (int n = i; n < numOfAttachs; n++)
        {
            IAttachment attach = m_attachments.get(n);
            try
            {
                // Each attachment gets its own progress run: the location is set, the total size
                // is the attachment length, and progress starts just before serialization.
                m_sess.getNotificationSink().setUploadProgressNotification(attach.getLocation());
                IClientNotificationSink sink = m_sess.getNotificationSink();
                IProgressNotificationCommand command = sink.getProgressNotificationType();
                long length = attach.getLength();
                command.setTotalSize(length);
                m_sess.getNotificationSink().startProgress();
                attach.serialize(out, serializer);
            }
            catch (InterruptTransmitionException e)
            {
                ClientFactory.getLogger().info(this, "{0}", new String[] {
                    "Abort transmission requested"
                }, null);
            }
            finally
            {
                // Progress is stopped in finally, so it ends even when serialization is
                // interrupted or throws.
                m_sess.getNotificationSink().stopProgress();
            }
        }

        out.flush();
        connector.sendEpilog();
        // Only attachments from i onward are checked, so a resumed attachment is not handed to the
        // post-processing collector here. Entries that are not BaseAttachment, or have no
        // post-processor, are skipped.
        for (int k = i; k < numOfAttachs; k++)
        {
            Object object = m_attachments.get(k);
            if (object == null || !(object instanceof BaseAttachment))
                continue;
            BaseAttachment attach2 = (BaseAttachment)object;
            IAttachmentPostProcessor post = attach2.getPostProcessor();
            if (post == null)
                continue;
            ClientFactory.getLogger().debug(this, "{0}", new String[] {
                (new StringBuilder()).append("Scheduling post-processor of attachment: ").append(attach2.getLocation()).toString()
            }, null);
            PostProcessingCollector collector = m_sess.getPostProcessingCollector();
            collector.addAttachmentForPostProcessing(attach2);
        }

    }

    /**
     * Replaces any earlier array rather than appending to it.
     */
    public void addResponses(IResponse responses[])
    {
        m_responses = responses;
    }

    /**
     * Appending order sets both the order on the wire and the index that recovery refers to.
     */
    public void addAttachment(IAttachment attachment)
    {
        m_attachments.add(attachment);
    }

    /**
     * Sums the lengths of all queued attachments, for example 100 and 250 give 350. An empty list
     * gives 0.
     */
    public long getAttachmentLength()
    {
        long len = 0L;
        for (Iterator<IAttachment> iterator = m_attachments.iterator(); iterator.hasNext();)
        {
            IAttachment attach = iterator.next();
            len += attach.getLength();
        }

        return len;
    }

    /**
     * Writes only the continuation header: the "Continuation" marker, the session UID, then the
     * context's own serialized form. It sends no prolog or epilog.
     */
    static void sendContinuationHeader(OutputStream out, ContinuationContext ctx, String sSessionUID) throws IOException
    {
        StreamHelper.writeString(out, "Continuation");
        StreamHelper.writeString(out, sSessionUID);
        ctx.serialize(out);
    }

    /**
     * Indexed by sendAttachments using the recovery context's attachment number, so entries must
     * not be reordered between a send and its recovery.
     */
    private List<IAttachment> m_attachments = new ArrayList<>();
    private String m_uid;
    private ClientSession m_sess;
    private IResponse m_responses[];
}
