/*
 * Extends the stream buffer's listener with a close, an open check that may throw, and loading of
 * a buffer's first segment.
 */
package com.seldevia.ucf.common.transport.parallel.io.provider;

import com.seldevia.ucf.common.transport.parallel.io.stream.StreamInputBuffer;

import java.io.IOException;

public interface IInputBufferListener extends StreamInputBuffer.IBufferListener {

	public abstract void close() throws IOException;

	public abstract void checkIfOpen() throws IOException;

	public abstract void getFirstSegment(StreamInputBuffer bufferInputStream) throws IOException;
}
