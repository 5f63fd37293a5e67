/*
 * Buffers the bytes written to it and, on each flush, decodes them as UTF-8 and logs them through
 * the client logger at a level set by the stream type: info for standard output, fatal for
 * standard error, warn for any other value. Each flush empties the buffer, so it logs only what
 * was written since the last flush. Close flushes what is left and then marks the type undefined.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/*package*/ class StdOutErrOutputStream extends ByteArrayOutputStream
{
	/**************************************************************************************************
	 * CONSTRUCTORS	
	 **************************************************************************************************/
	/*package*/ StdOutErrOutputStream(int p_stdOutErrType)
	{
		m_stdOutErrType = p_stdOutErrType;
	}

	/**************************************************************************************************
	 * METHODS	
	 **************************************************************************************************/
	// overridden from OutputStream	
	public void flush() throws IOException
	{
		// An empty buffer logs nothing, so repeated flushes with no new writes stay silent.
		if (size() > 0)
		{
			// Writing "abc" to a standard output stream and flushing logs "stdOutErrType 1; msg =
			// abc", and the buffer is emptied by resetArray.
			String[] msgArgs = {Integer.toString(m_stdOutErrType), resetArray()};
			switch (m_stdOutErrType)
			{
			case TYPE_STD_OUT:
				ClientFactory.getLogger().info(this, LOG_MSG, msgArgs, null);
				break;

			case TYPE_STD_ERR:
				ClientFactory.getLogger().fatal(this, LOG_MSG, msgArgs, null);
				break;

			default:
				ClientFactory.getLogger().warn(this, LOG_MSG, msgArgs, null);
				break;
			}
		}
	}
	
	// overridden from OutputStream
	public void close() throws IOException
	{
		flush();
		// After close the type is -1, so any later flush falls to the warn branch.
		m_stdOutErrType = TYPE_UNDEFINED;
	}

	/**************************************************************************************************
	 * HELPER METHODS	
	 **************************************************************************************************/
	private String resetArray() throws UnsupportedEncodingException
	{
	    String encodeType = "UTF-8";
		// An UnsupportedEncodingException here is an IOException and propagates out of flush.
		String returnString = super.toString(encodeType);
		reset();
		return returnString;
	}

	/**************************************************************************************************
	 * MEMBERS	
	 **************************************************************************************************/
	private int m_stdOutErrType = TYPE_UNDEFINED;

	/**************************************************************************************************
	 * CONSTANTS	
	 **************************************************************************************************/
	private static final String LOG_MSG = "stdOutErrType {0}; msg = {1}";
	/**
	 * -1 is kept apart from the two real types so that it only matches the default case.
	 */
	private final static int TYPE_UNDEFINED = -1;
	final static int TYPE_STD_OUT = 1;
	final static int TYPE_STD_ERR = 2;
}
