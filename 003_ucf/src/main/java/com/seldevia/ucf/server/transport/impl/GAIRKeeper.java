package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.impl.ByteCounterInputStream;
import com.seldevia.ucf.common.transport.impl.ContinuationContext;
import com.seldevia.ucf.common.transport.spi.StreamHelper;
import com.seldevia.ucf.server.ServerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;

/**
 * The HTTP ("GAIR") counterpart of SocketKeeper. Each client POST carries one client message and
 * its response carries the server's next message. The servlets hand every POST to the keeper of
 * its session and wait until the session is done with it. The session reads and writes the
 * current POST through the keeper's streams as it would the socket; skipMessageHead completes the
 * current POST (its response is the whole answer) and moves to the client's next one, whose head
 * the servlet has read. A message the client sends in segments ("[Continued]") is read as one:
 * each segment but the last is answered with "Continue" and a ContinuationContext.
 */
class GAIRKeeper implements IReleasable
{
    /** One POST of the client: its body, its response and the head the servlet read. */
    static class Post
    {
        Post(HttpServletRequest request, InputStream in, OutputStream out, String type, boolean continued,
                ContinuationContext context)
        {
            m_request = request;
            m_in = in;
            m_out = out;
            m_type = type;
            m_continued = continued;
            m_context = context;
        }

        private final HttpServletRequest m_request;
        private final InputStream m_in;
        private final OutputStream m_out;
        private final String m_type;
        private final boolean m_continued;
        private final ContinuationContext m_context;
        /**
         * Guarded by the keeper's monitor: serve and waitFor wait on it, and only complete sets
         * it.
         */
        private boolean m_done;
    }

    /**
     * @param first the POST that opened the session; the session reads its message first
     */
    GAIRKeeper(ServerSession session, Post first)
    {
        m_session = session;
        m_post = first;
        // The stream objects stay the same for the whole session; each call reads or writes
        // whichever POST is current.
        m_args = new StreamArgs(this);
        m_args.setInputStream(new ByteCounterInputStream(new MessageInputStream(), -1));
        m_args.setOutputStream(new MessageOutputStream());
        // The servlet has already read the first POST's head; it becomes the head the session
        // reads first.
        takeHead(first);
    }

    StreamArgs getStreamArgs()
    {
        return m_args;
    }

