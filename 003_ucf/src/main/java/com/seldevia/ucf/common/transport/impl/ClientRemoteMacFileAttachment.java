/*
 * Builds an upload attachment whose content is a single stream that joins a file's data part with
 * a separate resource-fork file, both read from local paths. The constructor stores the
 * resource-fork path, builds the combined stream and passes it to the inherited setData. getData
 * returns whatever getInputStream gives while it is non-null, and otherwise builds, stores and
 * returns a fresh combined stream. getCombinedInputStream opens FileContent for getLocation() and
 * for the resource-fork path, pairs them data-first and wraps the pair in a CombinedFileStream.
 * Every call is bracketed by Tracing before, after-returning and after-throwing hooks, each keyed
 * by a static join-point descriptor set up in the static block.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.IContent;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Client-side attachment that sends a file's data part and its resource fork as one combined stream.
 */
public class ClientRemoteMacFileAttachment extends ClientRemoteAttachment {
    /**
     * Path of the resource-fork file, set once in the constructor before any combined stream is
     * built, because getCombinedInputStream reads it.
     */
    private String m_resourceForkLocation;
    /**
     * Static join-point descriptors, one per traced call site: tjp_0 and tjp_1 belong to the
     * constructor, tjp_2 to tjp_5 to getData, and tjp_6 to tjp_10 to getCombinedInputStream. All
     * are assigned in the static initializer and passed to Factory.makeJP together with the
     * caller, the target and the arguments of each call.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    private static final JoinPoint.StaticPart ajc$tjp_1;
    private static final JoinPoint.StaticPart ajc$tjp_2;
    private static final JoinPoint.StaticPart ajc$tjp_3;
    private static final JoinPoint.StaticPart ajc$tjp_4;
    private static final JoinPoint.StaticPart ajc$tjp_5;
    private static final JoinPoint.StaticPart ajc$tjp_6;
    private static final JoinPoint.StaticPart ajc$tjp_7;
    private static final JoinPoint.StaticPart ajc$tjp_8;
    private static final JoinPoint.StaticPart ajc$tjp_9;
    private static final JoinPoint.StaticPart ajc$tjp_10;

    /**
     * Takes the parent's arguments plus resourceForkLocation, and throws IOException when the
     * combined stream cannot be built during construction.
     */
    public ClientRemoteMacFileAttachment(
            AttachmentSettings attachmentSettings,
            IProtocolFactory protocolTypeManager,
            Map<String, Boolean> currentFaultyUrls,
            IUnavailabilityNotifier unavailabilityNotifier,
            ILogger logger,
            String location,
            String resourceForkLocation,
            IProxyInfo proxyInfo) throws IOException {
        // Java requires this call first, so the inherited getLocation used by
        // getCombinedInputStream runs only after the parent is initialized.
        super(attachmentSettings, protocolTypeManager, currentFaultyUrls, unavailabilityNotifier, logger, location, proxyInfo);
        // The check runs only when assertions are enabled; with them off, a null path is stored
        // and handed on to FileContent unchecked.
        assert resourceForkLocation != null;
        // Must be assigned before getCombinedInputStream is called just below, because that method
        // reads this field.
        m_resourceForkLocation = resourceForkLocation;

        final InputStream dataStream;
        // Builds the runtime join point for the getCombinedInputStream call, with this instance as
        // both caller and target and with no arguments.
        JoinPoint joinpoint = Factory.makeJP(ClientRemoteMacFileAttachment.ajc$tjp_0, this, this);
        try {
            // Tracing sees the call before it runs and then sees either its result or the thrown
            // error, which is rethrown unchanged, so the constructor fails with the original
            // exception.
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ClientRemoteMacFileAttachment.ajc$tjp_0, joinpoint);
            // Opens both files now, so a missing data or resource-fork file makes construction
            // fail instead of a later read.
            InputStream inputStream = getCombinedInputStream();
            dataStream = inputStream;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(inputStream, ClientRemoteMacFileAttachment.ajc$tjp_0, joinpoint);
        } catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ClientRemoteMacFileAttachment.ajc$tjp_0, joinpoint);
            throw throwable;
        }

        InputStream inputstream = dataStream;
        // The join point carries the new stream as the single argument of setData.
        JoinPoint joinpoint1 = Factory.makeJP(ClientRemoteMacFileAttachment.ajc$tjp_1, this, this, dataStream);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ClientRemoteMacFileAttachment.ajc$tjp_1, joinpoint1);
            // Stores the stream built at construction through the inherited setData; getData below
            // checks getInputStream before it builds another.
            setData(inputstream);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ClientRemoteMacFileAttachment.ajc$tjp_1, joinpoint1);
        } catch (Throwable throwable1) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable1, ClientRemoteMacFileAttachment.ajc$tjp_1, joinpoint1);
            throw throwable1;
        }
    }

    /**
     * If getInputStream returns a non-null stream, that stream is returned untouched; on null, a
     * new combined stream is built from both stored paths, stored through setData and returned.
     */
    @Override
    public InputStream getData() throws TransportException {
        // An IOException from any step in this block, including opening either file, is caught
        // below and wrapped; other throwables pass straight through after tracing.
        try {
            InputStream inputstream;
            JoinPoint joinpoint = Factory.makeJP(ClientRemoteMacFileAttachment.ajc$tjp_2, this, this);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ClientRemoteMacFileAttachment.ajc$tjp_2, joinpoint);
                InputStream inputStream = getInputStream();
                inputstream = inputStream;
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(inputStream, ClientRemoteMacFileAttachment.ajc$tjp_2, joinpoint);
            } catch (Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ClientRemoteMacFileAttachment.ajc$tjp_2, joinpoint);
                throw throwable;
            }

            InputStream inputstream1 = inputstream;
            // A non-null stream returns early, so neither file is reopened and setData is not
            // called.
            if (inputstream1 != null)
                return inputstream1;

            InputStream inputstream2;
            JoinPoint joinpoint1 = Factory.makeJP(ClientRemoteMacFileAttachment.ajc$tjp_3, this, this);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ClientRemoteMacFileAttachment.ajc$tjp_3, joinpoint1);
                // Both files are opened again from their stored paths instead of reusing earlier
                // objects.
                InputStream inputStream1 = getCombinedInputStream();
                inputstream2 = inputStream1;
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(inputStream1, ClientRemoteMacFileAttachment.ajc$tjp_3, joinpoint1);
            } catch (Throwable throwable1) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable1, ClientRemoteMacFileAttachment.ajc$tjp_3, joinpoint1);
                throw throwable1;
            }

            inputstream1 = inputstream2;
            InputStream inputstream3 = inputstream1;
            JoinPoint joinpoint2 = Factory.makeJP(ClientRemoteMacFileAttachment.ajc$tjp_4, this, this, inputstream3);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ClientRemoteMacFileAttachment.ajc$tjp_4, joinpoint2);
                // Stores the new stream before returning it; if setData throws, nothing is
                // returned and the error is traced and rethrown.
                setData(inputstream3);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ClientRemoteMacFileAttachment.ajc$tjp_4, joinpoint2);
                return inputstream1;
            } catch (Throwable throwable2) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable2, ClientRemoteMacFileAttachment.ajc$tjp_4, joinpoint2);
                throw throwable2;
            }
        } catch (IOException e) {
            // Turns the checked IOException into the TransportException that the signature
            // declares; this constructor call is traced with a null target because it creates a
            // new object.
            TransportException transportException;
            JoinPoint joinpoint3 = Factory.makeJP(ClientRemoteMacFileAttachment.ajc$tjp_5, this, null, e);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ClientRemoteMacFileAttachment.ajc$tjp_5, joinpoint3);
                TransportException transportException1 = new TransportException(e);
                transportException = transportException1;
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(transportException1, ClientRemoteMacFileAttachment.ajc$tjp_5, joinpoint3);
            } catch (Throwable throwable3) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable3, ClientRemoteMacFileAttachment.ajc$tjp_5, joinpoint3);
                throw throwable3;
            }
            // Thrown only after the after-returning hook has seen the new exception object.
            throw transportException;
        }
    }

    /**
     * Builds one stream from two FileContent objects, the data file at getLocation() and the
     * resource-fork file at m_resourceForkLocation, opened in that order; any failure propagates
     * as thrown once tracing has seen it.
     */
    private InputStream getCombinedInputStream() throws IOException {
        String location;

        JoinPoint joinpoint = Factory.makeJP(ClientRemoteMacFileAttachment.ajc$tjp_6, this, this);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ClientRemoteMacFileAttachment.ajc$tjp_6, joinpoint);
            // The data-file path comes from the inherited getLocation.
            String s1 = getLocation();
            location = s1;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(s1, ClientRemoteMacFileAttachment.ajc$tjp_6, joinpoint);
        } catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ClientRemoteMacFileAttachment.ajc$tjp_6, joinpoint);
            throw throwable;
        }

        String location1 = location;
        JoinPoint joinpoint1 = Factory.makeJP(ClientRemoteMacFileAttachment.ajc$tjp_7, this, null, location1);
        FileContent filecontent;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ClientRemoteMacFileAttachment.ajc$tjp_7, joinpoint1);
            // The data file is opened first, so a failure here happens before the resource-fork
            // path is used at all.
            FileContent filecontent1 = new FileContent(location1);
            filecontent = filecontent1;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(filecontent1, ClientRemoteMacFileAttachment.ajc$tjp_7, joinpoint1);
        } catch (Throwable throwable1) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable1, ClientRemoteMacFileAttachment.ajc$tjp_7, joinpoint1);
            throw throwable1;
        }

        IContent data = filecontent;
        // The same local variable is reused to hold the resource-fork path for the second
        // FileContent.
        location1 = m_resourceForkLocation;
        JoinPoint joinpoint2 = Factory.makeJP(ClientRemoteMacFileAttachment.ajc$tjp_8, this, null, location1);
        FileContent filecontent1;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ClientRemoteMacFileAttachment.ajc$tjp_8, joinpoint2);
            FileContent filecontent2 = new FileContent(location1);
            filecontent1 = filecontent2;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(filecontent2, ClientRemoteMacFileAttachment.ajc$tjp_8, joinpoint2);
        } catch (Throwable throwable2) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable2, ClientRemoteMacFileAttachment.ajc$tjp_8, joinpoint2);
            throw throwable2;
        }

        IContent macInfo = filecontent1;
        JoinPoint joinpoint3 = Factory.makeJP(ClientRemoteMacFileAttachment.ajc$tjp_9, this, null, data, macInfo);
        Pair pair1;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ClientRemoteMacFileAttachment.ajc$tjp_9, joinpoint3);
            // The data part is first and the resource-fork part second, matching the data and
            // resource parameter names recorded for this constructor in the static block.
            Pair pair = new Pair(data, macInfo);
            pair1 = pair;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(pair, ClientRemoteMacFileAttachment.ajc$tjp_9, joinpoint3);
        } catch (Throwable throwable3) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable3, ClientRemoteMacFileAttachment.ajc$tjp_9, joinpoint3);
            throw throwable3;
        }

        Pair content = pair1;
        JoinPoint joinpoint4 = Factory.makeJP(ClientRemoteMacFileAttachment.ajc$tjp_10, this, null, content);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ClientRemoteMacFileAttachment.ajc$tjp_10, joinpoint4);
            // Per its recorded constructor signature, CombinedFileStream may throw IOException,
            // which reaches the caller after tracing.
            CombinedFileStream combinedfilestream = new CombinedFileStream(content);
            InputStream inputstream = combinedfilestream;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(combinedfilestream, ClientRemoteMacFileAttachment.ajc$tjp_10, joinpoint4);
            return inputstream;
        } catch (Throwable throwable4) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable4, ClientRemoteMacFileAttachment.ajc$tjp_10, joinpoint4);
            throw throwable4;
        }
    }

    /**
     * Throws any Throwable without declaring it: the unchecked cast to T lets a checked exception
     * escape where Java would otherwise require a catch or a throws clause, and the
     * RuntimeException return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs once when the class loads; since every descriptor is final, an exception here stops
        // class initialization.
        try {
            // Class.forName resolves this class by its own name for the descriptors, and its
            // checked ClassNotFoundException is one reason the block catches Throwable.
            Factory factory = new Factory("ClientRemoteMacFileAttachment.java", Class.forName("com.seldevia.ucf.common.transport.impl.ClientRemoteMacFileAttachment"));
            // Each descriptor pairs a join-point kind with an encoded signature string for the
            // traced call; tjp_0 and tjp_3 share one signature but stay separate because they mark
            // different call sites.
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("2-getCombinedInputStream-com.seldevia.ucf.common.transport.impl.ClientRemoteMacFileAttachment---java.io.IOException:-java.io.InputStream-"), 40);
            ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("1-setData-com.seldevia.ucf.common.transport.impl.ClientRemoteMacFileAttachment-java.io.InputStream:-in:--void-"), 40);
            ajc$tjp_10 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.CombinedFileStream-com.seldevia.ucf.common.util.Pair:-pair:-java.io.IOException:-"), 68);
            ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("14-getInputStream-com.seldevia.ucf.common.transport.impl.ClientRemoteMacFileAttachment----java.io.InputStream-"), 47);
            ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("2-getCombinedInputStream-com.seldevia.ucf.common.transport.impl.ClientRemoteMacFileAttachment---java.io.IOException:-java.io.InputStream-"), 50);
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("1-setData-com.seldevia.ucf.common.transport.impl.ClientRemoteMacFileAttachment-java.io.InputStream:-in:--void-"), 51);
            ajc$tjp_5 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportException-java.lang.Throwable:-rootCause:--"), 59);
            ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("1-getLocation-com.seldevia.ucf.common.transport.impl.ClientRemoteMacFileAttachment----java.lang.String-"), 65);
            ajc$tjp_7 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.FileContent-java.lang.String:-filePath:--"), 65);
            ajc$tjp_8 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.FileContent-java.lang.String:-filePath:--"), 66);
            ajc$tjp_9 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.util.Pair-java.lang.Object:java.lang.Object:-data:resource:--"), 67);
        } catch (Throwable throwable) {
            // Sends any failure up unchecked, so the static block needs no throws clause.
            throw rethrow$(throwable);
        }
    }
}
