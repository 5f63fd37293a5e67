/*
 * Tracks how many bytes of a server-side transfer have been sent against an expected total, and
 * reports the percentage to the session's notification monitor once a second on its own timer
 * thread. The counters are fed either through the setters or through the progress command from
 * getProgressNotificationType, which reads and writes the same fields. The monitor's answer is
 * kept in m_status and is returned by that command's execute and getStatus. The timer starts in
 * the constructor and runs until shutdown; the heartbeat methods are client-only and throw.
 */
package com.seldevia.ucf.server.notification.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.common.notification.IProgressNotificationCommand;
import com.seldevia.ucf.common.notification.impl.INotificationSink;
import com.seldevia.ucf.server.transport.impl.ServerSession;

import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ServerNotificationSink extends TimerTask implements INotificationSink
{
    // Called by the timer: reports the current download percentage to the session's monitor.
    public void run()
    {
        // Nothing is reported until a total has been set, which also keeps the division below from
        // dividing by zero.
        if(m_sendSize > 0)
        {
            // The status reads -1 while the monitor is being looked up and asked, and it stays -1
            // when the session has no monitor.
            m_status = -1;
            ServerSession session = m_sess;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, session);
            INotificationMonitor monitor;
            try
            {
                // Each traced call is wrapped the same way: the tracing aspect sees it before the
                // call, again on return with the result, or on a throw before the throwable is
                // passed on.
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, joinPoint);
                INotificationMonitor returnedMonitor = monitor = session.getNotificationMonitor();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnedMonitor, ajc$tjp_0, joinPoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_0, joinPoint);
                throw throwable;
            }
            INotificationMonitor currentMonitor = monitor;
            if(currentMonitor != null)
            {
                // Multiplying by 100 as a long before dividing keeps the percentage from
                // truncating to zero: 250 of 1000 bytes gives 25000 / 1000 = 25. A sent count
                // above the total gives more than 100.
                int percent = (int)(100L * m_send / m_sendSize);
                long sendSize = m_sendSize;
                int progress = percent;
                String s = "UCF_I_DOWNLOAD_PROGRESS";
                INotificationMonitor targetMonitor = currentMonitor;
                org.aspectj.lang.JoinPoint.StaticPart staticPart = ajc$tjp_1;
                Object args[] = new Object[3];
                args[0] = s;
                args[1] = Conversions.intObject(progress);
                args[2] = Conversions.longObject(sendSize);
                JoinPoint joinPoint1 = Factory.makeJP(staticPart, this, targetMonitor, args);
                int result;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_1, joinPoint1);
                    // The monitor gets the message key, the percentage and the total size, and its
                    // integer answer becomes the status that other threads read.
                    int returnedStatus = result = targetMonitor.notifyProgress(s, progress, sendSize);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(returnedStatus), ajc$tjp_1, joinPoint1);
                }
                catch(Throwable throwable1)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable1, ajc$tjp_1, joinPoint1);
                    throw throwable1;
                }
                m_status = result;
            }
        }
    }

    public long getSend()
    {
        return m_send;
    }

    public void setSend(long send)
    {
        m_send = send;
    }

    public void addSend(long len)
    {
        m_send += len;
    }

    public long getSendSize()
    {
        return m_sendSize;
    }

    public void setSendSize(long sendSize)
    {
        m_sendSize = sendSize;
    }

    public ServerNotificationSink(ServerSession session)
    {
        m_send = 0L;
        m_sendSize = 0L;
        m_status = -1;
        // The first report comes 100 ms after construction and then one comes every second, on the
        // timer's own thread. That thread is not a daemon thread and runs until shutdown.
        m_timer = new Timer();
        m_timer.schedule(this, 100L, 1000L);
        m_sess = session;
    }

    public void shutdown()
    {
        // Cancelling stops all later runs, while a run already in progress completes. A cancelled
        // Timer cannot be scheduled again, so the sink cannot be reused after this.
        m_timer.cancel();
    }

    public int getStatus()
    {
        return m_status;
    }

    public void startRemoteTransferHeartbeat()
    {
        // Heartbeats belong to the client side, so on the server both calls fail at once.
        throw new IllegalStateException("This method may be called only on client");
    }

    public void stopRemoteTransferHeartbeat()
    {
        throw new IllegalStateException("This method may be called only on client");
    }

    /**
     * Progress of the current message is reported by the timer as soon as a send size is set;
     * starting and stopping need nothing more.
     */
    public void startProgress()
    {
    }

    public void stopProgress()
    {
    }

    /**
     * The command the attachment processor reports transferred bytes to: it feeds the send
     * counters, and its status is the monitor's last answer (ABORT stops the transfer).
     */
    public IProgressNotificationCommand getProgressNotificationType()
    {
        return m_progressCommand;
    }

    private final IProgressNotificationCommand m_progressCommand = new IProgressNotificationCommand()
    {
        public long getCurSize()
        {
            return m_send;
        }

        public void setCurSize(long cur)
        {
            setSend(cur);
        }

        public void addCurSize(long len)
        {
            addSend(len);
        }

        public void deduceCurSize(long len)
        {
            // Lowers the sent count by len, with no lower bound applied.
            m_send -= len;
        }

        public long getTotalSize()
        {
            return m_sendSize;
        }

        public void setTotalSize(long tot)
        {
            setSendSize(tot);
        }

        public String getUid()
        {
            // Null when the sink was built without a session.
            return m_sess != null ? m_sess.getUID() : null;
        }

        public String getServerUrl()
        {
            // The server side has no server URL to report.
            return null;
        }

        // Running the command does no work of its own. It only returns the monitor's last answer,
        // or -1 before any answer and while one is pending.
        public int execute()
        {
            return m_status;
        }

        public int getStatus()
        {
            return m_status;
        }
    };

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Bytes counted as sent so far. The transfer code writes it and the timer thread reads it.
     */
    private long m_send;

    /**
     * Expected total in bytes; while it is zero, no progress is reported.
     */
    private long m_sendSize;

    /**
     * Last value returned by the monitor's notifyProgress, or -1.
     */
    private int m_status;

    private Timer m_timer;

    private ServerSession m_sess;

    /**
     * Static descriptions of the two traced calls in run: the monitor lookup and the progress
     * notification.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;

    private static final JoinPoint.StaticPart ajc$tjp_1;

    static 
    {
        try
        {
            // Resolving the class by name can fail in ways a static block cannot declare, so any
            // throwable is passed on unchecked.
            Factory factory = new Factory("ServerNotificationSink.java", Class.forName("com.seldevia.ucf.server.notification.impl.ServerNotificationSink"));
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("1-getNotificationMonitor-com.seldevia.ucf.server.transport.impl.ServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 38);
            ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyProgress-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:int:long:-arg0:arg1:arg2:--int-"), 41);
        }
        catch(Throwable undeclared)
        {
            throw rethrow$(undeclared);
        }
    }
}
