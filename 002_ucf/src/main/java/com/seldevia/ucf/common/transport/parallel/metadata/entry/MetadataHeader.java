/*
 * Holds the mutable header of a parallel-transfer metadata record: status, total content length,
 * segment size and key id. A new header starts as PARTIAL, with length and segment size of -1 and
 * no key id. set() replaces all four values at once through the individual setters. isSimpleFile
 * reports a finished transfer that has no key id, and equals and hashCode cover all four fields.
 */
package com.seldevia.ucf.common.transport.parallel.metadata.entry;

import com.seldevia.ucf.common.transport.parallel.metadata.MetadataStatus;

public class MetadataHeader extends BaseMetadataHeader{
  private MetadataStatus m_status;
  private long m_contentLength;
  private int m_segmentSize;
  private String m_keyId;

  /**
   * Package-private, so headers are created inside this package, as Metadata does for each new
   * instance.
   */
  MetadataHeader() {
    set(MetadataStatus.PARTIAL, -1, -1, null);
  }

  public void set(MetadataStatus status, long length, int segmentSize, String keyId) {
    setStatus(status);
    setContentLength(length);
    setSegmentSize(segmentSize);
    setKeyId(keyId);
  }

  public boolean isSimpleFile() {
    // True only for COMPLETE with a null key id. A COMPLETE header with any key id, or any PARTIAL
    // header, gives false.
    return m_status == MetadataStatus.COMPLETE && m_keyId == null;
  }

  public MetadataStatus getStatus() {
    return m_status;
  }

  public void setStatus(MetadataStatus status) {
    m_status = status;
  }

  public long getContentLength() {
    return m_contentLength;
  }

  public void setContentLength(long length) {
    m_contentLength = length;
  }

  public int getSegmentSize() {
    return m_segmentSize;
  }

  public void setSegmentSize(int segmentSize) {
    m_segmentSize = segmentSize;
  }

  public String getKeyId() {
    return m_keyId;
  }

  public void setKeyId(String keyId) {
    m_keyId = keyId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MetadataHeader that = (MetadataHeader) o;

    if (m_segmentSize != that.m_segmentSize) return false;
    if (m_contentLength != that.m_contentLength) return false;
    if (m_status != that.m_status) return false;
    //noinspection RedundantIfStatement
    if (m_keyId != null ? !m_keyId.equals(that.m_keyId) : that.m_keyId != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Needs a non-null status, because setStatus stores whatever value it is given.
    int result = m_status.hashCode();
    // Folds the 64-bit length into an int, the same way Long.hashCode does.
    result = 31 * result + (int) (m_contentLength ^ (m_contentLength >>> 32));
    result = 31 * result + m_segmentSize;
    result = 31 * result + (m_keyId != null ? m_keyId.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MetadataHeader{" +
        "fileStatus=" + m_status +
        ", contentLength=" + m_contentLength +
        ", segmentSize=" + m_segmentSize +
        ", keyId='" + m_keyId + '\'' +
        '}';
  }
}
