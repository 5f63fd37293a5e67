package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.transport.IClientSession;

/**
 * Session object that is also a Thread, so each instance can run on its own thread.
 */
public class ClientSession extends Thread implements IClientSession {
	/**
	 * 128 * 1024 = 131072.
	 */
	private static final long DEFAULUT_SINGLE_THREAD_THROUGHPUT = 128 * 1024L;
	private static final long DEFAULUT_PARALLEL_SCHEDULER_TIME_INTERVAL = 5000L;
	private static final String EXIT_CODE = "100001";
}
