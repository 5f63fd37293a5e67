/*
 * Runs the server end of one session with a client over a pair of streams. Requests and
 * attachments queued through addRequest and addAttachment are written as one message by execute,
 * and the client's answering message is read back as responses whose attachments stay in the input
 * stream until the caller fetches or skips them. setStreams must come before handshake, and until
 * handshake succeeds or after an Exit has gone out, execute answers Exit requests locally and
 * fails on any other request. The fields m_responses, m_responseIndex, m_attachmentsLeft and
 * m_currentAttach track the read position inside the client's message, so iteratingNext, the
 * getAttachment methods and drainAttachments must keep the stream in step with them. Either side
 * can ask for a resend: the client through a Recovery head that readMessage answers, the server
 * through askServerRecovery.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.Version;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.common.notification.InterruptTransmitionException;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.LogSendingMode;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportFileOutputException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.AttachmentInputStream;
import com.seldevia.ucf.common.transport.impl.AttachmentProcessor;
import com.seldevia.ucf.common.transport.impl.IRecovery;
import com.seldevia.ucf.common.transport.impl.RecoveryContext;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;
import com.seldevia.ucf.common.transport.spi.IAttachmentPostProcessor;
import com.seldevia.ucf.common.transport.spi.StreamHelper;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.contentpackage.IPackageProcessorFactory;
import com.seldevia.ucf.server.contentpackage.impl.PackageProcessorFactory;
import com.seldevia.ucf.server.notification.impl.DefaultNotificationMonitor;
import com.seldevia.ucf.server.notification.impl.ServerNotificationSink;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.negotiation.impl.ServerFeatureNegotiator;
import com.seldevia.ucf.server.transport.negotiation.impl.ServerFeatureNegotiatorFactory;
import com.seldevia.ucf.server.transport.requests.impl.ExitRequest;
import com.seldevia.ucf.server.transport.requests.impl.SendClientLogRequest;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactory;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseResponse;

import javax.servlet.http.HttpServletRequest;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

/**
 * Server side of one UCF session: it drives the client over the streams given by
 * {@link #setStreams}. Wire format (see the client's ClientSession/ClientReceiver/ClientSender):
 * <pre>
 * S-&gt;C  "Message", INT n, n x Request, then all attachments of the n requests in order
 * C-&gt;S  "Message", uid, INT n, n x Response, then all attachments of the n responses in order
 * </pre>
 * Response attachments are read lazily, while the caller iterates the request/response pairs;
 * whatever the caller leaves unread is skipped.
 */
public class ServerSession extends Observable implements IServerSession
{
    /**
     * Configuration name read both for the feature negotiator and for the minimum compression
     * size.
     */
    private static final String CONFIG_NAME = "com.seldevia.ucf";
    private static final String MESSAGE = "Message";
    private static final String RESPONSE = "Response";
    private static final String ATTACHMENT = "Attachment";
    private static final String LOCALE_RESPONSE = "Locale";
    /**
     * With attempt starting at 1, a second "Ready" is accepted only while attempt is below 2, so
     * the client may start over once; a third "Ready" then fails the OK check as an unexpected
     * command.
     */
    private static final int MAX_HANDSHAKE_ATTEMPTS = 2;

    /**
     * @param uid         the unique identifier given to the client during the handshake
     * @param contextRoot the context root of the web application the session belongs to
     */
    ServerSession(String uid, String contextRoot)
    {
        m_uid = uid;
        m_contextRoot = contextRoot;
        m_tracker = new SessionStateTracker();
        // The tracker is registered before CREATED is published, so it sees every state including
        // the first.
        addObserver(m_tracker);
        notifySessionObservers(SessionState.CREATED);
    }

    // ------------------------------------------------------------------ streams and handshake

    public void setStreams(StreamArgs streamArgs) throws TransportException
    {
        // All three checks run before any field is set, so a rejected call leaves the earlier
        // streams and state untouched.
        if (streamArgs == null || streamArgs.getInputStream() == null || streamArgs.getOutputStream() == null)
        {
            throw new TransportStreamException("UCF_E_NO_STREAMS", new Object[]{m_uid});
        }
        m_streamArgs = streamArgs;
        m_releasable = streamArgs.getReleasable();
        m_in = streamArgs.getInputStream();
        // Output is buffered, so nothing reaches the client until writeMessage or
        // askServerRecovery flushes.
        m_out = new BufferedOutputStream(streamArgs.getOutputStream(), OUTPUT_BUFFER_SIZE);
        // New streams carry a fresh message head, so readMessageHead must take the first head from
        // streamArgs instead of skipping one.
        m_headTaken = false;
        // The sink and processor are built on the first call only and kept across later setStreams
        // calls; the minimum compression size is therefore read from configuration just once.
        if (m_sink == null)
        {
            m_sink = new ServerNotificationSink(this);
        }
        if (m_attachProcessor == null)
        {
            m_attachProcessor = new AttachmentProcessor(m_sink, getMinCompressionSize());
        }
        // Applied on every call so a chunking value set before any streams existed still reaches
        // the processor.
        m_attachProcessor.setIsChunkingAllowed(m_isChunkingAllowed);
    }

