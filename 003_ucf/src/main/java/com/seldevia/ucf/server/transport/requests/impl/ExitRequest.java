/*
 * Builds the server "Exit" command request, optionally adding a boolean exit flag and then a log
 * sending mode, converted to its integer form, as parameters.
 */
package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.common.transport.LogSendingMode;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IExitRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * Exit request. Optionally carries an exit flag and a log sending mode.
 *
 */
public class ExitRequest extends ServerBaseRequest implements IExitRequest {
	public static final String COMMAND = "Exit";

	public ExitRequest(IServerSession aSession) {
		super(aSession, COMMAND);
	}

	public ExitRequest(IServerSession aSession, boolean exit) {
		super(aSession, COMMAND);
		addParameter(exit);
	}

	public ExitRequest(IServerSession aSession, boolean exit, LogSendingMode logSendingMode) {
		super(aSession, COMMAND);
		addParameter(exit);
		// The mode is sent as its integer presentation rather than as the enum; a null mode throws
		// NullPointerException here, after the flag is already added.
		int logSendingModeValue = logSendingMode.getIntModePresentation();
		addParameter(logSendingModeValue);
	}
}
