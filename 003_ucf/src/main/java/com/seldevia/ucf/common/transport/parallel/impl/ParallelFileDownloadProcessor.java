package com.seldevia.ucf.common.transport.parallel.impl;

import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.logging.impl.LoggingContext;
import com.seldevia.ucf.common.notification.IProgressNotificationCommand;
import com.seldevia.ucf.common.notification.impl.DummyProgressNotificationCommand;
import com.seldevia.ucf.common.transport.IRemoteAttachment;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.parallel.IDownloadSegment;
import com.seldevia.ucf.common.transport.parallel.IParallelFileDownloadProcessor;
import com.seldevia.ucf.common.transport.parallel.IParallelStreamFactory;
import com.seldevia.ucf.common.transport.parallel.IProviderStreamBuilder;
import com.seldevia.ucf.common.transport.parallel.ServerThrottleException;
import com.seldevia.ucf.common.transport.parallel.metadata.LateConnectionException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads one remote attachment as several byte-range segments read concurrently, each on its
 * own thread, and written into one file by the provider streams of the IProviderStreamBuilder.
 * <p>
 * The download starts with a single segment covering the whole content. That first segment
 * measures its throughput (updateDownloadMode); once the measurement interval has passed and a
 * single stream is slower than getSingleThreadThroughput, the download switches to parallel mode.
 * From then on updateSegmentStatus, run by the ParallelDownloadScheduler every
 * getParallelSchedulerTimeInterval and by each new connection, splits the active segment with the
 * most bytes left in two, up to getMaxNumberParallelDownloadStreams streams and never below
 * getMinDownloadSegmentSize bytes per part. A split segment takes over its parent's tail only
 * once it has connected (see RandomAccessNetworkInputStream), and the next split waits until that
 * connection attempt is over (allowSplitting, through
 * ParallelDownloadConnectionNotifier.operationFinished), so streams are added one at a time.
 * <p>
 * A split segment that stops before taking over its range (it could not connect, was throttled,
 * or connected too late) is dropped, because its parent still covers the range; a throttled one
 * also lowers the number of streams. Any other segment that fails goes to the failing queue: the
 * thread running process() restarts its remaining bytes on the same URL if the attempt had made
 * progress (at most MAX_RETRIES_PER_URL times per URL), otherwise on the next URL, and gives it
 * up once no URL is left. A segment the server throttles while others are running is postponed
 * and restarted when another segment finishes. process() returns once no segment is active, with
 * the segments that were given up.
 */