    /**
     * Gives a POST to the session and blocks until the session has written its response (or the
     * session ended).
     */
    synchronized void serve(Post post) throws TransportException
    {
        // After finish a POST is refused at once instead of queued, since no session would ever
        // take it.
        if (m_finished)
        {
            throw new TransportException("UCF_E_SESSION_INVALIDATED", new Object[]{m_session.getUID()});
        }
        m_arrived.add(post);
        // Every arriving POST resets the counter that take compares with MAX_WAITS.
        m_session.resetWaitStreamsCounter();
        // Wakes a session thread waiting in take.
        notifyAll();
        try
        {
            while (!post.m_done)
            {
                // wait releases the monitor, so the session thread can take and answer this POST
                // meanwhile.
                wait();
            }
        }
        catch (InterruptedException e)
        {
            // On interrupt the servlet stops waiting and returns with the interrupt flag restored.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Blocks until the POST has been answered: the servlet that opened the session returns once
     * the handshake has moved on to the next POST.
     */
    synchronized void waitFor(Post post)
    {
        try
        {
            // Unlike serve, this also stops once the session has finished.
            while (!post.m_done && !m_finished)
            {
                wait();
            }
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The response to the current POST is complete: the client gets it and sends its next
     * message in a new POST, whose streams the session reads and writes from now on.
     */
    public synchronized void skipMessageHead() throws IOException
    {
        // The current response is closed before take, so the client receives it and can send the
        // POST that take waits for.
        complete(m_post);
        m_post = take();
        // If take throws, m_post still holds the completed POST and the session's skip fails with
        // that IOException.
        takeHead(m_post);
    }

    /**
     * Completes the current POST: its servlet returns.
     */
    public synchronized void release(ServerSession session)
    {
        // Only the current POST is completed; POSTs already queued stay queued.
        complete(m_post);
    }

    public synchronized void finish(ServerSession session)
    {
        // Marked finished before any POST is completed, so woken servlets and any later serve see
        // the session as ended.
        session.setConnected(false);
        m_finished = true;
        complete(m_post);
        // Queued POSTs the session never read are closed with nothing written, so their servlets
        // return too.
        while (!m_arrived.isEmpty())
        {
            complete((Post) m_arrived.removeFirst());
        }
        notifyAll();
    }

    private void takeHead(Post post)
    {
        m_args.setMessageType(post.m_type);
        m_args.setMessageContinued(post.m_continued);
        m_args.setServletRequest(post.m_request);
    }

    private void complete(Post post)
    {
        // A missing or already completed POST is skipped, so release, finish and skipMessageHead
        // may all reach the same POST.
        if (post == null || post.m_done)
        {
            return;
        }
        post.m_done = true;
        try
        {
            // Closing the response output ends the HTTP response the client waits for.
            post.m_out.close();
        }
        catch (IOException e)
        {
            // A failed close is only logged; the POST still counts as done, so its servlet
            // returns.
            ServerFactory.getLogger().warn(this, "Response of session {0} not completed",
                    new String[]{m_session.getUID()}, e);
        }
        notifyAll();
    }

    /**
     * Waits for the client's next POST; the client's heartbeats (resetWaitStreamsCounter) extend
     * the wait.
     */
    private Post take() throws IOException
    {
        // Every pass checks finish and countWaitForStreams before waiting another WAIT_INTERVAL.
        while (m_arrived.isEmpty())
        {
            if (m_finished)
            {
                throw new IOException("Session " + m_session.getUID() + " has finished");
            }
            if (m_session.countWaitForStreams() > MAX_WAITS)
            {
                throw new IOException("No message from the client of session " + m_session.getUID());
            }
            try
            {
                wait(WAIT_INTERVAL);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                throw new IOException("Interrupted waiting for the client of session " + m_session.getUID());
            }
        }
        // The POST that ended the wait also resets the counter, so the next wait starts afresh.
        m_session.resetWaitStreamsCounter();
        return (Post) m_arrived.removeFirst();
    }

    /**
     * The current segment ended but the message goes on: "Continue" tells the client to send the
     * next segment, which starts with "Continuation", uid and the context's sequence plus one.
     */
    private synchronized void nextSegment() throws IOException
    {
        Post segment = m_post;
        // The first segment carries no context and counts as 0, so a message in three segments is
        // answered Continue 0, then Continue 1, and its later segments must carry 1 and 2.
        long sequence = segment.m_context != null ? segment.m_context.getSequenceNumber() : 0L;
        StreamHelper.writeString(segment.m_out, CONTINUE);
        new ContinuationContext(sequence).serialize(segment.m_out);
        // The response has to be closed before take, or the client never receives Continue and
        // never sends the next segment.
        complete(segment);
        m_post = take();
        if (!CONTINUATION.equals(m_post.m_type) || m_post.m_context == null)
        {
            throw new IOException("Expected the continuation of a message, got " + m_post.m_type);
        }
        try
        {
            // A sequence that is not exactly one more than the one sent ends the read.
            new ContinuationContext(sequence + 1).verify(m_post.m_context);
        }
        catch (TransportException e)
        {
            // Wrapped as IOException because the session sees this only through InputStream.read.
            throw new IOException(e.getMessage());
        }
        // Only the request moves to the new POST; the message type and continued flag stay those
        // of the first segment.
        m_args.setServletRequest(m_post.m_request);
    }

    /** The body of the current POST, the segments of a continued message read as one. */
    private class MessageInputStream extends InputStream
    {
        public int read() throws IOException
        {
            // Goes through the array read, so single-byte reads also cross segment boundaries.
            byte[] one = new byte[1];
            int n = read(one, 0, 1);
            // Masked to 0..255 as InputStream.read requires, leaving -1 for end of stream.
            return n < 0 ? -1 : one[0] & 0xff;
        }

        public int read(byte[] b, int off, int len) throws IOException
        {
            while (true)
            {
                // Read again on every pass, because nextSegment replaces m_post.
                Post post = m_post;
                int n = post.m_in.read(b, off, len);
                // End of body ends the message only on a segment that is not continued; otherwise
                // the next segment is fetched and the read retries there.
                if (n >= 0 || !post.m_continued)
                {
                    return n;
                }
                nextSegment();
            }
        }
    }

    /** The response of the current POST. */
    private class MessageOutputStream extends OutputStream
    {
        public void write(int b) throws IOException
        {
            // Writes always go to the response of whichever POST is current at that moment.
            m_post.m_out.write(b);
        }

        public void write(byte[] b, int off, int len) throws IOException
        {
            m_post.m_out.write(b, off, len);
        }

        public void flush() throws IOException
        {
            m_post.m_out.flush();
        }
    }

    private static final String CONTINUE = "Continue";
    static final String CONTINUATION = "Continuation";
    /** Waits of WAIT_INTERVAL for the client's next POST before the session gives up. */
    private static final int MAX_WAITS = 600;
    /**
     * With MAX_WAITS at 600 and 1000 ms per wait, take gives up after about ten minutes if the
     * counter rises by one per pass.
     */
    private static final long WAIT_INTERVAL = 1000L;

    private final ServerSession m_session;
    private final StreamArgs m_args;
    /**
     * POSTs served but not yet taken by the session, oldest first; guarded by the keeper's
     * monitor.
     */
    private final LinkedList m_arrived = new LinkedList();
    /**
     * Volatile because the streams read m_post without the monitor, while skipMessageHead and
     * nextSegment replace it while holding it.
     */
    private volatile Post m_post;
    /**
     * Guarded by the keeper's monitor; once set, it is never cleared.
     */
    private boolean m_finished;
}
