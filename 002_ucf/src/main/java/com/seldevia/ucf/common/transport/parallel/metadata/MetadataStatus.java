package com.seldevia.ucf.common.transport.parallel.metadata;

/**
 * State of a parallel download's metadata: PARTIAL while segments are still missing, COMPLETE
 * once the whole content has been written.
 */
public enum MetadataStatus {
  PARTIAL,
  COMPLETE
}
