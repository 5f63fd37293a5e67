package com.seldevia.ucf.common.simplexml.impl;

/**
 * Thrown to indicate that the end of the input stream has been reached.
 */

public class EndOfStreamException extends Exception { }
