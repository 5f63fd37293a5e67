package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.IResponse;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerSession;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Checkout-side processor whose retry step resends launch requests and reports the first
 * application-launch error through the session's notification monitor.
 */
public class CheckoutPackageProcessor extends OutboundPackageProcessor implements IPackageProcessor {
    /**
     * Each static part identifies one traced call site. Factory.makeJP pairs it with the target
     * and arguments so Tracing can record every session, iterator, response and bundle call below.
     */
    private static final JoinPoint.StaticPart tjpAddRequest;
    private static final JoinPoint.StaticPart tjpExecute;
    private static final JoinPoint.StaticPart tjpHasNext;
    private static final JoinPoint.StaticPart tjpNext;
    private static final JoinPoint.StaticPart tjpGetResponse;
    private static final JoinPoint.StaticPart tjpGetErrors;
    private static final JoinPoint.StaticPart tjpGetCode;
    private static final JoinPoint.StaticPart tjpGetJniCode;
    private static final JoinPoint.StaticPart tjpSpecifyLocale;
    private static final JoinPoint.StaticPart tjpSpecifyBundle;
    private static final JoinPoint.StaticPart tjpSpecifyMessage;
    private static final JoinPoint.StaticPart tjpSpecifyFormat;
    private static final JoinPoint.StaticPart tjpSpecifyMonitor;
    private static final JoinPoint.StaticPart tjpSpecifyNotify;
    private static final JoinPoint.StaticPart tjpGetUnknownCode;
    private static final JoinPoint.StaticPart tjpUnknownLocale;
    private static final JoinPoint.StaticPart tjpUnknownBundle;
    private static final JoinPoint.StaticPart tjpUnknownMessage;
    private static final JoinPoint.StaticPart tjpUnknownFormat;
    private static final JoinPoint.StaticPart tjpUnknownMonitor;
    private static final JoinPoint.StaticPart tjpUnknownNotify;

