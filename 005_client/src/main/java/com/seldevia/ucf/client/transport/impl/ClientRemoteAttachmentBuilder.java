/*
 * Builds and initialises a client-side remote attachment from the given settings. A null
 * resource-fork location yields a plain ClientRemoteAttachment, and any other value yields a
 * ClientRemoteMacFileAttachment. Either way, the new attachment is then initialised from the
 * settings' input stream. Each outside call is bracketed by before, after-returning and
 * after-throwing notices to the Tracing aspect, and any failure is rethrown unchanged. The static
 * StaticPart descriptors identify those calls and must be set up before the method first runs,
 * which class initialisation ensures.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.impl.AttachmentSettings;
import com.seldevia.ucf.common.transport.impl.ClientRemoteAttachment;
import com.seldevia.ucf.common.transport.impl.ClientRemoteMacFileAttachment;
import com.seldevia.ucf.common.transport.impl.IProtocolFactory;
import com.seldevia.ucf.common.transport.impl.IUnavailabilityNotifier;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClientRemoteAttachmentBuilder {
    public ClientRemoteAttachmentBuilder() {}

    /**
     * Returns only a fully initialised attachment: if construction, reading the stream or
     * initAttachment throws, nothing is returned and the exception reaches the caller unchanged.
     */
    public static ClientRemoteAttachment buildClientRemoteAttachment(AttachmentSettings settings, IProtocolFactory factory,
            Map<String, Boolean> currentFaultyUrls, IUnavailabilityNotifier notifier, ILogger logger, String fileLocation,
            String resourceForkFileLocation, IProxyInfo proxyInfo) throws IOException {
        // The logger is fetched from ClientFactory only for this method's own debug lines, and the
        // logger parameter is passed on untouched to the attachment constructors.
        JoinPoint loggerJoinPoint = Factory.makeJP(tjpGetLogger, null, null);
        ILogger clientLogger;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetLogger, loggerJoinPoint);
            clientLogger = ClientFactory.getLogger();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(clientLogger, tjpGetLogger, loggerJoinPoint);
        }
        catch(Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, tjpGetLogger, loggerJoinPoint);
            // Rethrowing the caught Throwable compiles because the try body can only throw what
            // the method already declares, so callers see the original exception type.
            throw throwable;
        }
        ClientRemoteAttachment attachment;
        // The branch rests only on nullness: resourceForkFileLocation == null picks the plain
        // attachment, while any non-null string, even an empty one, picks the Mac file variant
        // with eight constructor arguments instead of seven.
        if(resourceForkFileLocation == null) {
            // The join point carries the constructor arguments in declaration order so the aspect
            // can report them alongside tjpNewAttachment.
            JoinPoint joinpoint = Factory.makeJP(tjpNewAttachment, null, null, new Object[]{
                settings, factory, currentFaultyUrls, notifier, logger, fileLocation, proxyInfo
            });
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpNewAttachment, joinpoint);
                attachment = new ClientRemoteAttachment(settings, factory, currentFaultyUrls, notifier, logger, fileLocation, proxyInfo);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attachment, tjpNewAttachment, joinpoint);
            }
            catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, tjpNewAttachment, joinpoint);
                throw throwable;
            }
            // The debug line is written only after the constructor returned normally, since a
            // thrown exception leaves the method at the rethrow above.
            clientLogger.debug(ClientRemoteAttachmentBuilder.class, "Built ClientRemoteAttachment", null, null);
        } else {
            JoinPoint joinpoint1 = Factory.makeJP(tjpNewMacFileAttachment, null, null, new Object[]{
                settings, factory, currentFaultyUrls, notifier, logger, fileLocation, resourceForkFileLocation, proxyInfo
            });
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpNewMacFileAttachment, joinpoint1);
                attachment = new ClientRemoteMacFileAttachment(settings, factory, currentFaultyUrls, notifier, logger, fileLocation, resourceForkFileLocation, proxyInfo);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attachment, tjpNewMacFileAttachment, joinpoint1);
            }
            catch(Throwable throwable1) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable1, tjpNewMacFileAttachment, joinpoint1);
                throw throwable1;
            }
            clientLogger.debug(ClientRemoteAttachmentBuilder.class, "Built ClientRemoteMacFileAttachment", null, null);
        }
        // The settings object is the join point target here, because getInputStream is an instance
        // call on it rather than a static call like getLogger.
        JoinPoint streamJoinPoint = Factory.makeJP(tjpGetInputStream, null, settings);
        InputStream initStream;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetInputStream, streamJoinPoint);
            initStream = settings.getInputStream();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(initStream, tjpGetInputStream, streamJoinPoint);
        }
        catch(Throwable throwable2) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable2, tjpGetInputStream, streamJoinPoint);
            throw throwable2;
        }
        // Initialisation must follow construction, because initAttachment is called on the object
        // just built, and it consumes the stream fetched just above.
        JoinPoint initJoinPoint = Factory.makeJP(tjpInitAttachment, null, attachment, initStream);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpInitAttachment, initJoinPoint);
            attachment.initAttachment(initStream);
            // initAttachment returns void, so null is reported as its result to the
            // after-returning advice.
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpInitAttachment, initJoinPoint);
            return attachment;
        }
        catch(Throwable throwable3) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable3, tjpInitAttachment, initJoinPoint);
            throw throwable3;
        }
    }

    /**
     * Static descriptors, one per traced call site, shared by every invocation and filled once in
     * the static block below.
     */
    private static final JoinPoint.StaticPart tjpGetLogger;
    private static final JoinPoint.StaticPart tjpNewAttachment;
    private static final JoinPoint.StaticPart tjpNewMacFileAttachment;
    private static final JoinPoint.StaticPart tjpGetInputStream;
    private static final JoinPoint.StaticPart tjpInitAttachment;

    // Join point descriptors reported to the tracing aspect
    static {
        try {
            // Class.forName can throw a checked ClassNotFoundException, which is why the whole
            // block sits inside a try.
            Factory factory = new Factory("ClientRemoteAttachmentBuilder.java", Class.forName("com.seldevia.ucf.client.transport.impl.ClientRemoteAttachmentBuilder"));
            tjpGetLogger = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.client.ClientFactory----com.seldevia.ucf.common.logging.ILogger-"), 32);
            tjpNewAttachment = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.ClientRemoteAttachment-com.seldevia.ucf.common.transport.impl.AttachmentSettings:com.seldevia.ucf.common.transport.impl.IProtocolFactory:java.util.Map:com.seldevia.ucf.common.transport.impl.IUnavailabilityNotifier:com.seldevia.ucf.common.logging.ILogger:java.lang.String:com.seldevia.ucf.common.transport.IProxyInfo:-settings:factory:currentFaultyUrls:notifier:logger:fileLocation:proxyInfo:--"), 37);
            tjpNewMacFileAttachment = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.ClientRemoteMacFileAttachment-com.seldevia.ucf.common.transport.impl.AttachmentSettings:com.seldevia.ucf.common.transport.impl.IProtocolFactory:java.util.Map:com.seldevia.ucf.common.transport.impl.IUnavailabilityNotifier:com.seldevia.ucf.common.logging.ILogger:java.lang.String:java.lang.String:com.seldevia.ucf.common.transport.IProxyInfo:-settings:factory:currentFaultyUrls:notifier:logger:fileLocation:resourceForkFileLocation:proxyInfo:-java.io.IOException:-"), 42);
            tjpGetInputStream = factory.makeSJP("method-call", factory.makeMethodSig("1-getInputStream-com.seldevia.ucf.common.transport.impl.AttachmentSettings----java.io.InputStream-"), 46);
            tjpInitAttachment = factory.makeSJP("method-call", factory.makeMethodSig("1-initAttachment-com.seldevia.ucf.common.transport.impl.ClientRemoteAttachment-java.io.InputStream:-initStream:-java.io.IOException:-void-"), 46);
        } catch (Throwable throwable) {
            // A static initialiser cannot throw checked exceptions, so rethrow lets any throwable
            // pass without wrapping; the JVM then reports it as an ExceptionInInitializerError for
            // non-Error throwables.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the throw,
        // while at run time the original throwable escapes unchanged.
        throw (T) thrown;
    }
}
