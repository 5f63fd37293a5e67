/*
 * Builds the server's reply to a feature request by giving one argument object and one response
 * list to every registered handler in turn, then turning the filled list into a string. Each step
 * (creating the arguments, calling a handler, building the string) runs inside the same tracing
 * pattern. The Tracing aspect is told before the step, after it returns with its result, or after
 * it throws, and the exception is then rethrown unchanged.
 */
package com.seldevia.ucf.server.transport.negotiation.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.negotiation.impl.FeatureNegotiator;
import com.seldevia.ucf.server.transport.impl.ServerSession;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Server side feature negotiator.
 * This class negotiates all features between the client and server.
 *
 * @see com.seldevia.ucf.common.transport.negotiation.impl.FeatureNegotiator
 */
public class ServerFeatureNegotiator extends FeatureNegotiator {
    /**
     * Construct a server feature negotiator with a collection of feature handlers.
     *
     * @param featureHandlers the collection of feature handlers.
     */
    ServerFeatureNegotiator(Map featureHandlers) {
        // Package-private, so only code in this package, such as the factory, can create
        // negotiators.
        super(featureHandlers);
    }

    /**
     * Negotiate all features.  It returns a response containing all the negotiated features.
     *
     * @param command           the command
     * @param featuresString    the requested features
     * @param serverSession     the server session
     * @return the response string built from the negotiated features
     * @throws TransportException if a feature handler fails
     */
    public String negotiateFeatures(String command, String featuresString, ServerSession serverSession) throws TransportException {
        // A single list is created before any handler runs so that every handler adds to the same
        // list, in the map's iteration order.
        List responses = new LinkedList();
        // The join point carries this negotiator and the three incoming arguments so the tracing
        // advice can report them.
        JoinPoint ctorPoint = Factory.makeJP(tjpNegotiatorCtor, this, null, new Object[] {command, featuresString, serverSession});
        ServerSessionNegotiationArgs args;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpNegotiatorCtor, ctorPoint);
            // Built once per call and reused by every handler, so all handlers see the same
            // command, feature string and session.
            args = new ServerSessionNegotiationArgs(command, featuresString, serverSession);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, tjpNegotiatorCtor, ctorPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpNegotiatorCtor, ctorPoint);
            throw e;
        }
        // Only the map's values are used here; the keys play no part in negotiation.
        Iterator iterator = m_featureHandlers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            // The cast sits outside the traced block, so a value that is not an
            // IServerFeatureHandler throws ClassCastException before any tracing for that handler.
            IServerFeatureHandler handler = (IServerFeatureHandler) entry.getValue();
            JoinPoint negotiatePoint = Factory.makeJP(tjpNegotiateFeature, this, handler, args, responses);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpNegotiateFeature, negotiatePoint);
                handler.negotiateFeature(args, responses);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpNegotiateFeature, negotiatePoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpNegotiateFeature, negotiatePoint);
                // A failing handler ends the loop: later handlers are skipped and no response
                // string is built.
                throw e;
            }
        }

        JoinPoint buildPoint = Factory.makeJP(tjpBuildResponseString, this, this, responses);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpBuildResponseString, buildPoint);
            String response = buildResponseString(responses);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response, tjpBuildResponseString, buildPoint);
            return response;
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpBuildResponseString, buildPoint);
            throw e;
        }
    }

    /**
     * Set once in the static block; every call to negotiateFeatures pairs them with that call's
     * values in a fresh JoinPoint.
     */
    private static final JoinPoint.StaticPart tjpNegotiatorCtor;
    private static final JoinPoint.StaticPart tjpNegotiateFeature;
    private static final JoinPoint.StaticPart tjpBuildResponseString;

    static {
        Factory jpFactory;
        try {
            jpFactory = new Factory("ServerFeatureNegotiator.java", Class.forName("com.seldevia.ucf.server.transport.negotiation.impl.ServerFeatureNegotiator"));
        } catch (Throwable e) {
            // Declaring a RuntimeException return lets 'throw rethrow(e)' count as always
            // throwing, so the final fields below are definitely assigned.
            throw rethrow(e);
        }
        tjpNegotiatorCtor = jpFactory.makeSJP("constructor-call", jpFactory.makeConstructorSig("1--com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs-java.lang.String:java.lang.String:com.seldevia.ucf.server.transport.impl.ServerSession:-command:featuresString:serverSession:--"), 30);
        tjpNegotiateFeature = jpFactory.makeSJP("method-call", jpFactory.makeMethodSig("601-negotiateFeature-com.seldevia.ucf.server.transport.negotiation.impl.IServerFeatureHandler-com.seldevia.ucf.server.transport.negotiation.impl.ServerSessionNegotiationArgs:java.util.List:-arg0:arg1:-com.seldevia.ucf.common.transport.TransportException:-void-"), 38);
        tjpBuildResponseString = jpFactory.makeSJP("method-call", jpFactory.makeMethodSig("4-buildResponseString-com.seldevia.ucf.server.transport.negotiation.impl.ServerFeatureNegotiator-java.util.List:-responses:--java.lang.String-"), 41);
    }

    // Rethrows any throwable as is, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing; T is inferred as RuntimeException at the
        // call site, so a checked exception from Class.forName escapes without a throws clause.
        throw (T) thrown;
    }
}
