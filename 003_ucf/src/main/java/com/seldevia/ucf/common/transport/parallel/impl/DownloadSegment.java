/*
 * Holds one byte range of a parallel download: its offset and length, the bytes processed so far,
 * the index of the URL in use, a failure count and the last failure cause. Length and
 * processed-byte changes are synchronized and mirrored into a shared progress command, so overall
 * progress follows every segment. A segment created from a parent records the length that parent
 * should shrink to, and applies it once through updateParent.
 */
package com.seldevia.ucf.common.transport.parallel.impl;

import com.seldevia.ucf.common.notification.IProgressNotificationCommand;
import com.seldevia.ucf.common.transport.parallel.BaseDownloadSegment;
import com.seldevia.ucf.common.transport.parallel.IDownloadSegment;

import java.io.InputStream;

public class DownloadSegment
extends BaseDownloadSegment {
    private long m_offset;
    private long m_length;
    private long m_processedLength;
    private int m_activeIndex;
    private int m_failureCount;
    /**
     * Volatile so that other threads see activation changes without taking the lock.
     */
    private volatile boolean m_isActive;
    private InputStream m_input;
    private IDownloadSegment m_parent;
    /**
     * Length that updateParent cuts the parent to; 0 when there is no parent.
     */
    private long m_parentLen;
    private boolean m_isParentUpdated;
    private boolean m_isFirstSegment;
    private Throwable m_causeOfFailure;
    private IProgressNotificationCommand m_notification;

    public DownloadSegment(long offset, long length, int activeIndex, IProgressNotificationCommand cmd, boolean isFirstSegment) {
        this(offset, length, activeIndex, null, 0, cmd, isFirstSegment);
    }

    public DownloadSegment(long offset, long length, int activeIndex, IDownloadSegment parent, long parentLen, IProgressNotificationCommand cmd, boolean isFirstSegment) {
        this.m_offset = offset;
        this.m_length = length;
        this.m_activeIndex = activeIndex;
        this.m_processedLength = 0;
        this.m_failureCount = 0;
        this.m_isActive = false;
        this.m_parent = parent;
        this.m_parentLen = parentLen;
        this.m_isParentUpdated = false;
        this.m_notification = cmd;
        this.m_isFirstSegment = isFirstSegment;
    }

    public long getOffset() {
        return this.m_offset;
    }

    public void setOffset(long offset) {
        this.m_offset = offset;
    }

    public synchronized long getLength() {
        return this.m_length;
    }

    /**
     * Shrinking below what was already processed removes the excess from overall progress: with
     * 500 processed and a new length of 300, 200 is deducted. The processed count itself is left
     * unchanged.
     */
    public synchronized void setLength(long length) {
        this.m_length = length;
        if (this.m_processedLength > this.m_length) {
            this.m_notification.deduceCurSize(this.m_processedLength - this.m_length);
        }
    }

    public synchronized long getProcessedLength() {
        return this.m_processedLength;
    }

    public synchronized void setProcessedLength(long length) {
        this.m_processedLength = length;
    }

    /**
     * Adds to both this segment's count and the shared progress, so the command passed at
     * construction must not be null.
     */
    public synchronized void appendProcessedLength(long append) {
        this.m_processedLength += append;
        this.m_notification.addCurSize(append);
    }

    public InputStream getInputStream() {
        return this.m_input;
    }

    public void setInputStream(InputStream in) {
        this.m_input = in;
    }

    public int getActiveUrlIndex() {
        return this.m_activeIndex;
    }

    public void incActiveUrlIndex() {
        ++this.m_activeIndex;
    }

    public int getFailureCount() {
        return this.m_failureCount;
    }

    public void resetFailureCount() {
        this.m_failureCount = 0;
    }

    public void incFailureCount() {
        ++this.m_failureCount;
    }

    public boolean isActive() {
        return this.m_isActive;
    }

    public void setActive(boolean isActive) {
        this.m_isActive = isActive;
    }

    /**
     * Truncates the parent at most once. Returns false when the parent has already processed past
     * the new length, for example parentLen 1000 with 1200 processed; the parent is then left
     * untouched and the update stays pending. Returns true when there is no parent or the update
     * has already been applied.
     */
    public boolean updateParent() {
        if (this.m_parent != null && !this.m_isParentUpdated) {
            long parentProcessed = this.m_parent.getProcessedLength();
            if (this.m_parentLen < parentProcessed) {
                return false;
            }
            this.m_parent.setLength(this.m_parentLen);
            this.m_isParentUpdated = true;
        }
        return true;
    }

    public boolean isFirstSegment() {
        return this.m_isFirstSegment;
    }

    public void setFirstSegment(boolean isFirstSegment) {
        this.m_isFirstSegment = isFirstSegment;
    }

    public void setCauseOfFailure(Throwable e) {
        this.m_causeOfFailure = e;
    }

    public Throwable getCauseOfFailure() {
        return this.m_causeOfFailure;
    }
}