public class ParallelFileDownloadProcessor
    implements IParallelFileDownloadProcessor
{

    /**
     * A null notification is replaced by a DummyProgressNotificationCommand, because the segments
     * report their progress to it unconditionally.
     */
    public ParallelFileDownloadProcessor(IRemoteAttachment attachment, IParallelStreamFactory streamFactory, IProviderStreamBuilder builder, ILogger logger, IProgressNotificationCommand notification)
    {
        m_attachment = attachment;
        m_streamFactory = streamFactory;
        m_logger = logger;
        m_notification = notification != null ? notification : new DummyProgressNotificationCommand();
        m_segmentFactory = new SegmentFactory(streamFactory, new ParallelDownloadConnectionNotifier(this), builder);
        m_maxStreams = m_segmentFactory.getMaxNumberParallelDownloadStreams();
        // Clamped to 1, so that a setting of 0 or less still requires at least 2 bytes left before
        // a split, one for each half.
        m_minSegmentSize = Math.max(1L, m_segmentFactory.getMinDownloadSegmentSize());
        m_measurementInterval = streamFactory.getMeasurementTimeInterval();
        m_singleThreadThroughput = streamFactory.getSingleThreadThroughput();
        m_uid = LoggingContext.getInstance().getUid();
    }

    /**
     * Blocks until every segment has finished or been given up. An empty list means the whole
     * attachment was written. TransportStreamException is thrown when the first segment cannot be
     * set up (for example the target file cannot be opened) or the calling thread is interrupted.
     */
    public List<IDownloadSegment> process()
        throws TransportStreamException
    {
        long length = m_attachment.getLength();
        // For a length of 0 or less, nothing is downloaded and no threads are created.
        if (length <= 0)
        {
            return new ArrayList<IDownloadSegment>();
        }
        m_executor = Executors.newCachedThreadPool(new WorkerThreadFactory("segment"));
        m_scheduler = Executors.newSingleThreadScheduledExecutor(new WorkerThreadFactory("scheduler"));
        try
        {
            // The first segment covers the whole content from URL index 0 and has no parent. It is
            // flagged as first, so its worker measures throughput.
            IDownloadSegment first = m_segmentFactory.createDownloadSegment(m_attachment, 0L, length, 0, null, 0L, m_notification, true);
            startSegment(first);
            // With at most one stream, no scheduler runs and updateDownloadMode never switches
            // mode.
            if (m_maxStreams > 1)
            {
                long interval = m_streamFactory.getParallelSchedulerTimeInterval();
                // scheduleWithFixedDelay rejects a delay of 0 or less, so such a setting falls
                // back to 5 seconds.
                if (interval <= 0)
                {
                    interval = DEFAULT_SCHEDULER_INTERVAL;
                }
                m_scheduler.scheduleWithFixedDelay(new ParallelDownloadScheduler(this, m_logger), interval, interval, TimeUnit.MILLISECONDS);
            }
            waitForSegments();
        }
        catch (IOException e)
        {
            abort();
            throw new TransportStreamException(e);
        }
        catch (InterruptedException e)
        {
            abort();
            Thread.currentThread().interrupt();
            throw new TransportStreamException(e);
        }
        finally
        {
            // Stopping the scheduler keeps it from splitting after process() returns. The executor
            // is only shut down, so workers already running end on their own.
            m_scheduler.shutdownNow();
            m_executor.shutdown();
        }
        // The copy is made while holding the list's lock, so it sees no half-added entry.
        synchronized (m_failedList)
        {
            return new ArrayList<IDownloadSegment>(m_failedList);
        }
    }

    public void addActiveSegment(IDownloadSegment seg)
        throws InterruptedException
    {
        seg.setActive(true);
        m_activeList.add(seg);
    }

    public void removeActiveSegment(IDownloadSegment seg)
    {
        seg.setActive(false);
        m_activeList.remove(seg);
    }

    public void addFailingSegment(IDownloadSegment seg)
        throws InterruptedException
    {
        m_failingQueue.put(new SegmentRecoveryInfo(seg));
    }

    public void incActiveSegmentCounter()
    {
        m_activeSegmentCounter.incrementAndGet();
    }

    public void decrActiveSegmentCounter()
    {
        m_activeSegmentCounter.decrementAndGet();
    }

    public boolean isNoActiveSegments()
    {
        return m_activeSegmentCounter.get() <= 0;
    }

    /**
     * Wakes the thread running process(), so it looks at the failing queue and the active count.
     */
    public void updateStatus()
    {
        synchronized (m_lock)
        {
            m_lock.notifyAll();
        }
    }

    public List<IDownloadSegment> getActiveList()
    {
        return m_activeList;
    }

    public BlockingQueue<SegmentRecoveryInfo> getFailingQueue()
    {
        return m_failingQueue;
    }

    /**
     * Moves the segment to the next URL of the attachment; returns false, leaving the index on the
     * last URL, when there is none.
     */
    public boolean increaseSegmentActiveUrlIndex(IDownloadSegment seg)
    {
        List<String> urls = m_attachment.getUrls();
        int count = urls == null ? 0 : urls.size();
        // With no URLs, or when on the last one, there is no next index.
        if (seg.getActiveUrlIndex() + 1 >= count)
        {
            return false;
        }
        seg.incActiveUrlIndex();
        return true;
    }

    /**
     * Gives the segment up; it will be part of the list process() returns.
     */
    public void addFailedSegment(final IDownloadSegment segment)
    {
        m_failedList.add(segment);
        m_logger.error(this, "Download segment failed: offset {0}, length {1}, processed {2}, URL index {3}",
            new String[] {Long.toString(segment.getOffset()), Long.toString(segment.getLength()),
                Long.toString(segment.getProcessedLength()), Integer.toString(segment.getActiveUrlIndex())},
            segment.getCauseOfFailure());
    }

    /**
     * Starts a new segment for the bytes the given one has not processed, on the URL it now
     * selects. The new segment owns its range (it has no parent) and inherits the failure count
     * and cause. If it cannot be set up, the given segment is given up.
     */
    public void restartFailingSegment(final IDownloadSegment segment)
    {
        if (!restartSegment(segment))
        {
            addFailedSegment(segment);
        }
    }

    /**
     * Restarts the oldest postponed segment, if any; returns whether a segment was taken from the
     * postponed queue.
     */
    public boolean restartPostponedSegment()
    {
        IDownloadSegment segment = m_postponedQueue.poll();
        if (segment == null)
        {
            return false;
        }
        if (!restartSegment(segment))
        {
            addFailedSegment(segment);
        }
        return true;
    }

    public void addPostponedSegment(final IDownloadSegment segment)
    {
        m_postponedQueue.add(segment);
    }

    /**
     * Reports the segment's URL as failed to the attachment and restarts the segment on the next
     * URL; returns false when there is no next URL.
     */
    public boolean tryNextUrl(final IDownloadSegment seg)
    {
        markUrlAsFailed(seg.getActiveUrlIndex());
        if (!increaseSegmentActiveUrlIndex(seg))
        {
            return false;
        }
        // Reset before the restart copies the count, so the new URL gets a fresh retry budget.
        seg.resetFailureCount();
        restartFailingSegment(seg);
        return true;
    }

    /**
     * In parallel mode, and unless a split is still connecting, splits the active segment with the
     * most bytes left when fewer than the maximum number of streams are running. The new segment
     * gets the upper half of what is left and reads from its parent's URL.
     */
    public void updateSegmentStatus()
        throws IOException
    {
        synchronized (m_lock)
        {
            if (m_stopped || !m_isParallelMode || !m_isSplittingAllowed)
            {
                return;
            }
            // A postponed segment means the server refused another stream, so no split is made
            // until that segment has been restarted.
            if (m_activeSegmentCounter.get() >= m_maxStreams || !m_postponedQueue.isEmpty())
            {
                return;
            }
            IDownloadSegment candidate = null;
            long candidateRemaining = 0;
            for (IDownloadSegment seg : m_activeList)
            {
                long remaining = seg.getLength() - seg.getProcessedLength();
                if (seg.isActive() && remaining > candidateRemaining)
                {
                    candidate = seg;
                    candidateRemaining = remaining;
                }
            }
            // Both halves must hold at least m_minSegmentSize bytes. With a minimum of 1000, a
            // segment with 1999 bytes left is not split.
            if (candidate == null || candidateRemaining < 2 * m_minSegmentSize)
            {
                return;
            }
            // Splits what is left at its midpoint: the parent keeps the lower half, and the child,
            // starting at childOffset, gets the upper half plus any odd byte. Example: offset 0,
            // length 10001, 1000 processed gives remaining 9001, childOffset 5500, parentLen 5500
            // and childLen 4501.
            long childOffset = candidate.getOffset() + candidate.getProcessedLength() + candidateRemaining / 2;
            long parentLen = childOffset - candidate.getOffset();
            long childLen = candidate.getOffset() + candidate.getLength() - childOffset;
            // Blocks further splits until this child's connection attempt is over, and
            // allowSplitting lifts the block. It is restored below when creation fails, so one
            // failed split does not stop splitting for good.
            m_isSplittingAllowed = false;
            try
            {
                IDownloadSegment child = m_segmentFactory.createDownloadSegment(m_attachment, childOffset, childLen,
                    candidate.getActiveUrlIndex(), candidate, parentLen, m_notification, false);
                // Recorded before the worker starts, so segmentStopped always finds the parent.
                m_splitParents.put(child, candidate);
                startSegment(child);
            }
            catch (IOException e)
            {
                m_isSplittingAllowed = true;
                throw e;
            }
            catch (InterruptedException e)
            {
                m_isSplittingAllowed = true;
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
            if (m_logger.isDebugEnabled(this))
            {
                m_logger.debug(this, "Split segment at {0}: new segment {1}+{2}, {3} active",
                    new String[] {Long.toString(candidate.getOffset()), Long.toString(childOffset),
                        Long.toString(childLen), Integer.toString(m_activeSegmentCounter.get())}, null);
            }
        }
    }

    public void allowSplitting()
    {
        synchronized (m_lock)
        {
            m_isSplittingAllowed = true;
        }
    }

    /**
     * Called by the first segment as it reads. Once getMeasurementTimeInterval has passed since
     * the measurement started, compares the bytes per second of that window with
     * getSingleThreadThroughput: a slower stream (or a throughput setting of 0 or less) switches
     * the download to parallel mode and splits at once; a faster one starts a new window. Returns
     * true when the mode changed.
     */
    public boolean updateDownloadMode(final IDownloadSegment seg, long processedLength)
        throws IOException
    {
        synchronized (m_lock)
        {
            if (m_isParallelMode || m_maxStreams <= 1)
            {
                return false;
            }
            long now = System.currentTimeMillis();
            if (m_measurementStart < 0)
            {
                // The first call opens the window. A start below 0 means no window has been opened
                // yet.
                m_measurementStart = now;
                m_measurementBase = processedLength;
            }
            long elapsed = now - m_measurementStart;
            if (elapsed < m_measurementInterval)
            {
                return false;
            }
            if (m_singleThreadThroughput > 0)
            {
                long bytes = processedLength - m_measurementBase;
                // Bytes per second of the window: 3,000,000 bytes in 6000 ms give 500000. An
                // elapsed time of 0 can only occur when the interval is 0 or less, and it counts
                // as fast enough.
                long throughput = elapsed > 0 ? bytes * 1000L / elapsed : Long.MAX_VALUE;
                if (throughput >= m_singleThreadThroughput)
                {
                    m_measurementStart = now;
                    m_measurementBase = processedLength;
                    return false;
                }
            }
            m_isParallelMode = true;
        }
        if (m_logger.isDebugEnabled(this))
        {
            m_logger.debug(this, "Switching to parallel download after {0} bytes", new String[] {Long.toString(processedLength)}, null);
        }
        updateSegmentStatus();
        return true;
    }

    // Runs on the thread of process(): handles failing segments as they arrive and restarts a
    // postponed one when nothing else is active, until no segment is left.
    private void waitForSegments()
        throws InterruptedException
    {
        while (true)
        {
            SegmentRecoveryInfo info;
            synchronized (m_lock)
            {
                // Failing segments are handled before the active count is checked, so process()
                // never returns while one is queued.
                info = m_failingQueue.poll();
                if (info == null)
                {
                    if (!isNoActiveSegments())
                    {
                        // The wait is timed, so the queue and the count are checked again at least
                        // every WAIT_INTERVAL ms even without a notify.
                        m_lock.wait(WAIT_INTERVAL);
                        continue;
                    }
                    if (m_postponedQueue.isEmpty())
                    {
                        // Set under the lock before returning, so the scheduler makes no split
                        // once the wait has ended.
                        m_stopped = true;
                        return;
                    }
                }
            }
            if (info != null)
            {
                // Handled outside m_lock, so workers can report their own stops in the meantime.
                handleFailingSegment(info);
            }
            else
            {
                restartPostponedSegment();
            }
        }
    }

    private void handleFailingSegment(SegmentRecoveryInfo info)
    {
        IDownloadSegment seg = info.getSegment();
        // Split segments that never took over their range were dropped when they stopped. This
        // takes over the range if that has still not happened (the parent was cut lower by a
        // later split), or drops the segment if its parent has already read past the split point.
        if (!seg.updateParent())
        {
            return;
        }
        // The failing attempt had already read its whole range, so nothing is restarted.
        if (seg.getProcessedLength() >= seg.getLength())
        {
            return;
        }
        if (m_logger.isWarnEnabled(this))
        {
            m_logger.warn(this, "Download segment at {0} failed after {1} bytes on URL index {2}",
                new String[] {Long.toString(seg.getOffset()), Long.toString(seg.getProcessedLength()),
                    Integer.toString(seg.getActiveUrlIndex())}, seg.getCauseOfFailure());
        }
        if (seg.getProcessedLength() > 0 && info.getFailureCount() <= MAX_RETRIES_PER_URL)
        {
            // The connection broke after delivering data: the URL works, so try it again.
            restartFailingSegment(seg);
        }
        else if (!tryNextUrl(seg))
        {
            addFailedSegment(seg);
        }
    }

    // Starts a replacement for the unprocessed rest of the segment; false if it cannot be set up.
    private boolean restartSegment(IDownloadSegment segment)
    {
        long offset = segment.getOffset() + segment.getProcessedLength();
        long remaining = segment.getLength() - segment.getProcessedLength();
        if (remaining <= 0)
        {
            // Nothing left to read counts as success, so such a segment is not given up.
            return true;
        }
        try
        {
            IDownloadSegment next = m_segmentFactory.createDownloadSegment(m_attachment, offset, remaining,
                segment.getActiveUrlIndex(), null, 0L, m_notification, segment.isFirstSegment());
            // The failure count is carried over one increment at a time, so MAX_RETRIES_PER_URL
            // counts across restarts.
            for (int i = 0; i < segment.getFailureCount(); i++)
            {
                next.incFailureCount();
            }
            next.setCauseOfFailure(segment.getCauseOfFailure());
            startSegment(next);
            return true;
        }
        catch (IOException e)
        {
            segment.setCauseOfFailure(e);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            segment.setCauseOfFailure(e);
        }
        return false;
    }

    private void startSegment(IDownloadSegment seg)
        throws InterruptedException
    {
        // The segment is counted before its worker starts. Otherwise a worker that stops at once
        // could decrement first, and process() could see no active segments while this one still
        // runs.
        synchronized (m_lock)
        {
            addActiveSegment(seg);
            incActiveSegmentCounter();
        }
        try
        {
            m_executor.execute(new SegmentWorker(seg));
        }
        catch (RejectedExecutionException e)
        {
            // A rejected task never reaches segmentStopped, so the registration is undone here and
            // the segment's stream is closed before rethrowing.
            synchronized (m_lock)
            {
                removeActiveSegment(seg);
                decrActiveSegmentCounter();
            }
            closeQuietly(seg.getInputStream());
            throw e;
        }
    }

    // Called by a worker when its segment has stopped, whatever the outcome. Failing and
    // postponed segments are queued before the active count drops, so process() cannot see
    // "nothing active" while they are in flight.
    private void segmentStopped(IDownloadSegment seg, int outcome)
    {
        synchronized (m_lock)
        {
            removeActiveSegment(seg);
            // Called for every stopped segment, so m_splitParents keeps no entry once a worker has
            // ended.
            boolean leftToParent = isRangeStillWithParent(seg);
            try
            {
                if (leftToParent && outcome != OUTCOME_DONE)
                {
                    // A split segment that never took over its range: drop it, its parent keeps
                    // the range. A throttled one also shows that the server wants no more streams.
                    if (outcome == OUTCOME_THROTTLED)
                    {
                        // The counter still includes this segment until the finally block, so
                        // count minus one is the number of other streams. With 4 counted, the
                        // limit becomes 3, and it is never set below 1.
                        m_maxStreams = Math.max(1, m_activeSegmentCounter.get() - 1);
                    }
                    // Mapped to OUTCOME_LATE, which the switch below ignores, so nothing is queued
                    // or postponed.
                    outcome = OUTCOME_LATE;
                }
                switch (outcome)
                {
                case OUTCOME_DONE:
                    // The counter still includes this finished segment, so count <= max means a
                    // stream becomes free once it is decremented.
                    if (m_activeSegmentCounter.get() <= m_maxStreams)
                    {
                        restartPostponedSegment();
                    }
                    break;
                case OUTCOME_THROTTLED:
                    // More than one counted means other streams are still running. A segment
                    // throttled while it runs alone is treated as a failure instead.
                    if (m_activeSegmentCounter.get() > 1)
                    {
                        // The server allows no more streams than the others already use.
                        m_maxStreams = Math.max(1, m_activeSegmentCounter.get() - 1);
                        // A split segment whose parent has already read past the split point is
                        // dropped instead of postponed.
                        if (seg.updateParent())
                        {
                            addPostponedSegment(seg);
                        }
                    }
                    else
                    {
                        seg.incFailureCount();
                        addFailingSegment(seg);
                    }
                    break;
                case OUTCOME_FAILED:
                    addFailingSegment(seg);
                    break;
                default:
                    break;
                }
            }
            catch (InterruptedException e)
            {
                // If queueing is interrupted, the segment is given up rather than lost.
                Thread.currentThread().interrupt();
                seg.setCauseOfFailure(e);
                addFailedSegment(seg);
            }
            finally
            {
                decrActiveSegmentCounter();
                m_lock.notifyAll();
            }
        }
    }

    // Forgets the segment's split parent and tells whether the parent still extends past the
    // split point, i.e. the segment never took over its range. Later splits only shorten the
    // parent further by giving the rest, this range included, to a newer segment, so the range is
    // covered either way.
    private boolean isRangeStillWithParent(IDownloadSegment seg)
    {
        IDownloadSegment parent = m_splitParents.remove(seg);
        // True while the parent's end lies above the child's offset, meaning the parent has not
        // yet been cut back to the split point.
        return parent != null && parent.getOffset() + parent.getLength() > seg.getOffset();
    }

    private void markUrlAsFailed(int index)
    {
        synchronized (m_failedUrlIndexes)
        {
            // Each URL index is reported to the attachment only once, however many segments fail
            // on it.
            if (!m_failedUrlIndexes.add(Integer.valueOf(index)))
            {
                return;
            }
        }
        try
        {
            m_attachment.markUrlAsFailed(index);
        }
        catch (MalformedURLException e)
        {
            m_logger.warn(this, "Cannot mark URL {0} as failed", new String[] {Integer.toString(index)}, e);
        }
        catch (RuntimeException e)
        {
            m_logger.warn(this, "Cannot mark URL {0} as failed", new String[] {Integer.toString(index)}, e);
        }
    }

    // Stops all segments after the caller gave up waiting.
    private void abort()
    {
        synchronized (m_lock)
        {
            m_stopped = true;
        }
        // The copy-on-write list iterates over a snapshot without m_lock. Closing the streams ends
        // reads that are blocked.
        for (IDownloadSegment seg : m_activeList)
        {
            closeQuietly(seg.getInputStream());
        }
        if (m_executor != null)
        {
            m_executor.shutdownNow();
        }
    }

    private static void closeQuietly(InputStream in)
    {
        if (in != null)
        {
            try
            {
                in.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    /**
     * Reads one segment's provider stream to its end; the provider stream writes the file as a
     * side effect, so the bytes read here are only counted.
     */
    private class SegmentWorker implements Runnable
    {
        SegmentWorker(IDownloadSegment segment)
        {
            m_segment = segment;
        }

        public void run()
        {
            // Worker threads take the logging uid captured when the processor was built.
            LoggingContext.getInstance().setUid(m_uid);
            int outcome = OUTCOME_FAILED;
            InputStream in = m_segment.getInputStream();
            try
            {
                byte[] buffer = new byte[BUFFER_SIZE];
                int count;
                while (!m_stopped && (count = in.read(buffer)) != -1)
                {
                    // Counted bytes are capped at the segment length, so the processed length
                    // never exceeds it even if the stream returns more.
                    long room = m_segment.getLength() - m_segment.getProcessedLength();
                    if (count > 0 && room > 0)
                    {
                        m_segment.appendProcessedLength(Math.min(count, room));
                    }
                    // Only the first segment measures throughput and can switch the download to
                    // parallel mode.
                    if (m_segment.isFirstSegment())
                    {
                        updateDownloadMode(m_segment, m_segment.getProcessedLength());
                    }
                }
                if (m_stopped)
                {
                    // A stop counts as a failure, and the outcome still passes through
                    // segmentStopped.
                    throw new IOException("Download stopped");
                }
                // A stream that ends early is a failure, so the missing bytes are retried.
                if (m_segment.getProcessedLength() < m_segment.getLength())
                {
                    throw new EOFException("Remote content ended after " + m_segment.getProcessedLength()
                        + " of " + m_segment.getLength() + " bytes at offset " + m_segment.getOffset());
                }
                outcome = OUTCOME_DONE;
            }
            catch (LateConnectionException e)
            {
                outcome = OUTCOME_LATE;
            }
            catch (ServerThrottleException e)
            {
                m_segment.setCauseOfFailure(e);
                outcome = OUTCOME_THROTTLED;
            }
            catch (Throwable t)
            {
                // Any other error, unchecked ones included, counts as one failure of this range on
                // its URL.
                m_segment.setCauseOfFailure(t);
                m_segment.incFailureCount();
                outcome = OUTCOME_FAILED;
            }
            finally
            {
                // The stream is closed before segmentStopped, so a restart of the same range never
                // runs alongside this reader.
                closeQuietly(in);
                segmentStopped(m_segment, outcome);
            }
        }

        private final IDownloadSegment m_segment;
    }

    private static class WorkerThreadFactory implements ThreadFactory
    {
        WorkerThreadFactory(String kind)
        {
            m_prefix = "UCF-parallel-download-" + kind + "-";
        }

        public Thread newThread(Runnable r)
        {
            Thread thread = new Thread(r, m_prefix + m_count.incrementAndGet());
            // Daemon threads keep a hanging download from holding the JVM open.
            thread.setDaemon(true);
            return thread;
        }

        private final String m_prefix;
        private final AtomicInteger m_count = new AtomicInteger();
    }

    private static final int OUTCOME_DONE = 0;
    private static final int OUTCOME_FAILED = 1;
    private static final int OUTCOME_THROTTLED = 2;
    private static final int OUTCOME_LATE = 3;

    private static final int BUFFER_SIZE = 64 * 1024;
    private static final long WAIT_INTERVAL = 1000L;
    private static final long DEFAULT_SCHEDULER_INTERVAL = 5000L;
    /**
     * Failures of one byte range on one URL, counted across its restarts, after which the next
     * URL is tried even though the attempts delivered data.
     */
    private static final int MAX_RETRIES_PER_URL = 3;

    private final IRemoteAttachment m_attachment;
    private final IParallelStreamFactory m_streamFactory;
    private final ILogger m_logger;
    private final IProgressNotificationCommand m_notification;
    private final SegmentFactory m_segmentFactory;
    private final String m_uid;
    private final long m_minSegmentSize;
    private final long m_measurementInterval;
    private final long m_singleThreadThroughput;

    private final Object m_lock = new Object();
    private final List<IDownloadSegment> m_activeList = new CopyOnWriteArrayList<IDownloadSegment>();
    private final AtomicInteger m_activeSegmentCounter = new AtomicInteger();
    private final BlockingQueue<SegmentRecoveryInfo> m_failingQueue = new LinkedBlockingQueue<SegmentRecoveryInfo>();
    private final BlockingQueue<IDownloadSegment> m_postponedQueue = new LinkedBlockingQueue<IDownloadSegment>();
    private final List<IDownloadSegment> m_failedList = Collections.synchronizedList(new ArrayList<IDownloadSegment>());
    private final Set<Integer> m_failedUrlIndexes = new HashSet<Integer>();
    /**
     * Split segments whose connection outcome is not yet known, mapped to the segment they were
     * split from. Accessed under m_lock.
     */
    private final Map<IDownloadSegment, IDownloadSegment> m_splitParents = new IdentityHashMap<IDownloadSegment, IDownloadSegment>();

    /**
     * Not final, because it is lowered when the server throttles a stream.
     */
    private int m_maxStreams;
    private boolean m_isParallelMode;
    /**
     * True at start, so the first split when parallel mode begins is not blocked.
     */
    private boolean m_isSplittingAllowed = true;
    private volatile boolean m_stopped;
    private long m_measurementStart = -1;
    private long m_measurementBase;
    private ExecutorService m_executor;
    private ScheduledExecutorService m_scheduler;
}
