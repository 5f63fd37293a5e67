/*
 * A java.util.logging handler that wraps each published record in a UcfClientLogRecord and passes
 * it to the shared LogAggregator instance; close and flush do nothing.
 */
package com.seldevia.ucf.client.logging.impl;

import com.seldevia.ucf.common.logging.impl.UcfClientLogRecord;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

public class ServerSubmitterHandler extends Handler
{

	public void close()
		throws SecurityException
	{
	}

	public void flush()
	{
	}

	public void publish( LogRecord record)
	{
		LogAggregator aggregator = LogAggregator.getInstance();
		UcfClientLogRecord clientRecord = new UcfClientLogRecord(record);
		aggregator.addRecord(clientRecord);
	}
}
