/*
 * Declares two callbacks: connected, which may throw IOException, and operationFinished.
 */
package com.seldevia.ucf.common.transport.parallel;

import java.io.IOException;

public interface IConnectionNotifier {
	
	public void connected() throws IOException;
	public void operationFinished();
}
