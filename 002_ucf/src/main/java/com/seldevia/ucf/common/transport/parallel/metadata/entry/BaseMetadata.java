/*
 * Empty abstract base that leaves every IMetadata method to subclasses.
 */
package com.seldevia.ucf.common.transport.parallel.metadata.entry;

public abstract class BaseMetadata implements IMetadata {
}
