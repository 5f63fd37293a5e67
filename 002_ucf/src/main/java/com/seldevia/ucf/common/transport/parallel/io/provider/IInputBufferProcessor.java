package com.seldevia.ucf.common.transport.parallel.io.provider;

import java.io.IOException;

/**
 * Designed to allow simple modification of data read into a buffer.
 * 
 */
public interface IInputBufferProcessor {

	/**
	 * Implementations may return the argument unchanged, as the Basic processors do.
	 */
	public byte[] processBuffer(byte in_buffer[]) throws IOException;
}
