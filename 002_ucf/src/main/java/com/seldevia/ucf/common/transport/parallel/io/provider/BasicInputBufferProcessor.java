package com.seldevia.ucf.common.transport.parallel.io.provider;

import java.io.IOException;

/**
 * Basic input buffer processor. Simply returns the input buffer unchanged.
 * 
 */
public class BasicInputBufferProcessor implements IInputBufferProcessor {

	/**
	 * Pass-through: the very array passed in is returned, uncopied.
	 */
	public byte[] processBuffer(byte[] buffer) throws IOException {
		return buffer;
	}
}
