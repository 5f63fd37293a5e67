/*
 * Contract for sources that load one segment's bytes, chosen by metadata and segment number, and
 * that can be closed and asked whether they are closed.
 */
package com.seldevia.ucf.common.transport.parallel.io.stream;

import com.seldevia.ucf.common.transport.parallel.metadata.entry.IMetadata;

import java.io.IOException;

public interface IDataProvider
{
	byte[] loadSegment(final IMetadata metadata, final long segNo) throws IOException;

	void close() throws IOException;
	boolean isClosed();
}
