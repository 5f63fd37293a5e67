package com.seldevia.ucf.common.transport.impl;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a NONE attachment: the bytes go to the session stream unchanged. The session stream
 * stays owned by the caller, so finish only flushes it.
 */
public class PlainAttachmentOutputStream extends AttachmentOutputStream {

	private final OutputStream m_out;

	public PlainAttachmentOutputStream(OutputStream out) {
		m_out = out;
	}

	@Override
	public void finish() throws IOException {
		// Flushes so the attachment's bytes reach the session stream, but does not close it,
		// because the caller writes more after it.
		m_out.flush();
	}

	@Override
	public void write(int b) throws IOException {
		m_out.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		m_out.write(b, off, len);
	}

	@Override
	public void write(byte[] b) throws IOException {
		m_out.write(b, 0, b.length);
	}

	@Override
	public void flush() throws IOException {
		m_out.flush();
	}
}
