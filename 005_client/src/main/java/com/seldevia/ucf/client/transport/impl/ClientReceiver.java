/*
 * Reads the server's framed string and integer messages from an input stream and turns them into
 * client requests or a single attachment, reconnecting through the session when a read fails.
 * getRequests reads a state word, rejects the two error states, lets handleMessage consume
 * skipped, recovery and continuation messages, and otherwise reads a count followed by that many
 * request frames. getAttachment reads one attachment frame. On an IOException either method builds
 * a RecoveryContext, asks the ClientSession to recover, replaces m_inp with the session's new
 * stream and starts the read over, for at most s_maxRecoveryAttempts rounds; that limit is read
 * from configuration once, when the class loads. Every outside call is wrapped in before,
 * after-returning and after-throwing notifications to the Tracing aspect, each keyed by its own
 * static join-point descriptor.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.spi.ClientBaseRequest;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.RequestFormatException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.ContinuationContext;
import com.seldevia.ucf.common.transport.impl.IUnavailabilityNotifier;
import com.seldevia.ucf.common.transport.impl.RecoveryContext;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

// Referenced classes of package com.seldevia.ucf.client.transport.impl:
//            IReceiver, ClientSession, AttachmentFactory

public class ClientReceiver
    implements IReceiver
{

    /**
     * Keeps the stream to read from and the session to recover through, both by reference. Nothing
     * is read here; the first read happens in getRequests or getAttachment, and m_inp is later
     * replaced whenever recovery obtains a new stream.
     */
    public ClientReceiver(InputStream inp, ClientSession sess)
    {
        m_requestsReady = false;
        m_inp = inp;
        m_sess = sess;
    }

    /**
     * Returns m_requestsReady as it stands. The constructor sets it to false, and neither
     * getRequests nor getAttachment changes it.
     */
    public boolean isReady()
    {
        return m_requestsReady;
    }

    /**
     * Returns null when handleMessage consumed a recovery or continuation message; otherwise
     * returns an array sized by the count on the wire, which may have length zero. The session
     * argument supplies the UID for the recoverable-error text and is handed to each
     * ClientBaseRequest, while recovery goes through m_sess, so the two may be different objects.
     * Each IOException starts recovery and a fresh read from the state word, for at most
     * s_maxRecoveryAttempts rounds.
     */
    public IClientRequest[] getRequests(ClientSession session)
        throws TransportStreamException
    {
        // Counts failed read rounds. With the default limit of 10, rounds 0 to 9 may run, and a
        // failure in round 9 ends in UCF_E_UNRECOVERABLE_STREAM_ERROR instead of another retry.
        int nRecoveryAttempt = 0;
        while(nRecoveryAttempt < s_maxRecoveryAttempts)
        {
            // Both are reset at the start of every round, so the catch block logs only requests
            // parsed in the current round. numbOfRequests stays 0 until the count has been read,
            // so a failure before that point makes the logging loop below do nothing.
            int numbOfRequests = 0;
            IClientRequest requests[] = null;
            try
            {
                // Every traced call follows the same steps. The argument is copied into a local,
                // and a JoinPoint is built from the static descriptor with this as caller, null or
                // the receiver as target, and the arguments. The before advice is notified, then
                // the call is made, and its result goes to the after-returning advice. On any
                // Throwable, the after-throwing advice is notified and the same Throwable is
                // rethrown unchanged.
                InputStream headerStream = m_inp;
                JoinPoint jpReadHeader = Factory.makeJP(tjpReadHeader, this, null, headerStream);
                String strState;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpReadHeader, jpReadHeader);
                    // The first string is the state word, and it decides everything that follows.
                    // For example, "Message" followed by the count 2 leads to two request frames,
                    // while "Recovery" leads to a stored RecoveryContext and a null result.
                    strState = StreamHelper.readString(headerStream);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(strState, tjpReadHeader, jpReadHeader);
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpReadHeader, jpReadHeader);
                    throw t;
                }
                // The server reports a fatal condition. The string that follows is its message
                // text, and it becomes the only message argument of a TransportStreamException
                // coded UCF_E_UNRECOVERABLE_STREAM_ERROR.
                if(strState.equals("UnrecoverableError"))
                {
                    InputStream errorStream = m_inp;
                    JoinPoint jpReadError = Factory.makeJP(tjpReadErrorMessage, this, null, errorStream);
                    String strMsg;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpReadErrorMessage, jpReadError);
                        // The readStringNoThrow descriptor declares no IOException, so reading the
                        // error text cannot send this branch into the IOException handling below
                        // through a checked read failure.
                        strMsg = StreamHelper.readStringNoThrow(errorStream);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(strMsg, tjpReadErrorMessage, jpReadError);
                    }
                    catch(Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpReadErrorMessage, jpReadError);
                        throw t;
                    }
                    String msgArgs[] = {
                        strMsg
                    };
                    String errorCode = "UCF_E_UNRECOVERABLE_STREAM_ERROR";
                    JoinPoint jpUnrecoverable = Factory.makeJP(tjpUnrecoverableError, this, null, errorCode, msgArgs);
                    TransportStreamException e;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpUnrecoverableError, jpUnrecoverable);
                        e = new TransportStreamException(errorCode, msgArgs);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(e, tjpUnrecoverableError, jpUnrecoverable);
                    }
                    catch(Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpUnrecoverableError, jpUnrecoverable);
                        throw t;
                    }
                    throw e;
                }
                // A recoverable error is turned into an IOException inside the try. The catch
                // block below therefore treats it exactly like a broken stream: it logs the error
                // and asks the client to recover.
                if(strState.equals("RecoverableError"))
                {
                    InputStream errorStream = m_inp;
                    JoinPoint jpReadRecoverable = Factory.makeJP(tjpReadRecoverableMessage, this, null, errorStream);
                    String strMsg;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpReadRecoverableMessage, jpReadRecoverable);
                        strMsg = StreamHelper.readStringNoThrow(errorStream);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(strMsg, tjpReadRecoverableMessage, jpReadRecoverable);
                    }
                    catch(Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpReadRecoverableMessage, jpReadRecoverable);
                        throw t;
                    }
                    // The message reads "Thread <thread name> UID <uid> Recoverable error:
                    // <text>", for example "Thread main UID u1 Recoverable error: busy". It
                    // reaches the log as the cause passed to logger.error in the catch block.
                    StringBuilder msgBuilder = (new StringBuilder()).append("Thread ").append(Thread.currentThread().getName()).append(" UID ");
                    JoinPoint jpGetUid = Factory.makeJP(tjpGetUid, this, session);
                    String uid;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetUid, jpGetUid);
                        // The UID comes from the session parameter, not from m_sess.
                        uid = session.getUID();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(uid, tjpGetUid, jpGetUid);
                    }
                    catch(Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpGetUid, jpGetUid);
                        throw t;
                    }
                    throw new IOException(msgBuilder.append(uid).append(" Recoverable error: ").append(strMsg).toString());
                }
                // Any other state word is a message type. handleMessage may read further strings
                // from m_inp before it decides, so the stream position after this call depends on
                // what it found.
                String strMsgType = strState;
                JoinPoint jpHandleMessage = Factory.makeJP(tjpHandleMessage, this, this, strMsgType);
                boolean handled;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpHandleMessage, jpHandleMessage);
                    handled = handleMessage(strMsgType);
                    // The boolean is boxed with Conversions only so it can be passed to the advice
                    // as an Object; the primitive value is what drives the branch below.
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(handled), tjpHandleMessage, jpHandleMessage);
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpHandleMessage, jpHandleMessage);
                    throw t;
                }
                // true means handleMessage stored a recovery or continuation context. The caller
                // gets no requests and must fetch that context through getRecoveryContext or
                // getContinuationContext.
                if(handled)
                {
                    return null;
                }
                InputStream countStream = m_inp;
                JoinPoint jpReadCount = Factory.makeJP(tjpReadRequestCount, this, null, countStream);
                int nNumb;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpReadRequestCount, jpReadCount);
                    // The count is read as a plain int straight after the message type, with no
                    // bounds check.
                    nNumb = StreamHelper.readInt(countStream);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(nNumb), tjpReadRequestCount, jpReadCount);
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpReadRequestCount, jpReadCount);
                    throw t;
                }
                numbOfRequests = nNumb;
                // The count is used as the array size as it is. A count of 0 gives an empty array
                // that is returned at once, and a negative count makes the allocation throw
                // NegativeArraySizeException, which is not an IOException and so does not start
                // recovery.
                requests = new IClientRequest[numbOfRequests];
                // Each frame is a "Request" header string followed by a body that
                // ClientBaseRequest reads from the same stream. Frames must be consumed strictly
                // in order, because every step starts where the previous one stopped.
                for(int i = 0; i < numbOfRequests; i++)
                {
                    InputStream requestHeaderStream = m_inp;
                    JoinPoint jpReadRequestHeader = Factory.makeJP(tjpReadRequestHeader, this, null, requestHeaderStream);
                    String strRequestState;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpReadRequestHeader, jpReadRequestHeader);
                        strRequestState = StreamHelper.readString(requestHeaderStream);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(strRequestState, tjpReadRequestHeader, jpReadRequestHeader);
                    }
                    catch(Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpReadRequestHeader, jpReadRequestHeader);
                        throw t;
                    }
                    // A wrong header means the stream is out of step with the frame layout. The
                    // frame is rejected with UCF_E_INVALID_REQUEST_HEADER and no message
                    // arguments.
                    if(!strRequestState.equals("Request"))
                    {
                        Object msgArgs[] = null;
                        String errorCode = "UCF_E_INVALID_REQUEST_HEADER";
                        JoinPoint jpInvalidHeader = Factory.makeJP(tjpInvalidRequestHeader, this, null, errorCode, msgArgs);
                        RequestFormatException e;
                        try
                        {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpInvalidRequestHeader, jpInvalidHeader);
                            e = new RequestFormatException(errorCode, msgArgs);
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(e, tjpInvalidRequestHeader, jpInvalidHeader);
                        }
                        catch(Throwable t)
                        {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpInvalidRequestHeader, jpInvalidHeader);
                            throw t;
                        }
                        throw e;
                    }
                    InputStream requestStream = m_inp;
                    JoinPoint jpNewRequest = Factory.makeJP(tjpClientBaseRequest, this, null, requestStream, session);
                    ClientBaseRequest request;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpClientBaseRequest, jpNewRequest);
                        // The constructor reads the request body from m_inp and leaves the stream
                        // at the next frame header. requests[i] is filled only after the
                        // constructor returns, so a failure leaves that slot null for the logging
                        // loop to skip.
                        request = new ClientBaseRequest(requestStream, session);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(request, tjpClientBaseRequest, jpNewRequest);
                    }
                    catch(Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpClientBaseRequest, jpNewRequest);
                        throw t;
                    }
                    requests[i] = request;
                }
                // Reached only after all numbOfRequests frames have been read without an
                // IOException.
                return requests;
            }
            catch(IOException e)
            {
                // Recovery path for getRequests. It logs the failure, logs the command of each
                // request parsed before the failure, builds a RecoveryContext with status 1, and
                // then asks the session to recover.
                JoinPoint jpGetLogger = Factory.makeJP(tjpGetLoggerIoError, this, null);
                ILogger logger;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetLoggerIoError, jpGetLogger);
                    logger = ClientFactory.getLogger();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger, tjpGetLoggerIoError, jpGetLogger);
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpGetLoggerIoError, jpGetLogger);
                    throw t;
                }
                // This runs once for every failed round, so a call that uses all its rounds logs
                // each failure in turn.
                logger.error(this, "Error during retrieveing Requests: ", null, e);
                // Slots at and after the failure point are still null and are skipped. For
                // example, with a count of 3 and a failure while reading the third body,
                // requests[0] and requests[1] are logged as "Retrieved <command>" and requests[2]
                // is skipped.
                for(int i = 0; i < numbOfRequests; i++)
                {
                    if(requests != null && requests[i] != null)
                    {
                        JoinPoint jpGetLoggerRetrieved = Factory.makeJP(tjpGetLoggerRetrieved, this, null);
                        ILogger retrievedLogger;
                        try
                        {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetLoggerRetrieved, jpGetLoggerRetrieved);
                            retrievedLogger = ClientFactory.getLogger();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(retrievedLogger, tjpGetLoggerRetrieved, jpGetLoggerRetrieved);
                        }
                        catch(Throwable t)
                        {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpGetLoggerRetrieved, jpGetLoggerRetrieved);
                            throw t;
                        }
                        StringBuilder msgBuilder = (new StringBuilder()).append("Retrieved ");
                        IClientRequest request = requests[i];
                        JoinPoint jpGetCommand = Factory.makeJP(tjpGetCommand, this, request);
                        String command;
                        try
                        {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetCommand, jpGetCommand);
                            command = request.getCommand();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(command, tjpGetCommand, jpGetCommand);
                        }
                        catch(Throwable t)
                        {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpGetCommand, jpGetCommand);
                            throw t;
                        }
                        retrievedLogger.error(this, msgBuilder.append(command).toString(), null, null);
                    }
                }

                // Status 1 is passed to RecoveryContext as it stands; getAttachment passes 3
                // instead. This context stays local and is not stored in m_context.
                int status = 1;
                JoinPoint jpRecoveryContext = Factory.makeJP(tjpRecoveryContextStatus, this, null, Conversions.intObject(status));
                RecoveryContext recoveryCntxt;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpRecoveryContextStatus, jpRecoveryContext);
                    recoveryCntxt = new RecoveryContext(status);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(recoveryCntxt, tjpRecoveryContextStatus, jpRecoveryContext);
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpRecoveryContextStatus, jpRecoveryContext);
                    throw t;
                }
                // Clearing the stream first lets the null check after the loop tell whether any
                // recovery try delivered a new stream.
                m_inp = null;
                // Ask the client for recovery until a new input stream is obtained
                int j = 0;
                // Allows up to s_maxRecoveryAttempts tries, the same limit as the outer loop. Each
                // failed askClientRecovery or getInputStream is logged, and the next try reuses
                // the same recoveryCntxt. With a limit of 10, tries j = 0 to 9 run, and then the
                // loop breaks with m_inp still null.
                do
                {
                    if(j >= s_maxRecoveryAttempts)
                    {
                        break;
                    }
                    try
                    {
                        ClientSession recoverySession = m_sess;
                        JoinPoint jpAskRecovery = Factory.makeJP(tjpAskRecoveryLoop, this, recoverySession, recoveryCntxt);
                        try
                        {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpAskRecoveryLoop, jpAskRecovery);
                            // askClientRecovery must return normally before getInputStream is
                            // called. If it throws an IOException, no stream is fetched in this
                            // try.
                            recoverySession.askClientRecovery(recoveryCntxt);
                            // null is passed as the result because askClientRecovery returns void.
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpAskRecoveryLoop, jpAskRecovery);
                        }
                        catch(Throwable t)
                        {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpAskRecoveryLoop, jpAskRecovery);
                            throw t;
                        }
                        ClientSession streamSession = m_sess;
                        JoinPoint jpGetInputStream = Factory.makeJP(tjpGetInputStreamLoop, this, streamSession);
                        InputStream stream;
                        try
                        {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetInputStreamLoop, jpGetInputStream);
                            stream = streamSession.getInputStream();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(stream, tjpGetInputStreamLoop, jpGetInputStream);
                        }
                        catch(Throwable t)
                        {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpGetInputStreamLoop, jpGetInputStream);
                            throw t;
                        }
                        // The new stream replaces m_inp for the rest of this call and for later
                        // calls, including getAttachment. The break ends the recovery loop at the
                        // first success.
                        m_inp = stream;
                        break;
                    }
                    catch(IOException recEx)
                    {
                        JoinPoint jpGetLoggerRecovery = Factory.makeJP(tjpGetLoggerRecoveryError, this, null);
                        ILogger recoveryLogger;
                        try
                        {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetLoggerRecoveryError, jpGetLoggerRecovery);
                            recoveryLogger = ClientFactory.getLogger();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(recoveryLogger, tjpGetLoggerRecoveryError, jpGetLoggerRecovery);
                        }
                        catch(Throwable t)
                        {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpGetLoggerRecoveryError, jpGetLoggerRecovery);
                            throw t;
                        }
                        recoveryLogger.error(this, "Error while attempting recovery: ", null, recEx);
                    }
                    j++;
                } while(true);
                // Every recovery try failed, so the method reports UCF_E_SERVER_RECONNECT_FAILED.
                // The cause is the original read failure e, not the last recovery error, which was
                // only logged. m_inp stays null after this throw.
                if(null == m_inp)
                {
                    Object msgArgs[] = null;
                    String errorCode = "UCF_E_SERVER_RECONNECT_FAILED";
                    JoinPoint jpReconnectFailed = Factory.makeJP(tjpReconnectFailedLoop, this, null, new Object[] {
                        errorCode, msgArgs, e
                    });
                    TransportStreamException ev;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpReconnectFailedLoop, jpReconnectFailed);
                        ev = new TransportStreamException(errorCode, msgArgs, e);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(ev, tjpReconnectFailedLoop, jpReconnectFailed);
                    }
                    catch(Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpReconnectFailedLoop, jpReconnectFailed);
                        throw t;
                    }
                    throw ev;
                }
                // This check runs only after a successful reconnect. On the last round the method
                // gives up even though a new stream is available, and it wraps the original
                // failure's message and cause. With a limit of 10, if round 9 fails and recovery
                // succeeds, this throws instead of reading again.
                if(nRecoveryAttempt == s_maxRecoveryAttempts - 1)
                {
                    throw new TransportStreamException("UCF_E_UNRECOVERABLE_STREAM_ERROR", new Object[] {
                        e.getMessage()
                    }, e);
                }
                // The next round rereads the state word from the new stream, so any requests
                // parsed before the failure are discarded and the whole batch is read again.
                nRecoveryAttempt++;
            }
        }
        // With a limit of at least 1, every round ends by returning or throwing, so this line is
        // never reached in that case.
        return null;
    }

    /**
     * Reads one attachment frame: an "Attachment" header string followed by data that
     * AttachmentFactory.newAttachment consumes from m_inp. The map, notifier and proxy info are
     * passed to the factory untouched. On an IOException it asks m_sess for recovery once per
     * round and then rereads from the header.
     */
    public IAttachment getAttachment(Map currentFaultyUrls, IUnavailabilityNotifier notif, IProxyInfo proxyInfo)
        throws TransportStreamException
    {
        // Uses the same bound as getRequests. With a limit of 10, rounds 0 to 9 may run, and each
        // failed read costs one round.
        int nRecoveryAttempt = 0;
        while(nRecoveryAttempt < s_maxRecoveryAttempts)
        {
            try
            {
                InputStream headerStream = m_inp;
                JoinPoint jpReadHeader = Factory.makeJP(tjpReadAttachmentHeader, this, null, headerStream);
                String strState;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpReadAttachmentHeader, jpReadHeader);
                    strState = StreamHelper.readString(headerStream);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(strState, tjpReadAttachmentHeader, jpReadHeader);
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpReadAttachmentHeader, jpReadHeader);
                    throw t;
                }
                // The frame is rejected with UCF_E_INVALID_ATTMNT_HEADER and no message arguments
                // when the first string is anything else, for example "Request".
                if(!strState.equals("Attachment"))
                {
                    Object msgArgs[] = null;
                    String errorCode = "UCF_E_INVALID_ATTMNT_HEADER";
                    JoinPoint jpInvalidHeader = Factory.makeJP(tjpInvalidAttachmentHeader, this, null, errorCode, msgArgs);
                    RequestFormatException e;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpInvalidAttachmentHeader, jpInvalidHeader);
                        e = new RequestFormatException(errorCode, msgArgs);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(e, tjpInvalidAttachmentHeader, jpInvalidHeader);
                    }
                    catch(Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpInvalidAttachmentHeader, jpInvalidHeader);
                        throw t;
                    }
                    throw e;
                }
                InputStream attachmentStream = m_inp;
                JoinPoint jpNewAttachment = Factory.makeJP(tjpNewAttachment, this, null, new Object[] {
                    attachmentStream, currentFaultyUrls, notif, proxyInfo
                });
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpNewAttachment, jpNewAttachment);
                    // The attachment is returned at once. Only an IOException, from the header
                    // read or raised from this call, leads into the recovery block below.
                    IAttachment att = AttachmentFactory.newAttachment(attachmentStream, currentFaultyUrls, notif, proxyInfo);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(att, tjpNewAttachment, jpNewAttachment);
                    return att;
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpNewAttachment, jpNewAttachment);
                    throw t;
                }
            }
            catch(IOException ex)
            {
                // The session's current attachment number is read at failure time and passed,
                // together with status 3 and offset -1L, to the RecoveryContext. These values are
                // used as they stand.
                ClientSession numbSession = m_sess;
                JoinPoint jpGetNumb = Factory.makeJP(tjpGetAttachmentNumb, this, numbSession);
                int nNumber;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetAttachmentNumb, jpGetNumb);
                    nNumber = numbSession.getAttachmentNumb();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(nNumber), tjpGetAttachmentNumb, jpGetNumb);
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpGetAttachmentNumb, jpGetNumb);
                    throw t;
                }
                long offset = -1L;
                int status = 3;
                JoinPoint jpRecoveryContext = Factory.makeJP(tjpRecoveryContextAttach, this, null, new Object[] {
                    Conversions.intObject(status), Conversions.intObject(nNumber), Conversions.longObject(offset)
                });
                RecoveryContext recoveryCntxt;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpRecoveryContextAttach, jpRecoveryContext);
                    recoveryCntxt = new RecoveryContext(status, nNumber, offset);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(recoveryCntxt, tjpRecoveryContextAttach, jpRecoveryContext);
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpRecoveryContextAttach, jpRecoveryContext);
                    throw t;
                }
                // Unlike getRequests, this path makes a single recovery try per failed read, logs
                // nothing and does not clear m_inp first. A failed try ends the method with
                // UCF_E_SERVER_RECONNECT_FAILED, caused by the recovery error rather than the read
                // error.
                try
                {
                    ClientSession recoverySession = m_sess;
                    JoinPoint jpAskRecovery = Factory.makeJP(tjpAskRecoveryAttach, this, recoverySession, recoveryCntxt);
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpAskRecoveryAttach, jpAskRecovery);
                        recoverySession.askClientRecovery(recoveryCntxt);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpAskRecoveryAttach, jpAskRecovery);
                    }
                    catch(Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpAskRecoveryAttach, jpAskRecovery);
                        throw t;
                    }
                    ClientSession streamSession = m_sess;
                    JoinPoint jpGetInputStream = Factory.makeJP(tjpGetInputStreamAttach, this, streamSession);
                    InputStream stream;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetInputStreamAttach, jpGetInputStream);
                        stream = streamSession.getInputStream();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(stream, tjpGetInputStreamAttach, jpGetInputStream);
                    }
                    catch(Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpGetInputStreamAttach, jpGetInputStream);
                        throw t;
                    }
                    // Later reads, both here and in getRequests, use this stream.
                    m_inp = stream;
                }
                catch(IOException recoveryException)
                {
                    Object msgArgs[] = null;
                    String errorCode = "UCF_E_SERVER_RECONNECT_FAILED";
                    JoinPoint jpReconnectFailed = Factory.makeJP(tjpReconnectFailedAttach, this, null, new Object[] {
                        errorCode, msgArgs, recoveryException
                    });
                    TransportStreamException ev;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpReconnectFailedAttach, jpReconnectFailed);
                        ev = new TransportStreamException(errorCode, msgArgs, recoveryException);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(ev, tjpReconnectFailedAttach, jpReconnectFailed);
                    }
                    catch(Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpReconnectFailedAttach, jpReconnectFailed);
                        throw t;
                    }
                    throw ev;
                }
                // As in getRequests, this check runs after a successful reconnect. On the last
                // round it throws UCF_E_CANNOT_READ_ATTMNT with the read failure ex as cause,
                // instead of retrying on the new stream.
                if(nRecoveryAttempt == s_maxRecoveryAttempts - 1)
                {
                    Object msgArgs[] = null;
                    String errorCode = "UCF_E_CANNOT_READ_ATTMNT";
                    JoinPoint jpCannotRead = Factory.makeJP(tjpCannotReadAttachment, this, null, new Object[] {
                        errorCode, msgArgs, ex
                    });
                    TransportStreamException ev;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpCannotReadAttachment, jpCannotRead);
                        ev = new TransportStreamException(errorCode, msgArgs, ex);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(ev, tjpCannotReadAttachment, jpCannotRead);
                    }
                    catch(Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpCannotReadAttachment, jpCannotRead);
                        throw t;
                    }
                    throw ev;
                }
                // The next round reads the "Attachment" header again, from the new stream.
                nRecoveryAttempt++;
            }
        }
        return null;
    }

    /**
     * Returns the context stored by the most recent handleMessage call that stored one. That is a
     * context parsed from the stream after "Recovery", or a default one after "Message". It is
     * null before any such call and is not changed by "Continue" or by the recovery paths.
     */
    public RecoveryContext getRecoveryContext()
    {
        return m_context;
    }

    /**
     * Set only when a "Continue" message was handled. Later "Message" or "Recovery" messages do
     * not clear it, so it may still hold a context from an earlier batch.
     */
    public ContinuationContext getContinuationContext()
    {
        return m_contContext;
    }

    /**
     * Decides what a message-type word means and consumes any data tied to it from m_inp.
     * "Recovery" and "Continue" parse a context from the stream, store it and return true.
     * "Message" stores a fresh default RecoveryContext and returns false, so getRequests goes on
     * to read requests. Every other word is skipped by reading one more string as the next type.
     * For example, the input "Foo", "Bar", "Message" skips two words and returns false.
     */
    private boolean handleMessage(String type)
        throws IOException
    {
        String mtype = type;
        // Loops for as long as skipped words keep arriving. A stream that holds only unknown words
        // loops until a read throws IOException, which propagates into getRequests' recovery.
        do
        {
            String ignoreType = mtype;
            JoinPoint jpIgnore = Factory.makeJP(tjpIgnoreMessageType, this, null, ignoreType);
            boolean ignore;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpIgnoreMessageType, jpIgnore);
                ignore = ignoreMessageType(ignoreType);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(ignore), tjpIgnoreMessageType, jpIgnore);
            }
            catch(Throwable t)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpIgnoreMessageType, jpIgnore);
                throw t;
            }
            if(ignore)
            {
                // Skip unknown message types and read the next one
                InputStream bodyStream = m_inp;
                JoinPoint jpReadBody = Factory.makeJP(tjpReadMessageBody, this, null, bodyStream);
                String nextType;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpReadMessageBody, jpReadBody);
                    // The string read after an ignored type is itself taken as the next type; no
                    // separate body is skipped.
                    nextType = StreamHelper.readString(bodyStream);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(nextType, tjpReadMessageBody, jpReadBody);
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpReadMessageBody, jpReadBody);
                    throw t;
                }
                mtype = nextType;
                continue;
            }
            String mtype1 = mtype;
            JoinPoint jpIsRecovery = Factory.makeJP(tjpIsRecoveryCall, this, null, mtype1);
            boolean recovery;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpIsRecoveryCall, jpIsRecovery);
                recovery = isRecovery(mtype1);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(recovery), tjpIsRecoveryCall, jpIsRecovery);
            }
            catch(Throwable t)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpIsRecoveryCall, jpIsRecovery);
                throw t;
            }
            if(recovery)
            {
                InputStream recoveryStream = m_inp;
                JoinPoint jpRecoveryContext = Factory.makeJP(tjpRecoveryContextCtor, this, null, recoveryStream);
                RecoveryContext context;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpRecoveryContextCtor, jpRecoveryContext);
                    context = new RecoveryContext(recoveryStream);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(context, tjpRecoveryContextCtor, jpRecoveryContext);
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpRecoveryContextCtor, jpRecoveryContext);
                    throw t;
                }
                // Stored before returning true so the caller can fetch it through
                // getRecoveryContext after getRequests returns null.
                m_context = context;
                return true;
            }
            String mtype2 = mtype;
            JoinPoint jpIsContinuation = Factory.makeJP(tjpIsContinuationCall, this, null, mtype2);
            boolean cont;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpIsContinuationCall, jpIsContinuation);
                cont = isContinuation(mtype2);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(cont), tjpIsContinuationCall, jpIsContinuation);
            }
            catch(Throwable t)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpIsContinuationCall, jpIsContinuation);
                throw t;
            }
            if(cont)
            {
                InputStream contStream = m_inp;
                JoinPoint jpContContext = Factory.makeJP(tjpContinuationContextCtor, this, null, contStream);
                ContinuationContext context;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpContinuationContextCtor, jpContContext);
                    context = new ContinuationContext(contStream);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(context, tjpContinuationContextCtor, jpContContext);
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpContinuationContextCtor, jpContContext);
                    throw t;
                }
                // Stored before returning true so the caller can fetch it through
                // getContinuationContext; m_context is left as it was.
                m_contContext = context;
                return true;
            }
            // Only "Message" reaches this point, because every other word was skipped or handled
            // above. The default context replaces any earlier one, so getRecoveryContext no longer
            // returns a context from a previous "Recovery".
            JoinPoint jpDefaultContext = Factory.makeJP(tjpRecoveryContextDefault, this, null);
            RecoveryContext context;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpRecoveryContextDefault, jpDefaultContext);
                context = new RecoveryContext();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(context, tjpRecoveryContextDefault, jpDefaultContext);
            }
            catch(Throwable t)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpRecoveryContextDefault, jpDefaultContext);
                throw t;
            }
            m_context = context;
            return false;
        } while(true);
    }

    /**
     * Returns true for every word except "Message", "Recovery" and "Continue". A null messageType
     * also returns true, because each comparison calls equals on the constant word rather than on
     * the argument.
     */
    private static boolean ignoreMessageType(String messageType)
    {
        if(!"Message".equals(messageType))
        {
            String mtype = messageType;
            JoinPoint jpIsRecovery = Factory.makeJP(tjpIsRecoveryInIgnore, null, null, mtype);
            boolean recovery;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpIsRecoveryInIgnore, jpIsRecovery);
                recovery = isRecovery(mtype);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(recovery), tjpIsRecoveryInIgnore, jpIsRecovery);
            }
            catch(Throwable t)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpIsRecoveryInIgnore, jpIsRecovery);
                throw t;
            }
            if(!recovery)
            {
                String ctype = messageType;
                JoinPoint jpIsContinuation = Factory.makeJP(tjpIsContinuationInIgnore, null, null, ctype);
                boolean cont;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpIsContinuationInIgnore, jpIsContinuation);
                    cont = isContinuation(ctype);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(cont), tjpIsContinuationInIgnore, jpIsContinuation);
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpIsContinuationInIgnore, jpIsContinuation);
                    throw t;
                }
                if(!cont)
                    return true;
            }
        }
        return false;
    }

    private static boolean isRecovery(String messageType)
    {
        // This is an exact, case-sensitive match, so null or "recovery" gives false.
        return "Recovery".equals(messageType);
    }

    private static boolean isContinuation(String messageType)
    {
        // This is an exact, case-sensitive match, so null or "continue" gives false.
        return "Continue".equals(messageType);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown)
        throws T
    {
        // The cast to T is not checked at run time, so the original Throwable leaves this method
        // unchanged, with its type and stack intact. The RuntimeException return type is never
        // produced; it only lets callers write throw rethrowUnchecked(...).
        throw (T)thrown;
    }

    private boolean m_requestsReady;
    /**
     * The stream that every read in this class uses. Recovery replaces it. getRequests sets it to
     * null during recovery and leaves it null when every recovery try fails.
     */
    private InputStream m_inp;
    /**
     * The session used for recovery and for the replacement stream. It is assigned once, in the
     * constructor.
     */
    private ClientSession m_sess;
    private RecoveryContext m_context;
    private ContinuationContext m_contContext;
    /**
     * The fallback recovery limit for every failure case in the static initialiser, including a
     * ConfigurationException.
     */
    private static final int DEFAULT_RECOVERY_REPETITION_ATTEMPTS = 10;
    /**
     * Written only by the static initialiser and shared by all instances. It bounds the outer
     * retry loops of both methods and the inner recovery loop of getRequests.
     */
    private static int s_maxRecoveryAttempts;
    /**
     * Each descriptor names one traced call site and its signature. Several share a signature,
     * such as the three getLogger calls, yet stay separate so each site is reported on its own.
     * All are built once in the static initialiser, and the last four are used only there.
     */
    private static final JoinPoint.StaticPart tjpReadHeader;
    private static final JoinPoint.StaticPart tjpReadErrorMessage;
    private static final JoinPoint.StaticPart tjpUnrecoverableError;
    private static final JoinPoint.StaticPart tjpReadRecoverableMessage;
    private static final JoinPoint.StaticPart tjpGetUid;
    private static final JoinPoint.StaticPart tjpHandleMessage;
    private static final JoinPoint.StaticPart tjpReadRequestCount;
    private static final JoinPoint.StaticPart tjpReadRequestHeader;
    private static final JoinPoint.StaticPart tjpInvalidRequestHeader;
    private static final JoinPoint.StaticPart tjpClientBaseRequest;
    private static final JoinPoint.StaticPart tjpGetLoggerIoError;
    private static final JoinPoint.StaticPart tjpGetLoggerRetrieved;
    private static final JoinPoint.StaticPart tjpGetCommand;
    private static final JoinPoint.StaticPart tjpRecoveryContextStatus;
    private static final JoinPoint.StaticPart tjpAskRecoveryLoop;
    private static final JoinPoint.StaticPart tjpGetInputStreamLoop;
    private static final JoinPoint.StaticPart tjpGetLoggerRecoveryError;
    private static final JoinPoint.StaticPart tjpReconnectFailedLoop;
    private static final JoinPoint.StaticPart tjpReadAttachmentHeader;
    private static final JoinPoint.StaticPart tjpInvalidAttachmentHeader;
    private static final JoinPoint.StaticPart tjpNewAttachment;
    private static final JoinPoint.StaticPart tjpGetAttachmentNumb;
    private static final JoinPoint.StaticPart tjpRecoveryContextAttach;
    private static final JoinPoint.StaticPart tjpAskRecoveryAttach;
    private static final JoinPoint.StaticPart tjpGetInputStreamAttach;
    private static final JoinPoint.StaticPart tjpReconnectFailedAttach;
    private static final JoinPoint.StaticPart tjpCannotReadAttachment;
    private static final JoinPoint.StaticPart tjpIgnoreMessageType;
    private static final JoinPoint.StaticPart tjpReadMessageBody;
    private static final JoinPoint.StaticPart tjpIsRecoveryCall;
    private static final JoinPoint.StaticPart tjpRecoveryContextCtor;
    private static final JoinPoint.StaticPart tjpIsContinuationCall;
    private static final JoinPoint.StaticPart tjpContinuationContextCtor;
    private static final JoinPoint.StaticPart tjpRecoveryContextDefault;
    private static final JoinPoint.StaticPart tjpIsRecoveryInIgnore;
    private static final JoinPoint.StaticPart tjpIsContinuationInIgnore;
    private static final JoinPoint.StaticPart tjpGetConfigurationService;
    private static final JoinPoint.StaticPart tjpGetConfiguration;
    private static final JoinPoint.StaticPart tjpGetOptionValue;
    private static final JoinPoint.StaticPart tjpPrintStackTrace;

    /**
     * Builds the tracing descriptors for every traced call below, then reads max.recovery.attempts
     * from the "com.seldevia.ucf" configuration. Every descriptor must be assigned here, because
     * the methods pass them to the Tracing aspect on each call.
     */
    static
    {
        try
        {
            // All descriptors are created in one pass before any configuration is read, because
            // the configuration calls below are themselves traced with tjpGetConfigurationService
            // and the descriptors that follow it.
            Factory factory = new Factory("ClientReceiver.java", Class.forName("com.seldevia.ucf.client.transport.impl.ClientReceiver"));
            // Each signature string lists modifiers, method name, declaring type, parameter types
            // and names, thrown types and return type, separated by dashes. The leading field and
            // the trailing integer are passed to makeSJP as given.
            tjpReadHeader = factory.makeSJP("method-call", factory.makeMethodSig("9-readString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 48);
            tjpReadErrorMessage = factory.makeSJP("method-call", factory.makeMethodSig("9-readStringNoThrow-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:--java.lang.String-"), 52);
            tjpGetLoggerIoError = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"), 82);
            tjpGetLoggerRetrieved = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"), 87);
            tjpGetCommand = factory.makeSJP("method-call", factory.makeMethodSig("601-getCommand-com.seldevia.ucf.client.transport.IClientRequest----java.lang.String-"), 87);
            tjpRecoveryContextStatus = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.RecoveryContext-int:-status:--"), 90);
            tjpAskRecoveryLoop = factory.makeSJP("method-call", factory.makeMethodSig("1-askClientRecovery-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.common.transport.impl.RecoveryContext:-context:-java.io.IOException:-void-"), 96);
            tjpGetInputStreamLoop = factory.makeSJP("method-call", factory.makeMethodSig("1-getInputStream-com.seldevia.ucf.client.transport.impl.ClientSession---java.io.IOException:-java.io.InputStream-"), 97);
            tjpGetLoggerRecoveryError = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"), 101);
            tjpReconnectFailedLoop = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"), 110);
            tjpReadAttachmentHeader = factory.makeSJP("method-call", factory.makeMethodSig("9-readString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 125);
            tjpInvalidAttachmentHeader = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.RequestFormatException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"), 128);
            tjpUnrecoverableError = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"), 53);
            tjpNewAttachment = factory.makeSJP("method-call", factory.makeMethodSig("9-newAttachment-com.seldevia.ucf.client.transport.impl.AttachmentFactory-java.io.InputStream:java.util.Map:com.seldevia.ucf.common.transport.impl.IUnavailabilityNotifier:com.seldevia.ucf.common.transport.IProxyInfo:-in:currentFaultyUrls:notif:proxyInfo:-com.seldevia.ucf.common.transport.TransportStreamException:-com.seldevia.ucf.common.transport.IAttachment-"), 130);
            tjpGetAttachmentNumb = factory.makeSJP("method-call", factory.makeMethodSig("1-getAttachmentNumb-com.seldevia.ucf.client.transport.impl.ClientSession----int-"), 134);
            tjpRecoveryContextAttach = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.RecoveryContext-int:int:long:-status:attachNumb:offset:--"), 134);
            tjpAskRecoveryAttach = factory.makeSJP("method-call", factory.makeMethodSig("1-askClientRecovery-com.seldevia.ucf.client.transport.impl.ClientSession-com.seldevia.ucf.common.transport.impl.RecoveryContext:-context:-java.io.IOException:-void-"), 137);
            tjpGetInputStreamAttach = factory.makeSJP("method-call", factory.makeMethodSig("1-getInputStream-com.seldevia.ucf.client.transport.impl.ClientSession---java.io.IOException:-java.io.InputStream-"), 138);
            tjpReconnectFailedAttach = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"), 142);
            tjpCannotReadAttachment = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"), 146);
            tjpIgnoreMessageType = factory.makeSJP("method-call", factory.makeMethodSig("a-ignoreMessageType-com.seldevia.ucf.client.transport.impl.ClientReceiver-java.lang.String:-messageType:--boolean-"), 170);
            tjpReadMessageBody = factory.makeSJP("method-call", factory.makeMethodSig("9-readString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 172);
            tjpIsRecoveryCall = factory.makeSJP("method-call", factory.makeMethodSig("a-isRecovery-com.seldevia.ucf.client.transport.impl.ClientReceiver-java.lang.String:-messageType:--boolean-"), 175);
            tjpReadRecoverableMessage = factory.makeSJP("method-call", factory.makeMethodSig("9-readStringNoThrow-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:--java.lang.String-"), 59);
            tjpRecoveryContextCtor = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.RecoveryContext-java.io.InputStream:-in:-java.io.IOException:-"), 177);
            tjpIsContinuationCall = factory.makeSJP("method-call", factory.makeMethodSig("a-isContinuation-com.seldevia.ucf.client.transport.impl.ClientReceiver-java.lang.String:-messageType:--boolean-"), 180);
            tjpContinuationContextCtor = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.ContinuationContext-java.io.InputStream:-in:-java.io.IOException:-"), 182);
            tjpRecoveryContextDefault = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.RecoveryContext----"), 187);
            tjpIsRecoveryInIgnore = factory.makeSJP("method-call", factory.makeMethodSig("a-isRecovery-com.seldevia.ucf.client.transport.impl.ClientReceiver-java.lang.String:-messageType:--boolean-"), 195);
            tjpIsContinuationInIgnore = factory.makeSJP("method-call", factory.makeMethodSig("a-isContinuation-com.seldevia.ucf.client.transport.impl.ClientReceiver-java.lang.String:-messageType:--boolean-"), 195);
            tjpGetConfigurationService = factory.makeSJP("method-call", factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.client.ClientFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.common.configuration.IClientConfigurationService-"), 223);
            tjpGetConfiguration = factory.makeSJP("method-call", factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IClientConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"), 225);
            tjpGetOptionValue = factory.makeSJP("method-call", factory.makeMethodSig("601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-"), 225);
            tjpPrintStackTrace = factory.makeSJP("method-call", factory.makeMethodSig("1-printStackTrace-com.seldevia.ucf.common.configuration.ConfigurationException----void-"), 234);
            tjpGetUid = factory.makeSJP("method-call", factory.makeMethodSig("1-getUID-com.seldevia.ucf.client.transport.impl.ClientSession----java.lang.String-"), 60);
            tjpHandleMessage = factory.makeSJP("method-call", factory.makeMethodSig("2-handleMessage-com.seldevia.ucf.client.transport.impl.ClientReceiver-java.lang.String:-type:-java.io.IOException:-boolean-"), 63);
            tjpReadRequestCount = factory.makeSJP("method-call", factory.makeMethodSig("9-readInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-int-"), 66);
            tjpReadRequestHeader = factory.makeSJP("method-call", factory.makeMethodSig("9-readString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 71);
            tjpInvalidRequestHeader = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.RequestFormatException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"), 73);
            tjpClientBaseRequest = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.client.transport.spi.ClientBaseRequest-java.io.InputStream:com.seldevia.ucf.client.transport.IClientSession:-in:session:-com.seldevia.ucf.common.transport.TransportStreamException:-"), 75);

            // Configuration is read in three traced steps: first the service, then the
            // "com.seldevia.ucf" configuration, then the option value.
            try
            {
                JoinPoint jpGetService = Factory.makeJP(tjpGetConfigurationService, null, null);
                IClientConfigurationService configSrv;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetConfigurationService, jpGetService);
                    configSrv = ClientFactory.getConfigurationService();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(configSrv, tjpGetConfigurationService, jpGetService);
                }
                catch(Throwable t)
                {
                    // An ExceptionInInitializerError is rethrown at once, without the
                    // after-throwing notification that other failures get. The same rule holds in
                    // each traced step of this block.
                    if(t instanceof ExceptionInInitializerError)
                        throw (ExceptionInInitializerError)t;
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpGetConfigurationService, jpGetService);
                    throw t;
                }
                String name = "com.seldevia.ucf";
                JoinPoint jpGetConfig = Factory.makeJP(tjpGetConfiguration, null, configSrv, name);
                IConfiguration config;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetConfiguration, jpGetConfig);
                    config = configSrv.getConfiguration(name);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(config, tjpGetConfiguration, jpGetConfig);
                }
                catch(Throwable t)
                {
                    if(t instanceof ExceptionInInitializerError)
                        throw (ExceptionInInitializerError)t;
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpGetConfiguration, jpGetConfig);
                    throw t;
                }
                String optionName = "max.recovery.attempts";
                JoinPoint jpGetOption = Factory.makeJP(tjpGetOptionValue, null, config, optionName);
                String attempts;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetOptionValue, jpGetOption);
                    // The value comes back as a raw string and is parsed below.
                    attempts = config.getOptionValue(optionName);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attempts, tjpGetOptionValue, jpGetOption);
                }
                catch(Throwable t)
                {
                    if(t instanceof ExceptionInInitializerError)
                        throw (ExceptionInInitializerError)t;
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tjpGetOptionValue, jpGetOption);
                    throw t;
                }
                // A missing or empty option falls back to DEFAULT_RECOVERY_REPETITION_ATTEMPTS. Any
                // parsed value is used as it is, so zero or a negative number means the retry loops
                // in getRequests and getAttachment never run and both return null.
                if(attempts == null || attempts.length() == 0)
                {
                    s_maxRecoveryAttempts = DEFAULT_RECOVERY_REPETITION_ATTEMPTS;
                } else
                {
                    // A non-numeric option value keeps the default number of attempts.
                    try
                    {
                        s_maxRecoveryAttempts = Integer.parseInt(attempts);
                    }
                    catch(NumberFormatException e)
                    {
                        s_maxRecoveryAttempts = DEFAULT_RECOVERY_REPETITION_ATTEMPTS;
                    }
                }
            }
            catch(ConfigurationException e)
            {
                // A ConfigurationException from any of the three steps has its stack trace printed
                // to standard error. The limit then falls back to the default, so the class still
                // loads.
                JoinPoint jpPrintStackTrace = Factory.makeJP(tjpPrintStackTrace, null, e);
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpPrintStackTrace, jpPrintStackTrace);
                    e.printStackTrace();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpPrintStackTrace, jpPrintStackTrace);
                }
                catch(Throwable throwable)
                {
                    if(throwable instanceof ExceptionInInitializerError)
                        throw (ExceptionInInitializerError)throwable;
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, tjpPrintStackTrace, jpPrintStackTrace);
                    throw throwable;
                }
                s_maxRecoveryAttempts = DEFAULT_RECOVERY_REPETITION_ATTEMPTS;
            }
        }
        catch(Throwable throwable1)
        {
            // Any failure in this block leaves here unchecked. The class then fails to initialise
            // rather than running with an unset limit.
            throw rethrowUnchecked(throwable1);
        }
    }
}