    /**
     * Handshake, the client writes first:
     * <pre>
     * C-&gt;S "Message", uid, 1, Response{"Ready", [LONG version, UTF features or ""]}
     * S-&gt;C "Message", 1, Request{"Ready", [UTF uid, UTF features or "", UTF server version, UTF upgrades]}
     * C-&gt;S "Message", uid, 2, Response{"OK", [UTF accepted features]}, Response{"Locale", [language, country, variant]}
     * </pre>
     * A client whose first attempt failed starts again with a new "Ready" message: the server
     * answers it once more.
     */
    public synchronized void handshake() throws TransportException
    {
        // setStreams must have run first; handshake reads and writes m_in and m_out directly.
        if (m_in == null)
        {
            throw new TransportStreamException("UCF_E_NO_STREAMS", new Object[]{m_uid});
        }
        ServerFeatureNegotiator negotiator = getFeatureNegotiator();
        try
        {
            // The first message is read before the loop; each pass then works on whatever the
            // previous read left in received.
            IServerResponse[] received = readMessage();
            for (int attempt = 1; ; attempt++)
            {
                IServerResponse ready = received.length > 0 ? received[0] : null;
                if (ready == null || !IServerResponse.READY_RESPONSE.equals(ready.getCommand()))
                {
                    throw new UnrecoverableTransportException("UCF_E_HANDSHAKE_FAILED",
                            new Object[]{ready == null ? null : ready.getCommand()});
                }
                IParameter[] params = ready.getParameters();
                // Parameter 0 (the client version) is not used here; parameter 1 holds the offered
                // features, with an empty string treated like no features.
                String clientFeatures = params.length > 1 ? emptyToNull((String) params[1].getValue()) : null;
                // The negotiator is called twice: with READY and the offered features to build the
                // reply, then with OK and what the client accepted.
                String reply = negotiator.negotiateFeatures(IServerResponse.READY_RESPONSE, clientFeatures, this);

                ServerBaseRequest answer = new ServerBaseRequest(this, IServerResponse.READY_RESPONSE);
                answer.addParameter(m_uid);
                // A null reply is sent as an empty string so the answer always carries four string
                // parameters.
                answer.addParameter(reply == null ? "" : reply);
                answer.addParameter(getServerVersion());
                answer.addParameter(getUpgrades());
                // The handshake answer carries no attachments, hence the empty list.
                writeMessage(new IRequest[]{answer}, new ArrayList());

                received = readMessage();
                IServerResponse ok = received.length > 0 ? received[0] : null;
                // A fresh "Ready" in place of "OK" restarts the loop, which answers it with a
                // newly negotiated reply.
                if (ok != null && IServerResponse.READY_RESPONSE.equals(ok.getCommand()) && attempt < MAX_HANDSHAKE_ATTEMPTS)
                {
                    // the client could not use the answer and starts over
                    ServerFactory.getLogger().warn(this, "Handshake of session {0} restarted by the client",
                            new String[]{m_uid}, null);
                    continue;
                }
                // An "OK" that carries errors fails the handshake just like any other command.
                if (ok == null || !IServerResponse.OK_RESPONSE.equals(ok.getCommand()) || ok.getErrorCount() > 0)
                {
                    throw new UnrecoverableTransportException("UCF_E_HANDSHAKE_FAILED",
                            new Object[]{ok == null ? null : ok.getCommand()});
                }
                IParameter[] okParams = ok.getParameters();
                String accepted = okParams.length > 0 ? emptyToNull((String) okParams[0].getValue()) : null;
                negotiator.negotiateFeatures(IServerResponse.OK_RESPONSE, accepted, this);
                // Responses after the first are scanned for the locale; missing parameters become
                // empty strings, so ["de", "DE"] yields Locale("de", "DE", "").
                for (int i = 1; i < received.length; i++)
                {
                    if (LOCALE_RESPONSE.equals(received[i].getCommand()))
                    {
                        IParameter[] loc = received[i].getParameters();
                        setClientLocale(new Locale(stringAt(loc, 0), stringAt(loc, 1), stringAt(loc, 2)));
                    }
                }
                break;
            }
        }
        catch (IOException e)
        {
            // Any read or write failure ends the handshake as unrecoverable, with the session uid
            // in the error.
            throw new UnrecoverableTransportException("UCF_E_HANDSHAKE_FAILED", new Object[]{m_uid}, e);
        }
        // The session counts as connected only after every step above has succeeded.
        m_connected = true;
        // Clearing the responses makes the next execute's drainAttachments return at once instead
        // of trying to skip attachments of the handshake replies.
        m_responses = null;
        notifySessionObservers(SessionState.CONNECTED);
        ServerFactory.getLogger().info(this, "Session {0} connected", new String[]{m_uid}, null);
    }

