package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.util.impl.UCFUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * An output stream that zips the input data as a whole. If zipping should be done on multiple 
 * strings of data, then this can also act as a chunked encoder if the enableChunking parameter
 * is true during construction.
 */
public class ZippedAttachmentOutputStream extends AttachmentOutputStream {
	
	private ChunkedOutputStream m_zipper;
	
	private DeflaterOutputStream m_out;
	
	private static final int DEFAULT_BUFFER_SIZE = 0x8000; //32KB
	
	public ZippedAttachmentOutputStream(OutputStream out) {
		this(out, true);
	}
	
	/**
	 * With chunking on, compressed bytes go through m_zipper before reaching out; otherwise the
	 * deflater writes straight to out.
	 */
	public ZippedAttachmentOutputStream(OutputStream out, boolean enableChunking) {
        LoggerFactory.getLogger().info(
			this,
			"Creating a " 
			+ ((enableChunking)? "" : "non-") 
			+ "chunked stream",
			null,
			null
        );
		
		String bufferProp = "ucf.file.buffer.size";
		
		int defaultBufferSize = DEFAULT_BUFFER_SIZE;
		
		// The result sizes the deflater's output buffer.
		int bufferSize = UCFUtils.setBufferSize(bufferProp, defaultBufferSize);
		
		int radix = 10;
		
		m_zipper = new ChunkedOutputStream(out, radix);

		m_out = new DeflaterOutputStream(
			(enableChunking)? m_zipper : out, 
			new Deflater(),
			bufferSize);
	}
	
	@Override
	public void finish() throws IOException {
		// The deflater finishes first so its last compressed bytes reach m_zipper before the chunk
		// stream itself is finished.
		m_out.finish();
		m_zipper.finish();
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
		m_out.write(b);
	}
	
	@Override
	public void flush() throws IOException {
		// Same order as finish: buffered deflater output must reach m_zipper before it is flushed.
		m_out.flush();
		m_zipper.flush();
	}


}
