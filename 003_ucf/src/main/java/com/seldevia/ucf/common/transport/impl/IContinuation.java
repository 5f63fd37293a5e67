/*
 * Shared constants naming the continuation headers, plus the CONTINUED code used by continuation
 * handling.
 */
package com.seldevia.ucf.common.transport.impl;

public interface IContinuation {

   int CONTINUED = 49153;
   String CONTINUE_HEADER = "Continue";
   String CONTINUATION_HEADER = "Continuation";
   String CONTINUED_HEADER = "[Continued]";
}
