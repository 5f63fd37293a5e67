package com.seldevia.ucf.common;

import com.seldevia.ucf.common.impl.UCFConstants;

/**
 * Error code UCF_E_ABORT_ALL_PROCESSING, with no message arguments.
 */
public class AbortAllProcessingException extends UCFException {
    /**
	 * Default constructor. Constructs a new exception with the corresponding
	 * error code in the message.
	 */
	public AbortAllProcessingException() {
		super("UCF_E_ABORT_ALL_PROCESSING", UCFConstants.EMPTY_ARRAY);
	}
}
