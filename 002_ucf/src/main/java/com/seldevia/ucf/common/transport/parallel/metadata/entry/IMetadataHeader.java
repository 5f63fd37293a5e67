package com.seldevia.ucf.common.transport.parallel.metadata.entry;

import com.seldevia.ucf.common.transport.parallel.metadata.MetadataStatus;

/**
 * Uses -1 for an unknown content length and for a variable segment size. Callers must check for
 * negatives before using either value in arithmetic.
 */
public interface IMetadataHeader {

  /**
   * Returns overall status of the metadata.
   */
  public MetadataStatus getStatus();

  /**
   * Sets the overall status of the content. If whole content has been transferred successfully
   * then this status has to be set to {@code MetadataStatus#COMPLETE}.
   *
   * @param status new status of the metadata
   */
  public void setStatus(MetadataStatus status);

  /**
   * Returns the length of the whole file content (-1 if length is not known).
   *
   * @return length of the file
   */
  public long getContentLength();

  /**
   * Sets the length of the file.
   *
   * @param length length of the file
   */
  public void setContentLength(long length);

  /**
   * Returns the size of the single segment, or -1 if the size is variable (not set).
   *
   * @return the size of the segment
   */
  public int getSegmentSize();

  /**
   * Sets the size of the segment (it should be the same for all segments).
   *
   * @param segmentSize segment size
   */
  public void setSegmentSize(int segmentSize);
}
