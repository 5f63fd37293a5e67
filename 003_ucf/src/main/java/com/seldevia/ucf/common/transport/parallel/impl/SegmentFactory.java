/*
 * Builds download segments for a parallel transfer and passes on the stream factory's limits,
 * reporting each outward call to the Tracing aspect. A segment is built in a fixed order. First
 * comes the DownloadSegment. Next comes a RandomAccessNetworkInputStream that reads the attachment
 * for that segment. The builder then wraps a provider stream around it at the segment's offset,
 * and that stream is set back onto the segment. The three collaborators given to the constructor
 * are kept for the factory's lifetime and shared by every segment it makes, while the static
 * join-point descriptions are built once at class load and reused by every call.
 */
package com.seldevia.ucf.common.transport.parallel.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.notification.IProgressNotificationCommand;
import com.seldevia.ucf.common.transport.IRemoteAttachment;
import com.seldevia.ucf.common.transport.parallel.IConnectionNotifier;
import com.seldevia.ucf.common.transport.parallel.IDownloadSegment;
import com.seldevia.ucf.common.transport.parallel.IParallelStreamFactory;
import com.seldevia.ucf.common.transport.parallel.IProviderStreamBuilder;
import com.seldevia.ucf.common.transport.parallel.io.stream.impl.RandomAccessNetworkInputStream;

import java.io.IOException;
import java.io.InputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds no per-segment state, so one factory can serve every segment of a download; each call
 * builds a new segment and stream.
 */
public class SegmentFactory
{

    /**
     * Stores the collaborators as given, without null checks. A null builder fails on the first
     * segment creation and a null stream factory fails on the first limit query, while the
     * notifier is only handed to streams of non-first segments.
     */
    public SegmentFactory(IParallelStreamFactory factory, IConnectionNotifier notifier, IProviderStreamBuilder builder)
    {
        m_streamFactory = factory;
        m_notifier = notifier;
        m_builder = builder;
    }

