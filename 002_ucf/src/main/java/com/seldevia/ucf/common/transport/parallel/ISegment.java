/*
 * A byte range given by an offset and a length, plus a processed-length counter that can be set or
 * added to.
 */
package com.seldevia.ucf.common.transport.parallel;

public interface ISegment {
	
	public long getOffset();
	public long getLength();
	public void setOffset(long offset);
	public void setLength(long length);
	
	public long getProcessedLength();
	public void setProcessedLength(long processedLength);
	public void appendProcessedLength(long processedLength);
}
