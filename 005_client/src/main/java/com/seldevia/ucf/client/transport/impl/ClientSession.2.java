package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.notification.IClientNotificationSink;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.TransportError;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.AttachmentProcessor;
import com.seldevia.ucf.common.transport.impl.IStreamRecoverer;
import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ClientSession extends Thread implements IClientSession {

  private static final int HANDSHAKE_STARTED = -1;
  private static final int HANDSHAKE_SUCCEEDED = 0;

  private static final long CONNECTION_TIMEOUT = 5000;
  private static final long MAX_CONNECTION_ATTEMPTS = 500;

  private IAttachment m_currentAttach = null;

  // we have to maintain this state since user thread has to wait for this thread to complete
  private int m_handshakeStatus = HANDSHAKE_STARTED;

  private AttachmentProcessor m_attachProcessor;

  private IClientNotificationSink m_notifSink;

  private boolean m_isChunkingAllowed;
  private static final JoinPoint.StaticPart ajc$tjp_205;
  private static final JoinPoint.StaticPart ajc$tjp_206;
  private static final JoinPoint.StaticPart ajc$tjp_207;
  private static final JoinPoint.StaticPart ajc$tjp_208;
  private static final JoinPoint.StaticPart ajc$tjp_209;
  private static final JoinPoint.StaticPart ajc$tjp_210;
  private static final JoinPoint.StaticPart ajc$tjp_211;
  private static final JoinPoint.StaticPart ajc$tjp_212;
  private static final JoinPoint.StaticPart ajc$tjp_213;
  private static final JoinPoint.StaticPart ajc$tjp_214;
  private static final JoinPoint.StaticPart ajc$tjp_215;
  private static final JoinPoint.StaticPart ajc$tjp_216;

  public boolean isChunkingAllowed() {
    return m_isChunkingAllowed;
  }

  /**
   * The processor is updated first; the local flag is set only if that call returns, so the two
   * stay in step when the processor throws.
   */
  public void setIsChunkingAllowed(boolean isChunkingAllowed) {
    AttachmentProcessor attachProcessor = m_attachProcessor;
    boolean allowed = isChunkingAllowed;
    AttachmentProcessor processor = attachProcessor;
    JoinPoint point = Factory.makeJP(ajc$tjp_205, this, processor,
        Conversions.booleanObject(allowed));
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_205, point);
      processor.setIsChunkingAllowed(allowed);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_205,
          point);
    }
    catch(Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable,
          ajc$tjp_205, point);
      throw throwable;
    }
    m_isChunkingAllowed = isChunkingAllowed;
  }

  /**
   * Starts this session's thread and blocks the caller until the handshake status leaves
   * HANDSHAKE_STARTED, the thread dies, or the attempt limit is passed. Returns true only for
   * HANDSHAKE_SUCCEEDED. Being synchronized lets wait() release the monitor so
   * changeHandshakeStatus can get in.
   */
  public synchronized boolean startSession() {
    // let's fire separate thread
    ClientSession session = this;
    JoinPoint startPoint = Factory.makeJP(ajc$tjp_206, this, session);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_206, startPoint);
      // Thread.start throws IllegalThreadStateException if called a second time, so a session can
      // be started only once.
      session.start();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_206,
          startPoint);
    }
    catch(Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_206,
          startPoint);
      throw throwable;
    }
    int attempts = 0;
    // wait for background thread to complete
    do
    {
      // The status is checked before each wait, so a background thread that already finished the
      // handshake before this loop is entered never makes the caller wait.
      if(m_handshakeStatus != HANDSHAKE_STARTED)
        break;
      // if client thread became interrupted, just proceed with waiting
      try
      {
        // Each wait lasts at most 5000 ms; changeHandshakeStatus wakes it early through notifyAll.
        // The loop gives up with a TransportError once more than 500 waits have passed, roughly
        // 501 * 5 s, about 42 minutes.
        wait(CONNECTION_TIMEOUT);
        if(attempts > MAX_CONNECTION_ATTEMPTS)
        {
          JoinPoint errorPoint = Factory.makeJP(ajc$tjp_207, this, null);
          TransportError error;
          try
          {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_207, errorPoint);
            error = new TransportError();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error,
                ajc$tjp_207, errorPoint);
          }
          catch(Throwable throwable1)
          {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable1,
                ajc$tjp_207, errorPoint);
            throw throwable1;
          }
          throw error;
        }
        attempts++;
        ClientSession aliveSession = this;
        JoinPoint alivePoint = Factory.makeJP(ajc$tjp_208, this, aliveSession);
        boolean alive;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_208, alivePoint);
          alive = aliveSession.isAlive();
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
              Conversions.booleanObject(alive), ajc$tjp_208, alivePoint);
        }
        catch(Throwable throwable2)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable2,
              ajc$tjp_208, alivePoint);
          throw throwable2;
        }
        // stop waiting once the background thread has died
        if(!alive)
          break;
      }
      catch(InterruptedException ex)
      {
        // The interrupt flag is restored and waiting goes on; the next wait in this loop then
        // throws InterruptedException again at once while the flag stays set, so the loop spins
        // without pausing until the status changes or the thread dies.
        Thread.currentThread().interrupt();
      }
    } while(true);
    ClientSession statusSession = this;
    JoinPoint statusPoint = Factory.makeJP(ajc$tjp_209, this, statusSession);
    boolean status;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_209, statusPoint);
      boolean succeeded = statusSession.getHandshakeStatus();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
          Conversions.booleanObject(succeeded), ajc$tjp_209, statusPoint);
      status = succeeded;
    }
    catch(Throwable throwable1)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable1,
          ajc$tjp_209, statusPoint);
      throw throwable1;
    }
    return status;
  }

  /**
   * Any status other than HANDSHAKE_SUCCEEDED, including HANDSHAKE_STARTED, counts as failure.
   */
  private synchronized boolean getHandshakeStatus() {
    return m_handshakeStatus == HANDSHAKE_SUCCEEDED;
  }

  /**
   * Setting the status and calling notifyAll under the same lock is what wakes the caller blocked
   * in startSession.
   */
  private synchronized void changeHandshakeStatus(int pStatus) {
    m_handshakeStatus = pStatus;
    notifyAll();
  }

  /**
   * Builds a recoverer from the previous attachment, prepares the next one, keeps its heartbeat
   * running during processing and stores the processed result as the current attachment for the
   * next call.
   */
  public IAttachment getAttachmentAsStream() throws TransportException {
    IAttachment attachment = null;
    IAttachment result;
    try
    {
      try
      {
        IAttachment currentAttach = m_currentAttach;
        ClientSession session = this;
        JoinPoint recovererPoint = Factory.makeJP(ajc$tjp_210, this, null, session, currentAttach);
        IStreamRecoverer recoverer;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_210, recovererPoint);
          // The recoverer is made from the attachment of the previous call, which is null on the
          // first call.
          recoverer = ClientRecovererFactory.createRecoverer(session, currentAttach);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(recoverer,
              ajc$tjp_210, recovererPoint);
        }
        catch(Throwable throwable)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable,
              ajc$tjp_210, recovererPoint);
          throw throwable;
        }
        IStreamRecoverer streamRecoverer = recoverer;
        ClientSession prepareSession = this;
        JoinPoint preparePoint = Factory.makeJP(ajc$tjp_211, this, prepareSession);
        IAttachment prepared;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_211,
              preparePoint);
          prepared = prepareSession.prepareAttachment();
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
              prepared, ajc$tjp_211, preparePoint);
        }
        catch(Throwable throwable1)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable1,
              ajc$tjp_211, preparePoint);
          throw throwable1;
        }
        attachment = prepared;
        IClientNotificationSink notifSink = m_notifSink;
        IAttachment startAttachment = attachment;
        JoinPoint startPoint = Factory.makeJP(ajc$tjp_212, this, startAttachment, notifSink);
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_212, startPoint);
          startAttachment.startRemoteTransferHeartbeat(notifSink);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_212,
              startPoint);
        }
        catch(Throwable throwable2)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable2,
              ajc$tjp_212, startPoint);
          throw throwable2;
        }
        AttachmentProcessor attachProcessor = m_attachProcessor;
        IStreamRecoverer processRecoverer = streamRecoverer;
        IAttachment processAttachment = attachment;
        AttachmentProcessor processor = attachProcessor;
        JoinPoint processPoint = Factory.makeJP(ajc$tjp_213, this, processor, processAttachment,
            processRecoverer);
        IAttachment processed;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_213, processPoint);
          processed = processor.processAsStream(processAttachment, processRecoverer);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(processed,
              ajc$tjp_213, processPoint);
        }
        catch(Throwable throwable3)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable3,
              ajc$tjp_213, processPoint);
          throw throwable3;
        }
        // The current attachment is replaced only after processing returns, so a failure leaves
        // the previous one in place for the next recovery.
        m_currentAttach = processed;
        result = m_currentAttach;
      }
      catch(IOException ioException)
      {
        // An IOException from any step is wrapped in a TransportStreamException with no message
        // parameters, keeping the original as the cause.
        Object[] msgParams = null;
        String msgId = "UCF_E_CANNOT_SKIP_ATTMNT";
        JoinPoint.StaticPart staticPart = ajc$tjp_215;
        Object[] args = new Object[3];
        args[0] = msgId;
        args[1] = msgParams;
        args[2] = ioException;
        JoinPoint exceptionPoint = Factory.makeJP(staticPart, this, null, args);
        TransportStreamException exception;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_215,
              exceptionPoint);
          exception = new TransportStreamException(msgId, msgParams, ioException);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(exception,
              ajc$tjp_215, exceptionPoint);
        }
        catch(Throwable throwable4)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable4,
              ajc$tjp_215, exceptionPoint);
          throw throwable4;
        }
        throw exception;
      }
    }
    catch(Throwable throwable)
    {
      // stop the heartbeat before passing the failure on
      if(attachment != null)
      {
        IClientNotificationSink notifSink = m_notifSink;
        IAttachment stopAttachment = attachment;
        JoinPoint stopPoint = Factory.makeJP(ajc$tjp_216, this, stopAttachment, notifSink);
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_216, stopPoint);
          stopAttachment.stopRemoteTransferHeartbeat(notifSink);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_216,
              stopPoint);
        }
        catch(Throwable throwable5)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable5,
              ajc$tjp_216, stopPoint);
          throw throwable5;
        }
      }
      throw throwable;
    }
    // On success the heartbeat started for this attachment is stopped too, so every started
    // heartbeat is stopped on both paths, with the same notification sink it was started with.
    if(attachment != null)
    {
      IClientNotificationSink notifSink = m_notifSink;
      IAttachment stopAttachment = attachment;
      JoinPoint stopPoint = Factory.makeJP(ajc$tjp_214, this, stopAttachment, notifSink);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_214, stopPoint);
        stopAttachment.stopRemoteTransferHeartbeat(notifSink);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_214,
            stopPoint);
      }
      catch(Throwable throwable6)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable6,
            ajc$tjp_214, stopPoint);
        throw throwable6;
      }
    }
    return result;
  }
}
