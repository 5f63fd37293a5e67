package com.seldevia.ucf.common.transport.parallel.metadata.entry;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Metadata extends BaseMetadata {

  private final MetadataHeader m_header;
  /**
   * Keyed by each segment's original offset, so there is at most one segment per offset.
   */
  private final Map<Long, MetadataSegment> m_segments;

  public Metadata() {
    m_header = new MetadataHeader();
    m_segments = new HashMap<Long, MetadataSegment>();
  }

  /**
   * Returns the concrete MetadataHeader, so callers can reach set and getKeyId without a cast.
   */
  public MetadataHeader getHeader() {
    return m_header;
  }

  /**
   * Returns iterator for segments containing in this metadata. The segments can be in any order
   * in terms of original file offset.
   *
   * @return an iterator for the segments
   */
  public Iterator<MetadataSegment> getSegments() {
    // HashMap keeps no order, so segments come back in no particular offset order.
    return m_segments.values().iterator();
  }

  /**
   * Returns the segment with specified offset. If no such segment exists then null is returned.
   *
   * @param offset original offset of the segment to return
   * @return the segment with the specified offset
   */
  public MetadataSegment getSegment(long offset) {
    return m_segments.get(offset);
  }

  /**
   * Adds new segment to add to this metadata.
   *
   * @param segment the new segment
   */
  public void addSegment(MetadataSegment segment) {
    // The segment must not be null, since its offset is read first. A segment whose offset is
    // already present replaces the earlier one.
    m_segments.put(segment.getOriginalOffset(), segment);
  }

  /**
   * This metadata is kept in memory only, so this method does nothing.
   */
  public void save() throws IOException {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Metadata that = (Metadata) o;

    if (!m_segments.equals(that.m_segments)) return false;
    if (!m_header.equals(that.m_header)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = m_header.hashCode();
    result = 31 * result + m_segments.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "Metadata{" +
        "header=" + m_header +
        ", segments=" + m_segments +
        '}';
  }
}
