/*
 * Builds an InputStream for a given offset from an IRandomAccessInputStream, and may throw
 * IOException.
 */
package com.seldevia.ucf.common.transport.parallel;

import com.seldevia.ucf.common.transport.parallel.io.stream.IRandomAccessInputStream;

import java.io.IOException;
import java.io.InputStream;

public interface IProviderStreamBuilder {
	
	public InputStream getProviderInputStream(
		long offset, 
		IRandomAccessInputStream ris) throws IOException;

}