    /**
     * A negotiator is built for every handshake from the current configuration; configuration
     * errors are wrapped as transport errors.
     */
    private ServerFeatureNegotiator getFeatureNegotiator() throws TransportException
    {
        try
        {
            IConfiguration conf = ServerFactory.getConfigurationService().getConfiguration(CONFIG_NAME);
            return ServerFeatureNegotiatorFactory.getInstance(conf).create();
        }
        catch (ConfigurationException e)
        {
            throw new TransportException(e);
        }
    }

    // ------------------------------------------------------------------ request/response cycle

    public synchronized IRequestResponseIterator execute() throws TransportException
    {
        // The state is published before anything else, so observers see it even when the call then
        // fails.
        notifySessionObservers(getExecuteState());
        // Leftover attachments of the previous message are skipped first so the input stream sits
        // at the head of the next client message.
        drainAttachments();
        if (!m_connected)
        {
            // Nothing is written to a client that is not connected.
            return answerLocally();
        }
        // Requests and attachments are copied out so the collector can be reset once the message
        // is written while the copies stay available for a resend.
        List requests = new ArrayList();
        for (Iterator it = m_collector.getRequestIterator(); it.hasNext();)
        {
            requests.add(it.next());
        }
        List attachments = new ArrayList();
        for (Iterator it = m_collector.getAttachmentIterator(); it.hasNext();)
        {
            attachments.add(it.next());
        }
        // exit marks that an Exit is sent at all; exitNow is set only when an Exit's first
        // parameter is Boolean.TRUE, e.g. Exit [true] sets both, while Exit [false] or Exit with
        // no parameters sets exit only.
        boolean exitNow = false;
        boolean exit = false;
        for (int i = 0; i < requests.size(); i++)
        {
            IRequest request = (IRequest) requests.get(i);
            if (ExitRequest.COMMAND.equals(request.getCommand()))
            {
                exit = true;
                IParameter[] params = request.getParameters();
                exitNow |= params.length > 0 && Boolean.TRUE.equals(params[0].getValue());
            }
        }
        // The sink's progress starts at zero bytes sent against the total attachment length of
        // this message.
        m_sink.setSend(0L);
        m_sink.setSendSize(m_collector.getAttachmentLength());
        // Kept so readMessage can send the same message again when the client asks for it.
        m_lastRequests = (IRequest[]) requests.toArray(new IRequest[requests.size()]);
        m_lastAttachments = attachments;
        try
        {
            writeMessage(m_lastRequests, attachments);
            // The collector is reset only after a full write; the catch resets it too, so failed
            // requests are not sent again by the next execute.
            m_collector.reset();
            if (exitNow)
            {
                // the client stops at once and answers nothing
                m_responses = new IServerResponse[0];
                // An immediate Exit gets no answer, so no read is attempted and the streams are
                // released right away.
                m_releasable.release(this);
            }
            else
            {
                m_responses = readMessage();
            }
        }
        catch (IOException e)
        {
            m_collector.reset();
            throw new TransportStreamException("UCF_E_SESSION_EXECUTE_FAILED", new Object[]{m_uid}, e);
        }
        finally
        {
            // The total send size is cleared on both success and failure.
            m_sink.setSendSize(0L);
        }
        // Index -1 makes the first iteratingNext land on response 0, and zero attachments left
        // means that first call skips nothing.
        m_responseIndex = -1;
        m_attachmentsLeft = 0;
        if (exit)
        {
            // the client leaves its loop after this message
            m_connected = false;
        }
        return new RequestResponseIterator(this);
    }

