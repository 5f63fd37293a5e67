package com.seldevia.ucf.common.transport.parallel.io.stream.impl;

import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

/**
 * Opens the local files behind the random-access file streams; StreamFactory.setInstance lets
 * tests substitute their own. Not to be confused with parallel.IStreamFactory, which opens
 * remote byte ranges.
 */
public interface IStreamFactory {

	/**
	 * Opens fileName for reading and writing, creating it when it does not exist.
	 */
	public RandomAccessFile getRandomFile(String fileName) throws FileNotFoundException;
}
