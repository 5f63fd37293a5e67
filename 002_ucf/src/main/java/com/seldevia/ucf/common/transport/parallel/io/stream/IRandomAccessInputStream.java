/*
 * Declares a closeable byte stream that keeps InputStream-style read, skip, available and
 * mark/reset methods and adds positioning through seek and tell, a readFully variant that takes a
 * whole buffer, and synchObject, which returns an Object.
 */
package com.seldevia.ucf.common.transport.parallel.io.stream;

import java.io.Closeable;
import java.io.IOException;

public interface IRandomAccessInputStream extends Closeable
{
	public int		read		 () throws IOException;
	public int		read		 (byte[] b) throws IOException;
	public int		read		 (byte[] b, int offset, int length) throws IOException;
	public long		skip		 (long bytesToSkip) throws IOException;
	public int		available	 () throws IOException;
	public void		close		 () throws IOException;
	public void		mark		 (int readLimit);
	public void		reset		 () throws IOException;
	public boolean	markSupported();
	public void		seek		 (long offset) throws IOException;
	public long		tell		 () throws IOException;
	public int		readFully	 (byte readBuffer[]) throws IOException;
	public Object	synchObject	 () throws IOException;
}