    /**
     * A session whose client is gone sends nothing: Exit requests are answered here, anything
     * else fails.
     */
    private IRequestResponseIterator answerLocally() throws TransportException
    {
        // Each Exit gets a locally built response; the first other request resets the collector
        // and throws, dropping the responses built so far, and an empty queue yields an empty
        // iterator.
        List responses = new ArrayList();
        for (Iterator it = m_collector.getRequestIterator(); it.hasNext();)
        {
            IRequest request = (IRequest) it.next();
            if (!ExitRequest.COMMAND.equals(request.getCommand()))
            {
                m_collector.reset();
                throw new TransportException("UCF_E_SESSION_INVALIDATED", new Object[]{m_uid});
            }
            responses.add(new ExitOnInvalidSessionResponse());
        }
        m_collector.reset();
        m_responses = (IServerResponse[]) responses.toArray(new IServerResponse[responses.size()]);
        m_responseIndex = -1;
        m_attachmentsLeft = 0;
        return new RequestResponseIterator(this);
    }

    /**
     * Maps the current phase to its execute state: a pre- or postprocess phase stays in that
     * phase, anything else becomes plain EXECUTE.
     */
    private SessionState getExecuteState()
    {
        SessionState state = getCurrentState();
        if (state == SessionState.PREPROCESS_ENTER || state == SessionState.PREPROCESS_EXECUTE)
        {
            return SessionState.PREPROCESS_EXECUTE;
        }
        if (state == SessionState.POSTPROCESS_ENTER || state == SessionState.POSTPROCESS_EXECUTE)
        {
            return SessionState.POSTPROCESS_EXECUTE;
        }
        return SessionState.EXECUTE;
    }

    /**
     * Writes one message: header, requests, then the attachments, and flushes.
     */
    private void writeMessage(IRequest[] requests, List attachments) throws IOException, TransportException
    {
        // Writes "Message", the request count, each request, then every attachment in list order,
        // matching the order the client reads them back.
        OutputStream out = m_out;
        StreamHelper.writeString(out, MESSAGE);
        StreamHelper.writeInt(out, requests.length);
        for (int i = 0; i < requests.length; i++)
        {
            requests[i].serialize(out);
        }
        for (int i = 0; i < attachments.size(); i++)
        {
            IAttachment attachment = (IAttachment) attachments.get(i);
            try
            {
                attachment.serialize(out, m_attachProcessor);
            }
            catch (InterruptTransmitionException e)
            {
                ServerFactory.getLogger().info(this, "{0}", new String[]{"Abort transmission requested"}, null);
            }
        }
        // Post processors run only after the whole message has been flushed.
        out.flush();
        for (int i = 0; i < attachments.size(); i++)
        {
            IAttachment attachment = (IAttachment) attachments.get(i);
            IAttachmentPostProcessor postProcessor = attachment.getPostProcessor();
            if (postProcessor != null)
            {
                postProcessor.postProcess(attachment);
            }
        }
    }

    /**
     * Reads the head of the client's next message and its responses; the attachments stay in
     * the stream. A client that could not read the last message asks for it again ("Recovery",
     * uid, REQUEST_BROKEN): it is sent once more.
     */
    private IServerResponse[] readMessage() throws IOException, TransportException
    {
        // Recovery requests are answered by writing the last message again and reading on, until a
        // normal "Message" head arrives.
        while (true)
        {
            String type = readMessageHead();
            if (IRecovery.RECOVERY_HEADER.equals(type))
            {
                RecoveryContext context = new RecoveryContext(m_in);
                // Only a REQUEST_BROKEN status, and only when a message has been sent before, can
                // be answered; any other status ends the session as unrecoverable.
                if (context.getStatus() != IRecovery.REQUEST_BROKEN || m_lastRequests == null)
                {
                    throw new UnrecoverableTransportException("UCF_E_UNRECOVERABLE_STREAM_ERROR",
                            new Object[]{context.getStatusAsString()});
                }
                ServerFactory.getLogger().warn(this, "Client of session {0} asked for the last message again",
                        new String[]{m_uid}, null);
                // Every attachment is reset before the resend; one that is no longer usable makes
                // the whole recovery fail.
                for (int i = 0; i < m_lastAttachments.size(); i++)
                {
                    IAttachment attachment = (IAttachment) m_lastAttachments.get(i);
                    attachment.reset();
                    if (!attachment.isUsable())
                    {
                        throw new UnrecoverableTransportException("UCF_E_UNRECOVERABLE_STREAM_ERROR",
                                new Object[]{attachment.getLocation()});
                    }
                }
                writeMessage(m_lastRequests, m_lastAttachments);
                continue;
            }
            if (!MESSAGE.equals(type))
            {
                throw new UnrecoverableTransportException("UCF_E_UNEXPECTED_MESSAGE", new Object[]{type});
            }
            // The count comes from the stream, and each response must be preceded by the
            // "Response" header; the responses' attachments are left unread.
            int count = StreamHelper.readInt(m_in);
            IServerResponse[] responses = new IServerResponse[count];
            for (int i = 0; i < count; i++)
            {
                String header = StreamHelper.readString(m_in);
                if (!RESPONSE.equals(header))
                {
                    throw new TransportStreamException("UCF_E_INVALID_RESPONSE_HEADER", new Object[]{header});
                }
                responses[i] = new ServerBaseResponse(m_in, this);
            }
            return responses;
        }
    }

