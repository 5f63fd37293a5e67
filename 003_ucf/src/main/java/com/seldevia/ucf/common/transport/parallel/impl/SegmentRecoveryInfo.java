package com.seldevia.ucf.common.transport.parallel.impl;

import com.seldevia.ucf.common.transport.parallel.IDownloadSegment;

/**
 * Entry of the failing queue: a segment that stopped with an error, together with when that
 * happened and how many times the segment had failed by then.
 */
public class SegmentRecoveryInfo
{

    public SegmentRecoveryInfo(IDownloadSegment segment)
    {
        // The failure time is the moment this entry is created.
        this(segment, System.currentTimeMillis());
    }

    public SegmentRecoveryInfo(IDownloadSegment segment, long failureTime)
    {
        m_segment = segment;
        m_failureTime = failureTime;
        // Copied now, so later failures of the segment do not change this entry's count.
        m_failureCount = segment.getFailureCount();
    }

    public IDownloadSegment getSegment()
    {
        return m_segment;
    }

    /**
     * Milliseconds since the epoch, as System.currentTimeMillis.
     */
    public long getFailureTime()
    {
        return m_failureTime;
    }

    /**
     * The segment's failure count when it was queued, this failure included.
     */
    public int getFailureCount()
    {
        return m_failureCount;
    }

    public String toString()
    {
        // Offset, length, processed length and URL index are the segment's current values;
        // failures and time are the ones recorded when the entry was created.
        return "SegmentRecoveryInfo{offset=" + m_segment.getOffset() + ", length=" + m_segment.getLength()
            + ", processed=" + m_segment.getProcessedLength() + ", urlIndex=" + m_segment.getActiveUrlIndex()
            + ", failures=" + m_failureCount + ", time=" + m_failureTime + '}';
    }

    private final IDownloadSegment m_segment;
    private final long m_failureTime;
    private final int m_failureCount;
}
