/*
 * Runs a parallel download of a random byte array into a temporary file. It checks the written
 * bytes, the number of range requests, the file reference count and URL fail-over. RangeFactory
 * serves requested ranges from CONTENT with throttled reads and records every request as
 * offset+length@url. A dynamic proxy answers the attachment's length, URL list and failure marks
 * from an Attachment state object. download wires these together with a silent logger and a dummy
 * progress command, and returns the segments that failed.
 */
package com.seldevia.ucf.common.transport.parallel.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.notification.impl.DummyProgressNotificationCommand;
import com.seldevia.ucf.common.transport.IRemoteAttachment;
import com.seldevia.ucf.common.transport.parallel.BaseParallelStreamFactory;
import com.seldevia.ucf.common.transport.parallel.IDownloadSegment;
import com.seldevia.ucf.common.transport.parallel.io.stream.impl.RandomAccessFileReference;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Downloads an in-memory "remote" file through ParallelFileDownloadProcessor and
 * ProviderStreamBuilder. The stream factory serves byte ranges slowly, so the download has time
 * to split into several segments; URLs listed as broken refuse every connection.
 */
public class ParallelFileDownloadProcessorTest {

    /**
     * 307,323 bytes, which is a multiple of neither the 2048-byte read cap nor the 16 KB minimum
     * segment, so the last read and the last segment are short.
     */
    private static final byte[] CONTENT = new byte[300 * 1024 + 123];
    static {
        // A fixed seed gives the same content on every run.
        new Random(42).nextBytes(CONTENT);
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadsTheFileInSeveralSegments() throws Exception {
        RangeFactory factory = new RangeFactory();
        File file = tmp.newFile("content.bin");

        // Two URLs are available, and neither is broken here.
        List<IDownloadSegment> failed = download(factory, attachment(new Attachment(2)), file);

        assertTrue("failed: " + failed, failed.isEmpty());
        assertArrayEquals(CONTENT, Files.readAllBytes(file.toPath()));
        // More than one range request means the scheduler split the download.
        assertTrue("expected several segments, got " + factory.requests, factory.requests.size() > 1);
        // A count of zero means every segment released its handle on the target file.
        assertEquals(0, RandomAccessFileReference.getRefCount(file.getPath()));
    }

    @Test
    public void failingUrlFallsOverAndFailedSegmentsAreReturned() throws Exception {
        // URL 0 refuses connections: every segment moves on to URL 1 and the file is complete.
        RangeFactory factory = new RangeFactory(0);
        Attachment remote = new Attachment(2);
        File file = tmp.newFile("failover.bin");
        assertTrue(download(factory, attachment(remote), file).isEmpty());
        assertArrayEquals(CONTENT, Files.readAllBytes(file.toPath()));
        // URL 0 is marked as failed exactly once, even though several attempts may have been
        // refused.
        assertEquals(Arrays.asList(0), remote.markedAsFailed);
        // A request for the whole file from offset 0 on URL 1 shows that the first segment moved
        // over from URL 0.
        assertTrue(factory.requests.contains("0+" + CONTENT.length + "@1"));

        // Both URLs refuse: the segment is given up on the last URL, with the connection error.
        factory = new RangeFactory(0, 1);
        List<IDownloadSegment> failed = download(factory, attachment(new Attachment(2)), tmp.newFile("failed.bin"));
        assertEquals(1, failed.size());
        IDownloadSegment segment = failed.get(0);
        // Nothing was written, and the segment ended on index 1, the last URL, holding the
        // IOException thrown by createInputStream.
        assertEquals(0, segment.getProcessedLength());
        assertEquals(1, segment.getActiveUrlIndex());
        assertTrue(segment.getCauseOfFailure() instanceof IOException);
        // Requests are logged before the refusal, so refused attempts still appear.
        assertFalse(factory.requests.isEmpty());
    }

    private static List<IDownloadSegment> download(RangeFactory factory, IRemoteAttachment attachment, File file)
            throws Exception {
        // The builder is given the target path and the full content length up front.
        ProviderStreamBuilder builder = new ProviderStreamBuilder(file.getPath(), CONTENT.length);
        return new ParallelFileDownloadProcessor(attachment, factory, builder, new QuietLogger(),
                new DummyProgressNotificationCommand()).process();
    }

    /** Parallel settings: up to 4 streams of at least 16 KB, parallel at once, scheduler every 5 ms. */
    private static class RangeFactory extends BaseParallelStreamFactory {
        final List<String> requests = new CopyOnWriteArrayList<String>();
        private final Set<Integer> broken = new HashSet<Integer>();

        /**
         * Indexes of URLs whose every connection attempt throws.
         */
        RangeFactory(Integer... brokenUrls) {
            broken.addAll(Arrays.asList(brokenUrls));
        }

        public InputStream createInputStream(IRemoteAttachment ra, long offset, long length, int activeUrlIndex)
                throws IOException {
            // Recorded before the broken check, so refused attempts are logged as well.
            requests.add(offset + "+" + length + "@" + activeUrlIndex);
            if (broken.contains(activeUrlIndex)) {
                throw new IOException("Connection refused: URL " + activeUrlIndex);
            }
            // Clamps a range that runs past the end. For example, offset 300,000 with length
            // 16,384 gives end 307,323 and 7,323 bytes.
            int end = (int) Math.min(CONTENT.length, offset + length);
            return new ByteArrayInputStream(CONTENT, (int) offset, end - (int) offset) {
                @Override
                public synchronized int read(byte[] b, int off, int len) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that catching InterruptedException cleared.
                        Thread.currentThread().interrupt();
                    }
                    return super.read(b, off, Math.min(len, 2048));
                }
            };
        }

