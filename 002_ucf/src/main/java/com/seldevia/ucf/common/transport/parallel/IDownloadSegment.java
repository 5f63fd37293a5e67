/*
 * Extends the offset, length and processed-length contract of a segment with the state a download
 * segment carries: its input stream, an active URL index that can be incremented, a failure
 * counter that can be incremented or reset, an active flag, a first-segment flag, and the
 * throwable recorded as the cause of failure.
 */
package com.seldevia.ucf.common.transport.parallel;

import java.io.InputStream;

public interface IDownloadSegment extends ISegment {
	
	public InputStream getInputStream();
	
	public int getActiveUrlIndex();
	public void incActiveUrlIndex();
	public int getFailureCount();
	public void resetFailureCount();
	public void incFailureCount();
	
	public boolean isActive();
	public void setActive(boolean isActive);
	
	public boolean updateParent();
	public boolean isFirstSegment();
	public void setFirstSegment(boolean value);
	
	public void setCauseOfFailure(Throwable anException);
	public Throwable getCauseOfFailure();
}
