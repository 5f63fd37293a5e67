/*
 * Records where a segment lies in the original data and where its bytes lie in storage, each as an
 * offset and a length, and turns each pair into an inclusive byte range. The two-argument
 * constructor gives both pairs the same values, for a segment stored where it was. Equality and
 * the hash code use all four values.
 */
package com.seldevia.ucf.common.transport.parallel.metadata.entry;

import com.seldevia.ucf.common.transport.parallel.metadata.ByteRange;

/**
 * Class representing original and stored segments meta-data.
 *
 */
public class MetadataSegment {

  private final long m_originalOffset;

  private final int m_originalLength;

  private final long m_storedOffset;

  private final int m_storedLength;

  public MetadataSegment(final long originalOffset,
                         final int originalLength,
                         final long storedOffset,
                         final int storedLength) {
    m_originalOffset = originalOffset;
    m_originalLength = originalLength;
    m_storedOffset = storedOffset;
    m_storedLength = storedLength;
  }

  public MetadataSegment(final long offset, final int length) {
    // Passing the same offset and length twice makes the original and stored positions identical.
    this(offset, length, offset, length);
  }

  public long getOriginalOffset() {
    return m_originalOffset;
  }

  public int getOriginalLength() {
    return m_originalLength;
  }

  public long getOriginalByteEnd() {
    // The end is inclusive: offset 100 with length 10 gives 109, and length 0 gives 99, one below
    // the offset.
    return m_originalOffset + m_originalLength - 1;
  }

  public ByteRange getOriginalByteRange() {
    return new ByteRange(m_originalOffset, getOriginalByteEnd());
  }

  public long getStoredOffset() {
    return m_storedOffset;
  }

  public int getStoredLength() {
    return m_storedLength;
  }

  public long getStoredByteEnd() {
    return m_storedOffset + m_storedLength - 1;
  }

  /**
   * SegmentByteRange rejects an end below its start, so a stored length of 0 (end = offset - 1)
   * makes this call throw IllegalArgumentException.
   */
  public SegmentByteRange getStoredByteRange() {
    return new SegmentByteRange(m_storedOffset, getStoredByteEnd());
  }

  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final MetadataSegment that = (MetadataSegment)o;

    if (m_originalLength != that.m_originalLength) {
      return false;
    }
    if (m_originalOffset != that.m_originalOffset) {
      return false;
    }
    if (m_storedLength != that.m_storedLength) {
      return false;
    }
    if (m_storedOffset != that.m_storedOffset) {
      return false;
    }

    return true;
  }

  public int hashCode() {
    int result;
    // Each long's high 32 bits are folded into its low bits before the multiply-by-31 chain, so
    // the hash covers the same four fields as equals.
    result = (int)(m_originalOffset ^ (m_originalOffset >>> 32));
    result = 31 * result + m_originalLength;
    result = 31 * result + (int)(m_storedOffset ^ (m_storedOffset >>> 32));
    result = 31 * result + m_storedLength;
    return result;
  }

  public String toString() {
    return "MetadataSegment{" + "originalOffset=" + m_originalOffset + ", originalLength="
      + m_originalLength + ", storedOffset=" + m_storedOffset + ", storedLength=" + m_storedLength + '}';
  }
}