    // Every call below is reported to the Tracing aspect before, after returning and after throwing.
    public IDownloadSegment createDownloadSegment(IRemoteAttachment attachment, long offset, int urlIndex, IDownloadSegment parent, long parentLen, IProgressNotificationCommand notification, boolean isFirstSegment)
        throws IOException
    {
        // The attachment is the call target and getLength takes no arguments, so only the target
        // goes into this join point.
        JoinPoint lengthPoint = Factory.makeJP(getLengthJp, this, attachment);
        long length;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getLengthJp, lengthPoint);
            // This total length is passed straight through as the segment length, not reduced by
            // the offset. For example, offset 4096 on a 10000-byte attachment still yields a
            // segment of length 10000.
            length = attachment.getLength();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(length), getLengthJp, lengthPoint);
        }
        catch (Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, getLengthJp, lengthPoint);
            // The same throwable is rethrown after the aspect is told, so the caller sees the
            // original IOException or runtime failure.
            throw throwable;
        }
        // Arguments are boxed in parameter order so the aspect sees the values the overload
        // receives.
        Object[] args = new Object[] {
            attachment, Conversions.longObject(offset), Conversions.longObject(length), Conversions.intObject(urlIndex), parent, Conversions.longObject(parentLen), notification, Conversions.booleanObject(isFirstSegment)
        };
        // This is a call on the same object, so this is both caller and target of the join point.
        JoinPoint createPoint = Factory.makeJP(createSegmentCallJp, this, this, args);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(createSegmentCallJp, createPoint);
            // Delegates to the overload taking an explicit length, which does all of the
            // construction.
            IDownloadSegment segment = createDownloadSegment(attachment, offset, length, urlIndex, parent, parentLen, notification, isFirstSegment);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(segment, createSegmentCallJp, createPoint);
            return segment;
        }
        catch (Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, createSegmentCallJp, createPoint);
            throw throwable;
        }
    }

    /**
     * Builds one segment with an explicit offset and length and wires its input stream. Any
     * failure along the way propagates after being reported, and a segment or stream already built
     * by then is not returned to the caller.
     */
    public IDownloadSegment createDownloadSegment(IRemoteAttachment attachment, long offset, long length, int urlIndex, IDownloadSegment parent, long parentLen, IProgressNotificationCommand notification, boolean isFirstSegment)
        throws IOException
    {
        Object[] segmentArgs = new Object[] {
            Conversions.longObject(offset), Conversions.longObject(length), Conversions.intObject(urlIndex), parent, Conversions.longObject(parentLen), notification, Conversions.booleanObject(isFirstSegment)
        };
        // A constructor call has no target object yet, so null fills that position of the join
        // point.
        JoinPoint segmentPoint = Factory.makeJP(downloadSegmentCtorJp, this, null, segmentArgs);
        DownloadSegment downloadsegment;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(downloadSegmentCtorJp, segmentPoint);
            // The segment is built before its stream because the stream constructor needs it; the
            // stream is attached afterwards through setInputStream, which breaks the mutual
            // dependency.
            downloadsegment = new DownloadSegment(offset, length, urlIndex, parent, parentLen, notification, isFirstSegment);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(downloadsegment, downloadSegmentCtorJp, segmentPoint);
        }
        catch (Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, downloadSegmentCtorJp, segmentPoint);
            throw throwable;
        }
        Object obj;
        // Only this flag chooses the notifier. The first segment's stream gets null, and every
        // later segment's stream gets the shared m_notifier.
        if (isFirstSegment)
        {
            Object[] streamArgs = new Object[] {
                m_streamFactory, attachment, downloadsegment, null
            };
            JoinPoint streamPoint = Factory.makeJP(firstStreamCtorJp, this, null, streamArgs);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(firstStreamCtorJp, streamPoint);
                // The cast types the null literal as IConnectionNotifier so it binds to that
                // constructor parameter.
                obj = new RandomAccessNetworkInputStream(m_streamFactory, attachment, downloadsegment, (IConnectionNotifier)null);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(obj, firstStreamCtorJp, streamPoint);
            }
            catch (Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, firstStreamCtorJp, streamPoint);
                throw throwable;
            }
        } else
        {
            Object[] streamArgs = new Object[] {
                m_streamFactory, attachment, downloadsegment, m_notifier
            };
            JoinPoint streamPoint = Factory.makeJP(otherStreamCtorJp, this, null, streamArgs);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(otherStreamCtorJp, streamPoint);
                // Every non-first segment shares the one notifier given to this factory's
                // constructor.
                obj = new RandomAccessNetworkInputStream(m_streamFactory, attachment, downloadsegment, m_notifier);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(obj, otherStreamCtorJp, streamPoint);
            }
            catch (Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, otherStreamCtorJp, streamPoint);
                throw throwable;
            }
        }
        // Copied to a local so the same builder instance serves as both join-point target and call
        // receiver.
        IProviderStreamBuilder builder = m_builder;
        // The offset and the random-access stream are the call's arguments and the builder is its
        // target.
        JoinPoint providerPoint = Factory.makeJP(getProviderStreamJp, this, builder, Conversions.longObject(offset), obj);
        java.io.InputStream inputstream;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getProviderStreamJp, providerPoint);
            // The builder gets the segment's offset and the random-access stream and returns the
            // stream the segment will read from. The cast relies on RandomAccessNetworkInputStream
            // being an IRandomAccessInputStream, or a ClassCastException is thrown here.
            inputstream = builder.getProviderInputStream(offset, ((com.seldevia.ucf.common.transport.parallel.io.stream.IRandomAccessInputStream) (obj)));
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(inputstream, getProviderStreamJp, providerPoint);
        }
        catch (Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, getProviderStreamJp, providerPoint);
            throw throwable;
        }
        JoinPoint setStreamPoint = Factory.makeJP(setInputStreamJp, this, downloadsegment, inputstream);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setInputStreamJp, setStreamPoint);
            // Until this call the new segment holds no input stream, so it must not be returned
            // before this step.
            downloadsegment.setInputStream(inputstream);
            // setInputStream returns nothing, so null is reported as the result.
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, setInputStreamJp, setStreamPoint);
            return downloadsegment;
        }
        catch (Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, setInputStreamJp, setStreamPoint);
            throw throwable;
        }
    }

    /**
     * Returns the stream factory's limit unchanged, traced like the other calls. Nothing is
     * cached, so each call asks the factory again.
     */
    public int getMaxNumberParallelDownloadStreams()
    {
        IParallelStreamFactory streamFactory = m_streamFactory;
        JoinPoint point = Factory.makeJP(getMaxStreamsJp, this, streamFactory);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getMaxStreamsJp, point);
            int i = streamFactory.getMaxNumberParallelDownloadStreams();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(i), getMaxStreamsJp, point);
            return i;
        }
        catch (Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, getMaxStreamsJp, point);
            throw throwable;
        }
    }

    /**
     * Same forwarding as the stream-count query, for the smallest segment size the stream factory
     * reports; it is also read afresh on each call.
     */
    public long getMinDownloadSegmentSize()
    {
        IParallelStreamFactory streamFactory = m_streamFactory;
        JoinPoint point = Factory.makeJP(getMinSizeJp, this, streamFactory);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getMinSizeJp, point);
            long l = streamFactory.getMinDownloadSegmentSize();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(l), getMinSizeJp, point);
            return l;
        }
        catch (Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, getMinSizeJp, point);
            throw throwable;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast lets the static initializer rethrow a checked throwable such as
        // ClassNotFoundException without wrapping it.
        throw (T) thrown;
    }

    /**
     * Set once by the constructor and only read afterwards, shared by every segment and stream
     * this factory creates.
     */
    private IParallelStreamFactory m_streamFactory;
    private IConnectionNotifier m_notifier;
    private IProviderStreamBuilder m_builder;
    /**
     * Static descriptions of each traced call site, built once in the static block and combined
     * with runtime caller, target and arguments by Factory.makeJP on every call.
     */
    private static final org.aspectj.lang.JoinPoint.StaticPart getLengthJp;
    private static final org.aspectj.lang.JoinPoint.StaticPart createSegmentCallJp;
    private static final org.aspectj.lang.JoinPoint.StaticPart downloadSegmentCtorJp;
    /**
     * The first-segment and later-segment stream constructions have identical signatures but
     * separate static parts, so the two call sites are reported apart.
     */
    private static final org.aspectj.lang.JoinPoint.StaticPart firstStreamCtorJp;
    private static final org.aspectj.lang.JoinPoint.StaticPart otherStreamCtorJp;
    private static final org.aspectj.lang.JoinPoint.StaticPart getProviderStreamJp;
    private static final org.aspectj.lang.JoinPoint.StaticPart setInputStreamJp;
    private static final org.aspectj.lang.JoinPoint.StaticPart getMaxStreamsJp;
    private static final org.aspectj.lang.JoinPoint.StaticPart getMinSizeJp;

    static 
    {
        try
        {
            // Class.forName names this class itself. If that lookup or any signature parse fails,
            // the class fails to initialize and no instance can be created.
            Factory factory = new Factory("SegmentFactory.java", Class.forName("com.seldevia.ucf.common.transport.parallel.impl.SegmentFactory"));
            getLengthJp = factory.makeSJP("method-call", factory.makeMethodSig("601-getLength-com.seldevia.ucf.common.transport.IRemoteAttachment----long-"), 34);
            createSegmentCallJp = factory.makeSJP("method-call", factory.makeMethodSig("1-createDownloadSegment-com.seldevia.ucf.common.transport.parallel.impl.SegmentFactory-com.seldevia.ucf.common.transport.IRemoteAttachment:long:long:int:com.seldevia.ucf.common.transport.parallel.IDownloadSegment:long:com.seldevia.ucf.common.notification.IProgressNotificationCommand:boolean:-attachment:offset:length:urlIndex:parent:parentLen:notification:isFirstSegment:-java.io.IOException:-com.seldevia.ucf.common.transport.parallel.IDownloadSegment-"), 34);
            downloadSegmentCtorJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.parallel.impl.DownloadSegment-long:long:int:com.seldevia.ucf.common.transport.parallel.IDownloadSegment:long:com.seldevia.ucf.common.notification.IProgressNotificationCommand:boolean:-offset:length:activeIndex:parent:parentLen:notification:isFirstSegment:--"), 41);
            firstStreamCtorJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.parallel.io.stream.impl.RandomAccessNetworkInputStream-com.seldevia.ucf.common.transport.parallel.IStreamFactory:com.seldevia.ucf.common.transport.IRemoteAttachment:com.seldevia.ucf.common.transport.parallel.IDownloadSegment:com.seldevia.ucf.common.transport.parallel.IConnectionNotifier:-factory:attachment:segment:notifier:--"), 44);
            otherStreamCtorJp = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.parallel.io.stream.impl.RandomAccessNetworkInputStream-com.seldevia.ucf.common.transport.parallel.IStreamFactory:com.seldevia.ucf.common.transport.IRemoteAttachment:com.seldevia.ucf.common.transport.parallel.IDownloadSegment:com.seldevia.ucf.common.transport.parallel.IConnectionNotifier:-factory:attachment:segment:notifier:--"), 46);
            getProviderStreamJp = factory.makeSJP("method-call", factory.makeMethodSig("601-getProviderInputStream-com.seldevia.ucf.common.transport.parallel.IProviderStreamBuilder-long:com.seldevia.ucf.common.transport.parallel.io.stream.IRandomAccessInputStream:-arg0:arg1:-java.io.IOException:-java.io.InputStream-"), 48);
            setInputStreamJp = factory.makeSJP("method-call", factory.makeMethodSig("1-setInputStream-com.seldevia.ucf.common.transport.parallel.impl.DownloadSegment-java.io.InputStream:-in:--void-"), 50);
            getMaxStreamsJp = factory.makeSJP("method-call", factory.makeMethodSig("601-getMaxNumberParallelDownloadStreams-com.seldevia.ucf.common.transport.parallel.IParallelStreamFactory----int-"), 56);
            getMinSizeJp = factory.makeSJP("method-call", factory.makeMethodSig("601-getMinDownloadSegmentSize-com.seldevia.ucf.common.transport.parallel.IParallelStreamFactory----long-"), 61);
        }
        catch (Throwable throwable)
        {
            // rethrow never returns. The throw statement marks the block as ending abruptly, so
            // the final static fields need no assignment on this path.
            throw rethrow(throwable);
        }
    }
}