    /**
     * Reads the type and uid of the client's next message. Over HTTP each POST carries one
     * message, whose head its servlet has read: the next message comes with the next POST.
     */
    private String readMessageHead() throws IOException
    {
        // Without a servlet request the head is read from the stream itself: the message type,
        // then the client's uid, which is discarded.
        if (m_streamArgs.getServletRequest() == null)
        {
            String type = ServletHelper.getMessageType(m_in);
            StreamHelper.readString(m_in); // the client's uid
            return type;
        }
        // The first call after setStreams uses the head the servlet already read; each later call
        // first has the releasable skip to the next message head.
        if (m_headTaken)
        {
            m_releasable.skipMessageHead();
        }
        m_headTaken = true;
        return m_streamArgs.getMessageType();
    }

    /**
     * Gives the collector's iterator over processed requests.
     */
    protected synchronized Iterator getProcessedRequests()
    {
        return m_collector.getProcessedIterator();
    }

    /**
     * Returns the array held by the session itself, as set by the last execute, answerLocally or
     * readMessage.
     */
    protected IServerResponse[] getResponses()
    {
        return m_responses;
    }

    /**
     * Called before every pair is handed out: skips what the caller did not read of the previous
     * response's attachments and moves to the next response.
     */
    protected void iteratingNext() throws TransportException
    {
        // With attachment counts [2, 0], the first call points at response 0 with 2 left; if the
        // caller reads one, the next call skips the other and moves to response 1 with 0 left;
        // past the end, 0 are left.
        skipLeftAttachments();
        m_responseIndex++;
        m_attachmentsLeft = m_responses != null && m_responseIndex < m_responses.length
                ? m_responses[m_responseIndex].getAttachmentCount() : 0;
    }

    /**
     * Skips every attachment of the last message that has not been read yet.
     */
    private void drainAttachments() throws TransportException
    {
        // Nothing is pending before the first execute or right after a handshake.
        if (m_responses == null)
        {
            return;
        }
        skipLeftAttachments();
        // Attachments of responses not reached yet are skipped in order; setting the index to the
        // length makes a second drain skip nothing.
        for (int i = m_responseIndex + 1; i < m_responses.length; i++)
        {
            for (int n = m_responses[i].getAttachmentCount(); n > 0; n--)
            {
                skipAttachment();
            }
        }
        m_responseIndex = m_responses.length;
    }

    private void skipLeftAttachments() throws TransportException
    {
        // The current attachment is finished first because its stream may have been read only part
        // way.
        finishCurrentAttachment();
        while (m_attachmentsLeft > 0)
        {
            m_attachmentsLeft--;
            skipAttachment();
        }
    }

    private void skipAttachment() throws TransportException
    {
        try
        {
            // The attachment is read and passed through the processor, and its data stream is
            // skipped to the end with skipAll, so the input is left at the next attachment header.
            BaseAttachment attachment = readAttachmentHeader();
            IAttachment processed = m_attachProcessor.processAsStream(attachment,
                    new ServerStreamRecoverer(this, attachment));
            ((AttachmentInputStream) processed.getData()).skipAll();
        }
        catch (IOException e)
        {
            throw new TransportStreamException("UCF_E_CANNOT_READ_ATTMNT", new Object[]{m_uid}, e);
        }
    }

    private void finishCurrentAttachment() throws TransportException
    {
        // The field is cleared before finish so a failing finish is not tried again on the next
        // call.
        if (m_currentAttach != null)
        {
            IAttachment current = m_currentAttach;
            m_currentAttach = null;
            try
            {
                current.finish();
            }
            catch (IOException e)
            {
                throw new TransportStreamException("UCF_E_CANNOT_READ_ATTMNT", new Object[]{m_uid}, e);
            }
        }
    }

    private BaseAttachment readAttachmentHeader() throws IOException, TransportException
    {
        // Every attachment must start with the "Attachment" header; anything else means the stream
        // is out of step.
        String header = StreamHelper.readString(m_in);
        if (!ATTACHMENT.equals(header))
        {
            throw new TransportStreamException("UCF_E_INVALID_ATTMNT_HEADER", new Object[]{header});
        }
        return new BaseAttachment(m_in);
    }

