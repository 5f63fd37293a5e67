/*
 * Provides two ways of shipping client logs. One marks the client session so its log is sent to
 * the server later. The other sends LogAggregator's entry for a given uid and session id straight
 * away. The session call is bracketed by Tracing advice; its join point carries the boolean
 * argument in boxed form.
 */
package com.seldevia.ucf.client.logging.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.transport.IClientSession;

import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LogAggregatorUtils {

    public static void sendLogPostponed(IClientSession clientSession) {
        boolean sendLog = true;
        // Conversions.booleanObject boxes the flag so the join point can hold it as an argument
        // object.
        JoinPoint jp = Factory.makeJP(JP_SET_SEND_LOG, null, clientSession, Conversions.booleanObject(sendLog));
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(JP_SET_SEND_LOG, jp);
            clientSession.setSendLogToServer(sendLog);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, JP_SET_SEND_LOG, jp);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, JP_SET_SEND_LOG, jp);
            throw e;
        }
    }

    public static void sendLogImmediately(String uid, String sessionId) throws IOException {
        LogAggregator logAggregator = LogAggregator.getInstance();
        // Sends whatever records the shared aggregator holds for this key at the time of the call;
        // IOException from the submission propagates.
        logAggregator.sendLog(uid, sessionId);
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final JoinPoint.StaticPart JP_SET_SEND_LOG;

    static {
        try {
            // Builds the single join-point static part at class load; a failure is rethrown
            // unchanged and class initialization fails.
            Factory factory = new Factory("LogAggregatorUtils.java", Class.forName("com.seldevia.ucf.client.logging.impl.LogAggregatorUtils"));
            JP_SET_SEND_LOG = factory.makeSJP("method-call", factory.makeMethodSig("601-setSendLogToServer-com.seldevia.ucf.client.transport.IClientSession-boolean:-arg0:--void-"), 22);
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
}
