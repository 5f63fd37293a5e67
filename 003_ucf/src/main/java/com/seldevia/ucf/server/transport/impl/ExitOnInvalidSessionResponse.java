/*
 * Error response for an Exit call made on an invalidated session. The package-private constructor
 * hands ServerBaseResponse fixed "Exit", error-code and message strings. All three attachment
 * accessors throw UnsupportedOperationException, so callers must not ask it for an attachment.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportFileOutputException;
import com.seldevia.ucf.server.transport.spi.ServerBaseResponse;

public class ExitOnInvalidSessionResponse extends ServerBaseResponse
{
	ExitOnInvalidSessionResponse()
	{
		super(
				"Exit",
				"UCF_E_SESSION_INVALIDATED",
				"Exit called on invalidated session.  The request was ignored.");
	}

	public IAttachment getAttachmentAsStream() throws TransportException,
			TransportFileOutputException
	{
		// An unchecked exception, so it escapes even callers that only handle TransportException.
		throw new UnsupportedOperationException(
				"Cannot call getAttachmentAsStream on error response");
	}

	public IAttachment getAttachmentAsFile(String filename)
			throws TransportException, TransportFileOutputException
	{
		throw new UnsupportedOperationException(
				"Cannot call getAttachmentAsFile on error response");
	}

	public IAttachment getAttachmentAsByteArrayStream()
			throws TransportException, TransportFileOutputException
	{
		throw new UnsupportedOperationException(
				"Cannot call getAttachmentAsByteArrayStream on error response");
	}
}