    /**
     * Finishes the previous attachment and reads the header of the next one of the current
     * response.
     */
    private BaseAttachment nextAttachment() throws TransportException
    {
        // Asking past the current response's attachments throws and leaves the counter unchanged.
        if (m_attachmentsLeft <= 0)
        {
            throw new TransportException("UCF_E_NO_MORE_ATTACHMENTS", new Object[]{m_uid});
        }
        // The previous stream attachment must be finished before the next header can be read from
        // the same input.
        finishCurrentAttachment();
        m_attachmentsLeft--;
        try
        {
            return readAttachmentHeader();
        }
        catch (IOException e)
        {
            throw new TransportStreamException("UCF_E_CANNOT_READ_ATTMNT", new Object[]{m_uid}, e);
        }
    }

    public synchronized IAttachment getAttachmentAsStream() throws TransportException, TransportFileOutputException
    {
        BaseAttachment attachment = nextAttachment();
        IAttachment result;
        try
        {
            result = m_attachProcessor.processAsStream(attachment, new ServerStreamRecoverer(this, attachment));
        }
        catch (IOException e)
        {
            throw new TransportStreamException("UCF_E_CANNOT_PROCESS_ATTMNT_AS_STREAM", new Object[]{m_uid}, e);
        }
        // the caller may leave the stream half read: the rest is skipped before the next read
        m_currentAttach = result;
        return result;
    }

    public synchronized IAttachment getAttachmentAsFile(String absolutePath) throws TransportException, TransportFileOutputException
    {
        BaseAttachment attachment = nextAttachment();
        // Unlike a stream attachment, this result is not recorded as current, so nothing is
        // finished for it before the next read.
        return m_attachProcessor.processAsFile(attachment, absolutePath, new ServerStreamRecoverer(this, attachment));
    }

    public synchronized IAttachment getAttachmentAsByteArrayStream() throws TransportException, TransportFileOutputException
    {
        BaseAttachment attachment = nextAttachment();
        return m_attachProcessor.processAsByteArrayStream(attachment);
    }

    // ------------------------------------------------------------------ recovery

    /**
     * Asks the client to send again what broke: "Recovery", RecoveryContext (no uid in this
     * direction). The client's new message head is skipped by the next {@link #getInputStream}.
     */
    void askServerRecovery(RecoveryContext context) throws TransportException
    {
        // Both the header and the context go out in one flush; the flag is set only when that
        // succeeds.
        try
        {
            StreamHelper.writeString(m_out, IRecovery.RECOVERY_HEADER);
            context.serialize(m_out);
            m_out.flush();
            m_recoveryAsked = true;
        }
        catch (IOException e)
        {
            throw new TransportStreamException("UCF_E_RECOVERY_FAILED", new Object[]{m_uid}, e);
        }
    }

    InputStream getInputStream() throws TransportException, IOException
    {
        // The flag is used once: the first read after a recovery request skips the head of the
        // client's resent message.
        if (m_recoveryAsked)
        {
            m_recoveryAsked = false;
            m_releasable.skipMessageHead();
        }
        return m_in;
    }

    // ------------------------------------------------------------------ session life cycle

    public void release()
    {
        // The temporary directory is emptied but kept, since removeDir is false, unlike finish.
        if (m_releasable != null)
        {
            m_releasable.release(this);
        }
        cleanDirectory(m_tempWorkingDir, false);
        notifySessionObservers(SessionState.RELEASED);
    }

    /**
     * Ends the session: the client is sent the given exit request when it is still connected, the
     * streams are finished and the temporary directory removed.
     */
    synchronized void finish(IRequest exitRequest)
    {
        try
        {
            // A still connected client is sent the exit request on its own, replacing anything
            // queued; iterating every pair and draining consumes its whole answer.
            if (m_connected && exitRequest != null)
            {
                m_collector.reset();
                addRequest(exitRequest);
                IRequestResponseIterator it = execute();
                while (it.hasNext())
                {
                    it.next();
                }
                drainAttachments();
            }
        }
        catch (TransportException e)
        {
            ServerFactory.getLogger().warn(this, "Exit of session {0} failed", new String[]{m_uid}, e);
        }
        finally
        {
            // The session is marked disconnected, its streams and sink shut down and the temporary
            // directory removed, whatever happened above.
            m_connected = false;
            if (m_releasable != null)
            {
                m_releasable.finish(this);
            }
            if (m_sink != null)
            {
                m_sink.shutdown();
            }
            cleanDirectory(m_tempWorkingDir, true);
            notifySessionObservers(SessionState.FINISHED);
        }
    }

