/*
 * Declares the coordinator of a parallel file download. process returns a list of download
 * segments. Segments are moved between an active list, a failing queue of SegmentRecoveryInfo
 * entries, and failed and postponed segments through the add, remove and restart methods. A
 * counter of active segments is kept alongside the active list. addActiveSegment and
 * addFailingSegment throw InterruptedException, so they may block.
 */
package com.seldevia.ucf.common.transport.parallel;

import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.parallel.impl.SegmentRecoveryInfo;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public interface IParallelFileDownloadProcessor {

  public List<IDownloadSegment> process() throws TransportStreamException;

  public void addActiveSegment(IDownloadSegment seg) throws InterruptedException;

  public void removeActiveSegment(IDownloadSegment seg);

  public void addFailingSegment(IDownloadSegment seg) throws InterruptedException;

  public void incActiveSegmentCounter();

  public void decrActiveSegmentCounter();

  public boolean isNoActiveSegments();

  public void updateStatus();

  public List<IDownloadSegment> getActiveList();

  /**
   * A BlockingQueue lets threads that report failing segments and threads that recover them share
   * the queue.
   */
  public BlockingQueue<SegmentRecoveryInfo> getFailingQueue();
  
  public boolean increaseSegmentActiveUrlIndex(IDownloadSegment seg);
  
  public void addFailedSegment(final IDownloadSegment segment);
  
  public void restartFailingSegment(final IDownloadSegment segment);
  
  public boolean restartPostponedSegment();
  
  public void addPostponedSegment(final IDownloadSegment segment);
  
  public boolean tryNextUrl(final IDownloadSegment seg);
  
  public void updateSegmentStatus() throws IOException;
  
  public void allowSplitting();
  
  /**
   * Takes the segment together with the number of bytes it has processed so far, and returns a
   * boolean.
   */
  public boolean updateDownloadMode(final IDownloadSegment seg, long processedLength) throws IOException;
}
