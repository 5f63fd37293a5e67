package com.seldevia.ucf.common.transport;

import com.seldevia.ucf.common.transport.parallel.ISegment;

import java.io.IOException;

/**
 * Description.

 *    An interface for the worker objects to be associated with the segment objects.
 * The worker objects are sent to a remote end for processing and return their own
 * results. 
 */

public interface IWorker
{
  /**
   * Runs the task and returns the resulting segment.
   */
  public ISegment performTask() throws IOException,
                                       TransportStreamException;
}
