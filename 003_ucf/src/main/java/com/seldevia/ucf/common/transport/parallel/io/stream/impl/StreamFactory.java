/*
 * Holds one swappable static factory that opens files for random access; setInstance replaces the
 * shared instance returned by getInstance, and reset restores a new default.
 */
package com.seldevia.ucf.common.transport.parallel.io.stream.impl;

import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public class StreamFactory implements IStreamFactory {

	private static IStreamFactory s_instance = new StreamFactory();

	public static IStreamFactory getInstance() {
		return s_instance;
	}

	public static void setInstance(IStreamFactory factory) {
		s_instance = factory;
	}

	public static void reset() {
		s_instance = new StreamFactory();
	}

	public StreamFactory() {
	}

	public RandomAccessFile getRandomFile(String fileName)
			throws FileNotFoundException {
		// Mode "rw" opens for both reading and writing and creates the file if it does not exist.
		return new RandomAccessFile(fileName, "rw");
	}
}