    public void requestClientLog(LogSendingMode instructions) throws TransportException
    {
        // The log request is sent alone, so queued requests wait for the caller's next execute.
        IRequestResponseIterator it = executeAlone(session -> new SendClientLogRequest(session, instructions));
        while (it.hasNext())
        {
            IServerResponse response = it.next().getResponse();
            // The first response with errors throws its first error message; later pairs are not
            // iterated.
            if (response.getErrorCount() > 0)
            {
                throw new TransportException("UCF_E_CLIENT_LOG_REQUEST_FAILED",
                        new Object[]{response.getErrors()[0].getMessage()});
            }
        }
    }

    /** Builds a request for {@link #executeAlone}. */
    interface RequestBuilder
    {
        /**
         * May throw while building, before anything is queued.
         */
        ServerBaseRequest build(IServerSession session) throws TransportException;
    }

    /**
     * Sends one request on its own: requests the caller has queued but not executed yet stay
     * queued (with their attachments) for the caller's next execute().
     */
    synchronized IRequestResponseIterator executeAlone(RequestBuilder builder) throws TransportException
    {
        // The queued requests are swapped out for an empty collector and put back in the finally,
        // even when building or executing fails; execute resets only the temporary collector.
        RequestCollector saved = m_collector;
        m_collector = new RequestCollector();
        try
        {
            addRequest(builder.build(this));
            return execute();
        }
        finally
        {
            m_collector = saved;
        }
    }

    private static void cleanDirectory(File dir, boolean removeDir)
    {
        // A null or non-directory argument does nothing.
        if (dir == null || !dir.isDirectory())
        {
            return;
        }
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
        {
            // Subdirectories are always removed with their content; removeDir controls only the
            // top directory, and delete results are not checked.
            if (files[i].isDirectory())
            {
                cleanDirectory(files[i], true);
            }
            else
            {
                files[i].delete();
            }
        }
        if (removeDir)
        {
            dir.delete();
        }
    }

    // ------------------------------------------------------------------ simple members

    public void addRequest(IRequest request) throws TransportException
    {
        // Only ServerBaseRequest instances are queued; null is rejected too, with a null command
        // in the error.
        if (!(request instanceof ServerBaseRequest))
        {
            throw new TransportException("UCF_E_INVALID_REQUEST", new Object[]{request == null ? null : request.getCommand()});
        }
        m_collector.addRequest(request);
    }

    public void addAttachment(IAttachment attachment) throws TransportException
    {
        m_collector.addAttachment(attachment);
    }

    public void setNotificationMonitor(INotificationMonitor monitor)
    {
        m_monitor = monitor;
    }

    public INotificationMonitor getNotificationMonitor()
    {
        // Falls back to the shared default monitor when none has been set.
        return m_monitor != null ? m_monitor : DefaultNotificationMonitor.getInstance();
    }

    public IRequestFactory getRequestFactory()
    {
        // A new factory is returned on every call, unlike the cached client proxy factory.
        return new RequestFactory(this);
    }

    public void setTempWorkingDir(File tmpWorkingDir)
    {
        m_tempWorkingDir = tmpWorkingDir;
    }

    public File getTempWorkingDir()
    {
        // The directory is created on first access if it does not exist; mkdirs failure is not
        // checked.
        if (m_tempWorkingDir != null && !m_tempWorkingDir.exists())
        {
            m_tempWorkingDir.mkdirs();
        }
        return m_tempWorkingDir;
    }

    public IPackageProcessorFactory getPackageProcessorFactory()
    {
        return new PackageProcessorFactory(this);
    }

    public synchronized IClientProxyFactory getClientProxyFactory()
    {
        // Created once and cached; synchronized so concurrent callers share one instance.
        if (m_clientProxyFactory == null)
        {
            m_clientProxyFactory = new ServerClientProxyFactory(this);
        }
        return m_clientProxyFactory;
    }

    public String getUID()
    {
        return m_uid;
    }

    public String getContextRoot()
    {
        return m_contextRoot;
    }

    public void setClientLocale(Locale locale)
    {
        m_clientLocale = locale;
    }

    public Locale getClientLocale()
    {
        // Falls back to the server's default locale until the handshake or a caller sets one.
        return m_clientLocale != null ? m_clientLocale : Locale.getDefault();
    }

    public void notifySessionObservers(SessionState state)
    {
        // Observable notifies only when the changed flag is set, so every call marks the change
        // first.
        setChanged();
        notifyObservers(state);
    }

    public SessionState getCurrentState()
    {
        return m_tracker.getState();
    }

    public String getSummary()
    {
        return m_tracker.getSummary();
    }

    /**
     * The servlet request of the current exchange; null in socket mode.
     */
    public HttpServletRequest getRequest()
    {
        // Null also before setStreams has been called.
        return m_streamArgs != null ? m_streamArgs.getServletRequest() : null;
    }