        public int getMaxNumberParallelDownloadStreams() { return 4; }
        public long getMinDownloadSegmentSize() { return 16 * 1024; }
        public long getMeasurementTimeInterval() { return 0; }
        public long getSingleThreadThroughput() { return 0; }
        public long getParallelSchedulerTimeInterval() { return 5; }
    }

    /** The attachment's state; only getLength, getUrls and markUrlAsFailed matter here. */
    private static class Attachment {
        /**
         * Copy-on-write lists let download threads append while the test thread reads them.
         */
        final List<String> urls = new CopyOnWriteArrayList<String>();
        final List<Integer> markedAsFailed = new CopyOnWriteArrayList<Integer>();

        Attachment(int urlCount) {
            for (int i = 0; i < urlCount; i++) {
                urls.add("http://acs" + i + ".example/content");
            }
        }
    }

    /**
     * Builds the attachment as a proxy. Methods not listed return false, 0 or null according to
     * their return type, because a proxy returning null for a primitive type would throw a
     * NullPointerException on unboxing.
     */
    private static IRemoteAttachment attachment(final Attachment state) {
        return (IRemoteAttachment) Proxy.newProxyInstance(IRemoteAttachment.class.getClassLoader(),
                new Class<?>[] {IRemoteAttachment.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                    // Boxed as a Long to match the declared long return; an Integer here would
                    // fail with a ClassCastException.
                    case "getLength": return (long) CONTENT.length;
                    case "getUrls": return state.urls;
                    case "markUrlAsFailed": state.markedAsFailed.add((Integer) args[0]); return null;
                    // Gives the proxy identity equality and a readable string.
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == args[0];
                    case "toString": return "RemoteAttachment" + state.urls;
                    default:
                        Class<?> type = method.getReturnType();
                        return type == boolean.class ? Boolean.FALSE : type == long.class ? Long.valueOf(0)
                                : type == int.class ? Integer.valueOf(0) : null;
                    }
                });
    }

    /**
     * Every level reports disabled and every call is ignored, keeping download logging out of test
     * output.
     */
    private static class QuietLogger implements ILogger {
        public void fatal(Object src, String msgId, String[] params, Throwable t) { }
        public void error(Object src, String msgId, String[] params, Throwable t) { }
        public void warn(Object src, String msgId, String[] params, Throwable t) { }
        public void info(Object src, String msgId, String[] params, Throwable t) { }
        public void debug(Object src, String msgId, String[] params, Throwable t) { }
        public void trace(Object src, String msgId, String[] params, Throwable t) { }
        public boolean isFatalEnabled(Object src) { return false; }
        public boolean isErrorEnabled(Object src) { return false; }
        public boolean isWarnEnabled(Object src) { return false; }
        public boolean isInfoEnabled(Object src) { return false; }
        public boolean isDebugEnabled(Object src) { return false; }
        public boolean isTraceEnabled(Object src) { return false; }
    }
}
