/*
 * Describes a span of bytes in a file as an immutable start and end offset, where a negative end
 * means the span runs to the end of the file. Every constructor passes through the two-argument
 * one, which rejects a negative start. equals and hashCode compare both offsets, so equal ranges
 * behave alike in sets and maps.
 */
package com.seldevia.ucf.common.transport.parallel.metadata;

/**
 * Specifies the range of bytes in a file. If end byte is less than 0 then the
 * range specifies from 'start' to the end of the file.
 */
public class ByteRange {
  /**
   * One shared range that covers the whole file, from byte 0 to the end.
   */
  public static final ByteRange[] ALL_BYTES_ARRAY = new ByteRange[] {new ByteRange()};
  private final long m_start;
  private final long m_end;

  public ByteRange() {
    this(0, -1);
  }

  public ByteRange(long start) {
    this(start, -1);
  }

  public ByteRange(long start, long end) {
    // Only start is checked. End is stored as given, so -1 or any other negative value reads as
    // end of file.
    if (start < 0)
      throw new IndexOutOfBoundsException("start < 0; start=" + start);
    m_start = start;
    m_end = end;
  }

  public long getStart() {
    return m_start;
  }

  public long getEnd() {
    return m_end;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ByteRange byteRange = (ByteRange) o;

    if (m_start != byteRange.m_start) return false;
    if (m_end != byteRange.m_end) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit start into an int the same way Long.hashCode does, then mixes in end the
    // same way.
    int result = (int) (m_start ^ (m_start >>> 32));
    result = 31 * result + (int) (m_end ^ (m_end >>> 32));
    return result;
  }

  @Override
  public String toString() {
    String end = m_end < 0 ? "end_of_the_file" : String.valueOf(m_end);
    return "ByteRange{" +
        "start=" + m_start +
        ", end=" + end +
        '}';
  }
}
