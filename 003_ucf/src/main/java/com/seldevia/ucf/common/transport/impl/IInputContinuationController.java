/*
 * Callback invoked when a ContinuationInputStream reaches its end, given the bytes read.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.IOException;

public interface IInputContinuationController {

   void handleEndOfStream(ContinuationInputStream stream, long bytesRead) throws IOException;
}