    public void setIsChunkingAllowed(boolean isChunkingAllowed)
    {
        m_isChunkingAllowed = isChunkingAllowed;
        // Until the processor exists the value is only stored; setStreams passes it on later.
        if (m_attachProcessor != null)
        {
            m_attachProcessor.setIsChunkingAllowed(isChunkingAllowed);
        }
    }

    public boolean isChunkingAllowed()
    {
        return m_isChunkingAllowed;
    }

    public void setConnected(boolean connected)
    {
        m_connected = connected;
    }

    public boolean isConnected()
    {
        return m_connected;
    }

    /**
     * The client reports that a long upload is still running (notification heartbeat).
     */
    public void resetWaitStreamsCounter()
    {
        // Sets the counter back to 0, so countWaitForStreams starts again at 1.
        m_waitStreamsCounter = 0;
    }

    public int getWaitStreamsCounter()
    {
        return m_waitStreamsCounter;
    }

    /** One more wait for the client's streams; returns the waits since the last reset. */
    int countWaitForStreams()
    {
        // Pre-increment returns the new count, e.g. 1 on the first call after a reset.
        return ++m_waitStreamsCounter;
    }

    IReleasable getReleasable()
    {
        return m_releasable;
    }

    private static String emptyToNull(String s)
    {
        // Both null and "" become null, so negotiation treats an empty feature string as no
        // features.
        return s == null || s.length() == 0 ? null : s;
    }

    private static String stringAt(IParameter[] params, int index)
    {
        // An index past the end or a null value gives "", so Locale always gets three non-null
        // strings.
        Object value = index < params.length ? params[index].getValue() : null;
        return value == null ? "" : value.toString();
    }

    private static String getServerVersion()
    {
        // The version object's getVersion result is sent as a string in the handshake answer.
        return String.valueOf(new Version().getVersion());
    }

    /**
     * Upgrades offered to the client; the server offers none.
     */
    private static String getUpgrades()
    {
        return "";
    }

    /**
     * A missing or blank option keeps the default; a bad number or configuration error is logged
     * and the default used.
     */
    private static long getMinCompressionSize()
    {
        try
        {
            IConfiguration conf = ServerFactory.getConfigurationService().getConfiguration(CONFIG_NAME);
            String value = conf != null ? conf.getOptionValue("min.compression.size") : null;
            if (value != null && value.trim().length() > 0)
            {
                return Long.parseLong(value.trim());
            }
        }
        catch (ConfigurationException e)
        {
            ServerFactory.getLogger().warn(null, "{0}", new String[]{"Failed to read min.compression.size"}, e);
        }
        catch (NumberFormatException e)
        {
            ServerFactory.getLogger().warn(null, "{0}", new String[]{"Bad value for min.compression.size"}, e);
        }
        return BaseAttachment.DEFAULT_MIN_COMPRESSION_SIZE;
    }

    /**
     * Buffer size for m_out, 64 KiB.
     */
    private static final int OUTPUT_BUFFER_SIZE = 64 * 1024;

    private final String m_uid;
    private final String m_contextRoot;
    private final SessionStateTracker m_tracker;
    /**
     * Replaced for the length of one executeAlone call, then restored.
     */
    private RequestCollector m_collector = new RequestCollector();
    private StreamArgs m_streamArgs;
    private IReleasable m_releasable;
    private InputStream m_in;
    private OutputStream m_out;
    private AttachmentProcessor m_attachProcessor;
    private ServerNotificationSink m_sink;
    private boolean m_isChunkingAllowed = true;
    /**
     * Volatile so a change made under one thread's lock is seen by unsynchronized readers of
     * isConnected.
     */
    private volatile boolean m_connected;
    /**
     * Set by askServerRecovery and consumed by the next getInputStream.
     */
    private boolean m_recoveryAsked;
    /**
     * False until the first head of the current streams has been taken.
     */
    private boolean m_headTaken;
    /**
     * Responses of the last message and the read position in it: the current response index,
     * attachments left for it, and a stream attachment that may still be half read.
     */
    private IServerResponse[] m_responses;
    private int m_responseIndex;
    private int m_attachmentsLeft;
    private IAttachment m_currentAttach;
    /**
     * The last message sent, kept for a resend on the client's request.
     */
    private IRequest[] m_lastRequests;
    private List m_lastAttachments;
    private File m_tempWorkingDir;
    private Locale m_clientLocale;
    private INotificationMonitor m_monitor;
    private IClientProxyFactory m_clientProxyFactory;
    /**
     * Volatile so the heartbeat reset and the wait counting see each other's writes.
     */
    private volatile int m_waitStreamsCounter;
}
