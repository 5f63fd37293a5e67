/*
 * An inclusive byte range that checks at construction that it is not reversed and that its length
 * fits in an int, so getSizeInt returns the length without overflow.
 */
package com.seldevia.ucf.common.transport.parallel.metadata.entry;

import com.seldevia.ucf.common.transport.parallel.metadata.ByteRange;

public class SegmentByteRange extends ByteRange {

  private final int m_length;

  public SegmentByteRange(final long start, final long end) {
    super(start, end);
    if (end < start) {
      throw new IllegalArgumentException("end < start; " + this);
    }
    // Start 0 and end 9 give a length of 10.
    final long length = end - start + 1;
    if (length > (long)Integer.MAX_VALUE) {
      throw new IllegalArgumentException("length > Integer.MAX_VALUE; " + this);
    }
    m_length = (int)length;
  }

  public int getSizeInt() {
    return m_length;
  }
}
