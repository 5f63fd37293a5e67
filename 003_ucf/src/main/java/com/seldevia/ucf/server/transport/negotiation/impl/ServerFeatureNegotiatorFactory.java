/*
 * Builds one set of server feature handlers from a configuration and hands that same map to every
 * negotiator it creates. getInstance makes the single factory lazily under the class lock. The
 * constructor creates a ServerChunkedEncodingHandler, a ServerChunkBufferSizeHandler and a
 * ServerChunkingDisableHandler in that order, asks each for its feature name and stores it in a
 * TreeMap under that name. create then passes the map to a new ServerFeatureNegotiator. Every
 * construction and getFeatureName call goes through the same tracing pattern: before advice,
 * afterReturning with the result, or afterThrowing followed by rethrowing the same exception.
 */
package com.seldevia.ucf.server.transport.negotiation.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.configuration.IConfiguration;

import java.util.Map;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The constructor is private, so getInstance is the only way to obtain a factory.
 */
public class ServerFeatureNegotiatorFactory {
    /**
     * Stays null until a construction succeeds; if the constructor throws, it remains null and the
     * next getInstance call tries again.
     */
    private static ServerFeatureNegotiatorFactory s_instance = null;

    /**
     * Being synchronized makes the null check and the assignment one step, so concurrent first
     * calls build only one factory. The configuration is used only on the call that builds the
     * factory; later calls ignore their argument and return the existing instance even if they
     * pass a different configuration.
     */
    public static synchronized ServerFeatureNegotiatorFactory getInstance(IConfiguration conf) {
        if (s_instance == null) {
            // A static method has no this, so the join point gets null for both this and target.
            JoinPoint point = Factory.makeJP(tjpFactoryCtor, null, null, conf);
            ServerFeatureNegotiatorFactory factory;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpFactoryCtor, point);
                factory = new ServerFeatureNegotiatorFactory(conf);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(factory, tjpFactoryCtor, point);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpFactoryCtor, point);
                throw e;
            }
            // Assigned only after the constructor and its tracing have returned, so a partly built
            // factory is never published.
            s_instance = factory;
        }

        return s_instance;
    }

    /**
     * Each call returns a new negotiator, but every one of them is given this factory's own map
     * object.
     */
    public ServerFeatureNegotiator create() {
        JoinPoint point = Factory.makeJP(tjpCreateNegotiatorCtor, this, null, m_featureHandlers);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpCreateNegotiatorCtor, point);
            ServerFeatureNegotiator negotiator = new ServerFeatureNegotiator(m_featureHandlers);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(negotiator, tjpCreateNegotiatorCtor, point);
            return negotiator;
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpCreateNegotiatorCtor, point);
            throw e;
        }
    }

    private ServerFeatureNegotiatorFactory(IConfiguration conf) {
        IServerFeatureHandler handler;
        JoinPoint point;
        String featureName;

        // One point variable is reused for all six traced steps; each makeJP call replaces it
        // before the next traced call.
        point = Factory.makeJP(tjpChunkedEncodingCtor, this, null, conf);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpChunkedEncodingCtor, point);
            handler = new ServerChunkedEncodingHandler(conf);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(handler, tjpChunkedEncodingCtor, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpChunkedEncodingCtor, point);
            throw e;
        }
        // getFeatureName is traced as its own call, with the handler recorded as the join point
        // target.
        point = Factory.makeJP(tjpChunkedEncodingFeatureName, this, handler);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpChunkedEncodingFeatureName, point);
            featureName = handler.getFeatureName();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(featureName, tjpChunkedEncodingFeatureName, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpChunkedEncodingFeatureName, point);
            throw e;
        }
        // The key is whatever name the handler reports; if two handlers report the same name, the
        // later put replaces the earlier handler and the map ends with fewer entries.
        m_featureHandlers.put(featureName, handler);

        point = Factory.makeJP(tjpChunkBufferSizeCtor, this, null, conf);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpChunkBufferSizeCtor, point);
            handler = new ServerChunkBufferSizeHandler(conf);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(handler, tjpChunkBufferSizeCtor, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpChunkBufferSizeCtor, point);
            throw e;
        }
        point = Factory.makeJP(tjpChunkBufferSizeFeatureName, this, handler);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpChunkBufferSizeFeatureName, point);
            featureName = handler.getFeatureName();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(featureName, tjpChunkBufferSizeFeatureName, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpChunkBufferSizeFeatureName, point);
            throw e;
        }
        m_featureHandlers.put(featureName, handler);

        point = Factory.makeJP(tjpChunkingDisableCtor, this, null, conf);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpChunkingDisableCtor, point);
            handler = new ServerChunkingDisableHandler(conf);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(handler, tjpChunkingDisableCtor, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpChunkingDisableCtor, point);
            throw e;
        }
        point = Factory.makeJP(tjpChunkingDisableFeatureName, this, handler);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpChunkingDisableFeatureName, point);
            featureName = handler.getFeatureName();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(featureName, tjpChunkingDisableFeatureName, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpChunkingDisableFeatureName, point);
            throw e;
        }
        // Within this class the constructor is the only code that adds to the map, so it holds at
        // most three handlers.
        m_featureHandlers.put(featureName, handler);
    }

    /**
     * Instance field initializers run before the constructor body, so the map exists before the
     * puts even though it is declared below them. A TreeMap keeps keys in ascending natural order,
     * so iteration is sorted by feature name, and a null name makes put throw
     * NullPointerException.
     */
    private Map m_featureHandlers = new TreeMap();

    /**
     * One static part per traced call site; the three getFeatureName parts share a signature but
     * are kept separate because each describes a different call site.
     */
    private static final JoinPoint.StaticPart tjpFactoryCtor;
    private static final JoinPoint.StaticPart tjpCreateNegotiatorCtor;
    private static final JoinPoint.StaticPart tjpChunkedEncodingCtor;
    private static final JoinPoint.StaticPart tjpChunkedEncodingFeatureName;
    private static final JoinPoint.StaticPart tjpChunkBufferSizeCtor;
    private static final JoinPoint.StaticPart tjpChunkBufferSizeFeatureName;
    private static final JoinPoint.StaticPart tjpChunkingDisableCtor;
    private static final JoinPoint.StaticPart tjpChunkingDisableFeatureName;

    static {
        Factory jpFactory;
        try {
            // Class.forName is a checked call; rethrow lets its failure leave the static block
            // unwrapped, so the class fails to initialize.
            jpFactory = new Factory("ServerFeatureNegotiatorFactory.java", Class.forName("com.seldevia.ucf.server.transport.negotiation.impl.ServerFeatureNegotiatorFactory"));
        } catch (Throwable e) {
            throw rethrow(e);
        }
        tjpFactoryCtor = jpFactory.makeSJP("constructor-call", jpFactory.makeConstructorSig("2--com.seldevia.ucf.server.transport.negotiation.impl.ServerFeatureNegotiatorFactory-com.seldevia.ucf.common.configuration.IConfiguration:-conf:--"), 22);
        tjpCreateNegotiatorCtor = jpFactory.makeSJP("constructor-call", jpFactory.makeConstructorSig("0--com.seldevia.ucf.server.transport.negotiation.impl.ServerFeatureNegotiator-java.util.Map:-featureHandlers:--"), 29);
        tjpChunkedEncodingCtor = jpFactory.makeSJP("constructor-call", jpFactory.makeConstructorSig("0--com.seldevia.ucf.server.transport.negotiation.impl.ServerChunkedEncodingHandler-com.seldevia.ucf.common.configuration.IConfiguration:-conf:--"), 36);
        tjpChunkedEncodingFeatureName = jpFactory.makeSJP("method-call", jpFactory.makeMethodSig("601-getFeatureName-com.seldevia.ucf.server.transport.negotiation.impl.IServerFeatureHandler----java.lang.String-"), 37);
        tjpChunkBufferSizeCtor = jpFactory.makeSJP("constructor-call", jpFactory.makeConstructorSig("0--com.seldevia.ucf.server.transport.negotiation.impl.ServerChunkBufferSizeHandler-com.seldevia.ucf.common.configuration.IConfiguration:-conf:--"), 39);
        tjpChunkBufferSizeFeatureName = jpFactory.makeSJP("method-call", jpFactory.makeMethodSig("601-getFeatureName-com.seldevia.ucf.server.transport.negotiation.impl.IServerFeatureHandler----java.lang.String-"), 40);
        tjpChunkingDisableCtor = jpFactory.makeSJP("constructor-call", jpFactory.makeConstructorSig("1--com.seldevia.ucf.server.transport.negotiation.impl.ServerChunkingDisableHandler-com.seldevia.ucf.common.configuration.IConfiguration:-conf:--"), 42);
        tjpChunkingDisableFeatureName = jpFactory.makeSJP("method-call", jpFactory.makeMethodSig("601-getFeatureName-com.seldevia.ucf.server.transport.negotiation.impl.IServerFeatureHandler----java.lang.String-"), 43);
    }

    // Rethrows any throwable as is, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast tests nothing at run time, so the exception reaches the static block's
        // caller unchanged.
        throw (T) thrown;
    }
}
