/*
 * Output-side continuation control: handling a continuation, sending header info marked continued
 * or not, and opening a further output stream.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.IOException;
import java.io.OutputStream;

public interface IOutputContinuationController {

   void handleContinuation() throws IOException;

   void sendHeaderInfo(boolean continued) throws IOException;

   OutputStream openContinuation() throws IOException;
}
