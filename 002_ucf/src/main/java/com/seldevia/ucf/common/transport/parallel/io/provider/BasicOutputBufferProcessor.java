/*
 * Passes each output buffer through unchanged, returning the same array it received.
 */
package com.seldevia.ucf.common.transport.parallel.io.provider;

import java.io.IOException;

public class BasicOutputBufferProcessor implements IOutputBufferProcessor {

	public byte[] processBuffer(byte[] buffer) throws IOException {
		return buffer;
	}
}
