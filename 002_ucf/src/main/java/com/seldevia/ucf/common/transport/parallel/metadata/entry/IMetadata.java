package com.seldevia.ucf.common.transport.parallel.metadata.entry;

import java.io.IOException;
import java.util.Iterator;

/**
 * Interface specifying the operations for the metadata for the parallel transfer.
 */
public interface IMetadata {

  /**
   * Returns the header containing an actual status of the file and other required global parameters.
   *
   * @return the header
   */
  public IMetadataHeader getHeader();

  /**
   * Returns iterator for segments containing in this metadata. The segments can be in any order
   * in terms of original file offset.
   *
   * @return an iterator for the segments
   */
  Iterator<MetadataSegment> getSegments();

  /**
   * Adds new segment to add to this metadata.
   *
   * @param segment the new segment
   */
  public void addSegment(MetadataSegment segment);

  /**
   * Returns the segment with specified offset. If no such segment exists then null is returned.
   *
   * @param offset original offset of the segment to return
   * @return the segment with the specified offset
   */
  MetadataSegment getSegment(long offset);

  /**
   * Persists the metadata.
   *
   * @throws IOException if the metadata cannot be written
   */
  void save() throws IOException;
}
