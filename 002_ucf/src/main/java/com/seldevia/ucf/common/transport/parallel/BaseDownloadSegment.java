/*
 * Empty abstract base for IDownloadSegment implementations; adds no members.
 */
package com.seldevia.ucf.common.transport.parallel;

public abstract class BaseDownloadSegment implements IDownloadSegment {

}
