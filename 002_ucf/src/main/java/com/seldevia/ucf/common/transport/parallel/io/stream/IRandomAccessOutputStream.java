package com.seldevia.ucf.common.transport.parallel.io.stream;

import java.io.Closeable;
import java.io.IOException;

/**
 * Output counterpart of IRandomAccessInputStream: the java.io.OutputStream write, flush and close
 * methods plus seek, tell and synchObject. Positions are absolute byte offsets in the target.
 */
public interface IRandomAccessOutputStream extends Closeable
{
	public void		write		(int b) throws IOException;
	public void		write		(byte[] b) throws IOException;
	/**
	 * Writes length bytes of b, starting at b[offset].
	 */
	public void		write		(byte[] b, int offset, int length) throws IOException;
	/**
	 * Sets the absolute position of the next write.
	 */
	public void		seek		(long offset) throws IOException;
	/**
	 * The absolute position of the next write.
	 */
	public long		tell		() throws IOException;
	public void		flush		() throws IOException;
	public void		close		() throws IOException;
	/**
	 * Object to lock on when a seek and the following writes must not interleave with another
	 * stream sharing the same target.
	 */
	public Object	synchObject	() throws IOException;
}