    // Sends the given requests and reads the responses. A specify-application or native
    // error is reported as UCF_E_SPECIFY_APPLICATION, an unknown error as
    // UCF_E_INVALID_APPLICATION; the first reported error ends the method.
    private void retryLaunchWithUserAppl(List<IRequest> newLaunchRequests)
            throws UCFException {
        String errorStr;
        // Every request is queued on the session before execute() runs, so one execute round-trip
        // carries the whole list. An empty list still calls execute() and walks whatever it
        // returns.
        for (IRequest req : newLaunchRequests) {
            IServerSession ucfSession = m_ucfSession;
            IRequest localRequest = req;
            JoinPoint jp = Factory.makeJP(tjpAddRequest, this, ucfSession,
                    localRequest);
            try {
                // Each traced call has three steps: Tracing's before advice, the call, then
                // afterReturning with the result. A failure goes to afterThrowing and is rethrown
                // unchanged, so tracing never swallows an error.
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                tjpAddRequest, jp);
                ucfSession.addRequest(localRequest);
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                null, tjpAddRequest, jp);
            } catch (Throwable throwable) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                throwable, tjpAddRequest, jp);
                // Rethrowing stops the loop, so requests after the failing one are not added and
                // execute() is not called.
                throw throwable;
            }
        }
        IServerSession ucfSession = m_ucfSession;
        // The join point captures the session as the target. The traced result is the iterator
        // over the request/response pairs.
        JoinPoint jp = Factory.makeJP(tjpExecute, this, ucfSession);
        IRequestResponseIterator reqRespIter;
        try {
            Tracing.aspectOf()
                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                            tjpExecute, jp);
            reqRespIter = ucfSession.execute();
            Tracing.aspectOf()
                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                            reqRespIter, tjpExecute, jp);
        } catch (Throwable throwable) {
            Tracing.aspectOf()
                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                            throwable, tjpExecute, jp);
            throw throwable;
        }
        // Walks the pairs until hasNext() is false. The method returns normally only if no pair
        // carries an error that leads to a notification.
        while (true) {
            IRequestResponseIterator localReqRespIter = reqRespIter;
            JoinPoint jp_0 = Factory.makeJP(tjpHasNext, this,
                    localReqRespIter);
            boolean hasNext;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                tjpHasNext, jp_0);
                hasNext = localReqRespIter.hasNext();
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                Conversions.booleanObject(hasNext), tjpHasNext,
                                jp_0);
            } catch (Throwable throwable) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                throwable, tjpHasNext, jp_0);
                throw throwable;
            }
            // When no pair produced a reportable error, the method ends here without notifying
            // anything.
            if (!hasNext)
                break;
            IRequestResponseIterator localReqRespIter_0 = reqRespIter;
            JoinPoint jp_1 = Factory.makeJP(tjpNext, this,
                    localReqRespIter_0);
            IRequestResponsePair reqRespPair;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                tjpNext, jp_1);
                reqRespPair = localReqRespIter_0.next();
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                reqRespPair, tjpNext, jp_1);
            } catch (Throwable throwable) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                throwable, tjpNext, jp_1);
                throw throwable;
            }
            IRequestResponsePair localReqRespPair = reqRespPair;
            JoinPoint jp_2 = Factory.makeJP(tjpGetResponse, this,
                    localReqRespPair);
            IResponse response;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                tjpGetResponse, jp_2);
                // Only the response half of each pair is read. The request half is not used here.
                response = localReqRespPair.getResponse();
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                response, tjpGetResponse, jp_2);
            } catch (Throwable throwable) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                throwable, tjpGetResponse, jp_2);
                throw throwable;
            }
            IResponse localResponse = response;
            IResponse localResponse_0 = localResponse;
            JoinPoint jp_3 = Factory.makeJP(tjpGetErrors, this,
                    localResponse_0);
            IResponseError[] errors;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                tjpGetErrors, jp_3);
                // Errors are checked in array order within a response, and responses in iterator
                // order, so the earliest matching error is the only one reported.
                errors = localResponse_0.getErrors();
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                errors, tjpGetErrors, jp_3);
            } catch (Throwable throwable) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                throwable, tjpGetErrors, jp_3);
                throw throwable;
            }
            // getErrors() must return a non-null array, since the enhanced for loop dereferences
            // it. An empty array moves on to the next pair.
            for (IResponseError error : errors) {
                IResponseError localError = error;
                JoinPoint jp_4 = Factory.makeJP(tjpGetCode, this,
                        localError);
                String code;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpGetCode, jp_4);
                    // getCode() must not return null, because equals is called on the result.
                    code = localError.getCode();
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    code, tjpGetCode, jp_4);
                } catch (Throwable throwable) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpGetCode, jp_4);
                    throw throwable;
                }
                // Classification: "UCF_E_SPECIFY_APPLICATION" goes straight to the specify branch
                // below. Any other code is tested against the native-error code next.
                if (!code.equals("UCF_E_SPECIFY_APPLICATION")) {
                    IResponseError localError_1 = error;
                    JoinPoint jp_11 = Factory.makeJP(tjpGetJniCode,
                            this, localError_1);
                    String jniCode;
                    try {
                        Tracing.aspectOf()
                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                        tjpGetJniCode, jp_11);
                        // This reads the same getCode() value again under a separate trace point,
                        // so a trace shows each comparison step on its own.
                        jniCode = localError_1.getCode();
                        Tracing.aspectOf()
                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                        jniCode, tjpGetJniCode, jp_11);
                    } catch (Throwable throwable) {
                        Tracing.aspectOf()
                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                        throwable, tjpGetJniCode, jp_11);
                        throw throwable;
                    }
                    // "UCF_E_JNI_NATIVE_ERROR" skips this block and falls through to the specify
                    // branch, so a native error is reported the same way as a specify-application
                    // error.
                    if (!jniCode.equals("UCF_E_JNI_NATIVE_ERROR")) {
                        IResponseError localError_2 = error;
                        JoinPoint jp_12 = Factory.makeJP(
                                tjpGetUnknownCode, this, localError_2);
                        String str;
                        try {
                            Tracing.aspectOf()
                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                            tjpGetUnknownCode, jp_12);
                            // getCode() is read a third time, under the unknown-code trace point.
                            str = localError_2.getCode();
                            Tracing.aspectOf()
                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                            str, tjpGetUnknownCode, jp_12);
                        } catch (Throwable throwable) {
                            Tracing.aspectOf()
                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                            throwable, tjpGetUnknownCode,
                                            jp_12);
                            throw throwable;
                        }
                        // Only this exact literal is handled as an unknown error; the comparison
                        // is case-sensitive. A code matching none of the three literals is
                        // ignored, and the loop moves to the next error.
                        if (str.equals("UCF_E_UNKOWN_ERROR")) {
                            IServerSession ucfSession_3 = m_ucfSession;
                            JoinPoint jp_13 = Factory.makeJP(
                                    tjpUnknownLocale, this, ucfSession_3);
                            Locale locale_1;
                            try {
                                Tracing.aspectOf()
                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                                tjpUnknownLocale, jp_13);
                                // Messages are localised for the client's locale, not the
                                // server's, so the text the user sees matches the client session.
                                locale_1 = ucfSession_3.getClientLocale();
                                Tracing.aspectOf()
                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                locale_1, tjpUnknownLocale,
                                                jp_13);
                            } catch (Throwable throwable) {
                                Tracing.aspectOf()
                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                                throwable, tjpUnknownLocale,
                                                jp_13);
                                throw throwable;
                            }
                            Locale locale_2 = locale_1;
                            JoinPoint jp_14 = Factory.makeJP(
                                    tjpUnknownBundle, this, null, locale_2);
                            IAggregateResourceBundle platformMsgs_1;
                            try {
                                Tracing.aspectOf()
                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                                tjpUnknownBundle, jp_14);
                                platformMsgs_1 = ServerFactory
                                        .getNotificationResourceBundle(locale_2);
                                Tracing.aspectOf()
                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                platformMsgs_1,
                                                tjpUnknownBundle, jp_14);
                            } catch (Throwable throwable) {
                                Tracing.aspectOf()
                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                                throwable, tjpUnknownBundle,
                                                jp_14);
                                throw throwable;
                            }
                            // The bundle's "UCF_E_INVALID_APPLICATION" entry gets exactly one
                            // argument, the error's own message. For example, a response message
                            // "app not found" is formatted into that entry's text.
                            String[] args_0 = new String[1];
                            IResponseError localError_3 = error;
                            JoinPoint jp_15 = Factory.makeJP(
                                    tjpUnknownMessage, this, localError_3);
                            String message_0;
                            try {
                                Tracing.aspectOf()
                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                                tjpUnknownMessage, jp_15);
                                message_0 = localError_3.getMessage();
                                Tracing.aspectOf()
                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                message_0, tjpUnknownMessage,
                                                jp_15);
                            } catch (Throwable throwable) {
                                Tracing.aspectOf()
                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                                throwable, tjpUnknownMessage,
                                                jp_15);
                                throw throwable;
                            }
                            args_0[0] = message_0;
                            String[] params_0 = args_0;
                            // errorStr first holds the resource key for formatting. It is later
                            // overwritten with the formatted text that is sent.
                            errorStr = "UCF_E_INVALID_APPLICATION";
                            IAggregateResourceBundle msgs_0 = platformMsgs_1;
                            JoinPoint jp_16 = Factory.makeJP(
                                    tjpUnknownFormat, this, msgs_0,
                                    errorStr, params_0);
                            String resourceString_1;
                            try {
                                Tracing.aspectOf()
                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                                tjpUnknownFormat, jp_16);
                                resourceString_1 = msgs_0
                                        .getFormattedString(
                                                errorStr, params_0);
                                Tracing.aspectOf()
                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                resourceString_1,
                                                tjpUnknownFormat, jp_16);
                            } catch (Throwable throwable) {
                                Tracing.aspectOf()
                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                                throwable, tjpUnknownFormat,
                                                jp_16);
                                throw throwable;
                            }
                            String resourceString_2 = resourceString_1;
                            IServerSession ucfSession_4 = m_ucfSession;
                            JoinPoint jp_17 = Factory.makeJP(
                                    tjpUnknownMonitor, this, ucfSession_4);
                            INotificationMonitor notificationMonitor_0;
                            try {
                                Tracing.aspectOf()
                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                                tjpUnknownMonitor, jp_17);
                                notificationMonitor_0 = ucfSession_4
                                        .getNotificationMonitor();
                                Tracing.aspectOf()
                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                notificationMonitor_0,
                                                tjpUnknownMonitor, jp_17);
                            } catch (Throwable throwable) {
                                Tracing.aspectOf()
                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                                throwable, tjpUnknownMonitor,
                                                jp_17);
                                throw throwable;
                            }
                            // From here errorStr holds the localised text, not the key. The code
                            // passed to notifyEvent stays the fixed "UCF_E_INVALID_APPLICATION".
                            errorStr = resourceString_2;
                            String[] noArgs_0 = null;
                            // This branch and the specify branch both use the same level value.
                            // Changing one without the other makes the two reports differ.
                            int level_0 = 4;
                            String msg_0 = errorStr;
                            String code_1 = "UCF_E_INVALID_APPLICATION";
                            INotificationMonitor notifMonitor_0 = notificationMonitor_0;
                            JoinPoint.StaticPart staticPart_0 = tjpUnknownNotify;
                            // These are the four notifyEvent arguments in call order, boxed for
                            // the join point so the trace records code, message, level and the
                            // null argument array.
                            Object[] objects_0 = new Object[4];
                            objects_0[0] = code_1;
                            objects_0[1] = msg_0;
                            objects_0[2] = Conversions.intObject(level_0);
                            objects_0[3] = noArgs_0;
                            JoinPoint jp_18 = Factory.makeJP(staticPart_0,
                                    this, notifMonitor_0, objects_0);
                            try {
                                Tracing.aspectOf()
                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                                tjpUnknownNotify, jp_18);
                                // The event result is passed only to tracing and is not inspected.
                                // Whatever the monitor returns, the method ends after this
                                // notification.
                                String eventResult_0 = notifMonitor_0.notifyEvent(
                                        code_1, msg_0, level_0, noArgs_0);
                                Tracing.aspectOf()
                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                eventResult_0, tjpUnknownNotify,
                                                jp_18);
                                // Returning here reports at most one error per call. Later errors
                                // and remaining pairs are not examined.
                                return;
                            } catch (Throwable throwable) {
                                Tracing.aspectOf()
                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                                throwable, tjpUnknownNotify,
                                                jp_18);
                                throw throwable;
                            }
                        }
                        // An error whose code matches none of the handled literals is skipped
                        // without any notification.
                        continue;
                    }
                }
                // Specify branch: reached for "UCF_E_SPECIFY_APPLICATION" and also for
                // "UCF_E_JNI_NATIVE_ERROR", both reported under the specify code.
                IServerSession ucfSession_1 = m_ucfSession;
                JoinPoint jp_5 = Factory.makeJP(tjpSpecifyLocale,
                        this, ucfSession_1);
                Locale locale;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpSpecifyLocale, jp_5);
                    locale = ucfSession_1.getClientLocale();
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    locale, tjpSpecifyLocale, jp_5);
                } catch (Throwable throwable) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpSpecifyLocale, jp_5);
                    throw throwable;
                }
                Locale locale_0 = locale;
                JoinPoint jp_6 = Factory.makeJP(tjpSpecifyBundle, this,
                        null, locale_0);
                IAggregateResourceBundle platformMsgs;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpSpecifyBundle, jp_6);
                    platformMsgs = ServerFactory
                            .getNotificationResourceBundle(locale_0);
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    platformMsgs, tjpSpecifyBundle, jp_6);
                } catch (Throwable throwable) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpSpecifyBundle, jp_6);
                    throw throwable;
                }
                // As in the unknown branch, one argument: the error's own message is substituted
                // into the "UCF_E_SPECIFY_APPLICATION" resource text.
                String[] args = new String[1];
                IResponseError localError_0 = error;
                JoinPoint jp_7 = Factory.makeJP(tjpSpecifyMessage,
                        this, localError_0);
                String message;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpSpecifyMessage, jp_7);
                    message = localError_0.getMessage();
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    message, tjpSpecifyMessage, jp_7);
                } catch (Throwable throwable) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpSpecifyMessage, jp_7);
                    throw throwable;
                }
                args[0] = message;
                String[] params = args;
                // errorStr is the lookup key here. It is replaced by the formatted text after the
                // monitor is fetched.
                errorStr = "UCF_E_SPECIFY_APPLICATION";
                IAggregateResourceBundle msgs = platformMsgs;
                JoinPoint jp_8 = Factory.makeJP(tjpSpecifyFormat,
                        this, msgs, errorStr, params);
                String resourceString;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpSpecifyFormat, jp_8);
                    resourceString = msgs.getFormattedString(
                            errorStr, params);
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    resourceString, tjpSpecifyFormat,
                                    jp_8);
                } catch (Throwable throwable) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpSpecifyFormat, jp_8);
                    throw throwable;
                }
                String resourceString_0 = resourceString;
                IServerSession ucfSession_2 = m_ucfSession;
                JoinPoint jp_9 = Factory.makeJP(tjpSpecifyMonitor,
                        this, ucfSession_2);
                INotificationMonitor notificationMonitor;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpSpecifyMonitor, jp_9);
                    notificationMonitor = ucfSession_2
                            .getNotificationMonitor();
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    notificationMonitor,
                                    tjpSpecifyMonitor, jp_9);
                } catch (Throwable throwable) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpSpecifyMonitor, jp_9);
                    throw throwable;
                }
                // The notified message is the localised text. The code stays
                // "UCF_E_SPECIFY_APPLICATION" even when the original error was a native error.
                errorStr = resourceString_0;
                String[] noArgs = null;
                int level = 4;
                String msg = errorStr;
                String code_0 = "UCF_E_SPECIFY_APPLICATION";
                INotificationMonitor notifMonitor = notificationMonitor;
                JoinPoint.StaticPart staticPart = tjpSpecifyNotify;
                // The boxed copies of notifyEvent's four arguments feed the trace record only. The
                // real call uses the unboxed values.
                Object[] objects = new Object[4];
                objects[0] = code_0;
                objects[1] = msg;
                objects[2] = Conversions.intObject(level);
                objects[3] = noArgs;
                JoinPoint jp_10 = Factory.makeJP(staticPart, this,
                        notifMonitor, objects);
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpSpecifyNotify, jp_10);
                    String eventResult = notifMonitor.notifyEvent(
                            code_0, msg, level, noArgs);
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    eventResult, tjpSpecifyNotify, jp_10);
                    // As in the unknown branch, the first reportable error ends the method, and
                    // later errors in this or later responses are not reported.
                    return;
                } catch (Throwable throwable) {
                    // A failing notifyEvent is traced and rethrown, so the caller sees the
                    // monitor's exception instead of a normal return.
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpSpecifyNotify, jp_10);
                    throw throwable;
                }
            }
        }
    }
}
