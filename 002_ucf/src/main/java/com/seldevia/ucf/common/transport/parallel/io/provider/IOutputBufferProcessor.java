/*
 * Lets outgoing data be transformed by returning a possibly different array.
 */
package com.seldevia.ucf.common.transport.parallel.io.provider;

import java.io.IOException;

public interface IOutputBufferProcessor {

	public byte[] processBuffer(byte in_buffer[]) throws IOException;
}
