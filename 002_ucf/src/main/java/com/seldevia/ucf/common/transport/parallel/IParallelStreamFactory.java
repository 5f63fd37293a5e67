/*
 * Adds the tuning values read by a parallel download to stream creation: a stream count limit, a
 * minimum segment size, measurement and scheduler intervals, and single-thread throughput.
 */
package com.seldevia.ucf.common.transport.parallel;

public interface IParallelStreamFactory extends IStreamFactory {
	
	public int getMaxNumberParallelDownloadStreams();
	public long getMinDownloadSegmentSize();
	public long getMeasurementTimeInterval();
	public long getSingleThreadThroughput();
	public long getParallelSchedulerTimeInterval();
}
