package com.seldevia.ucf.common.transport.parallel.io.provider;

/**
 * Basic buffer processor. Simply returns the input buffer unchanged.
 * 
 */
public class BasicBufferProcessor implements IInputBufferProcessor, IOutputBufferProcessor {

	/**
	 * Returns the same array it was given, not a copy.
	 */
	public byte[] processBuffer(byte[] buffer) {
		return buffer;
	}
}
