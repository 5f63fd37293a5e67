/*
 * Empty abstract base that leaves every IMetadataHeader method to subclasses.
 */
package com.seldevia.ucf.common.transport.parallel.metadata.entry;

public abstract class BaseMetadataHeader implements IMetadataHeader {
}
