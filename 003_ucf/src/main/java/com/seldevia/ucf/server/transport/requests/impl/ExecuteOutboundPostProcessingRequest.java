package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IExecuteOutboundPostProcessingRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

import java.io.ByteArrayInputStream;

/**
 * Request for UCF Server outbound post processing.
 */
public class ExecuteOutboundPostProcessingRequest extends ServerBaseRequest
		implements IExecuteOutboundPostProcessingRequest {
	/**
	 * Command name this request is sent under; both constructors pass it to the base class.
	 */
	private static final String COMMAND = "ExecuteOutboundPostProcessing";

	/**
	 * Builds the request with no attachments or parameters.
	 */
	public ExecuteOutboundPostProcessingRequest(IServerSession aSession) {
		super(aSession, COMMAND);
	}

	/**
	 * Constructor for UCF server outbound post processing request.
	 * 
	 * @param session
	 * @param pkgInputStr
	 *            - The stream containing the outbound package.
	 * @param operation
	 *            - The operation that corresponds to the outbound package.
	 * @param pkgLength
	 *            - The size of the package in bytes.
	 * @param caCompRegInputStr
	 *            - The stream containing CACompReg.xml.
	 * @param caCompRegLength
	 *            - The size of the CACompReg.xml in bytes.
	 * @throws TransportException
	 */
	public ExecuteOutboundPostProcessingRequest(IServerSession session,
			ByteArrayInputStream pkgInputStr, String operation, int pkgLength,
			ByteArrayInputStream caCompRegInputStr, int caCompRegLength)
			throws TransportException {
		// The two attachments and the parameter are added in a fixed order: package, operation
		// name, then registry stream. Reordering these calls changes the layout of the request.
		super(session, COMMAND);

		// add the outbound package byte stream
		this.addAttachmentAsByteArrayStream(pkgInputStr, pkgLength);

		// add the operation name
		this.addParameter(operation);

		// add the CA device registry stream to the outbound processsing request
		this.addAttachmentAsByteArrayStream(caCompRegInputStr, caCompRegLength);
	}

}
