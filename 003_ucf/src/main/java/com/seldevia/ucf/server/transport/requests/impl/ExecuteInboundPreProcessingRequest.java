/*
 * Builds the request that runs the client's inbound pre-processing. It carries the package and the
 * CACompReg.xml stream as byte-array attachments, with one operation parameter between them.
 */
package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IExecuteInboundPreProcessingRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

import java.io.ByteArrayInputStream;

/**
 * Request for UCF client inbound pre processing, the mirror of
 * ExecuteOutboundPostProcessingRequest: attachment 1 the inbound package, parameter [0] UTF the
 * operation, attachment 2 the CACompReg.xml stream.
 */
public class ExecuteInboundPreProcessingRequest extends ServerBaseRequest
        implements IExecuteInboundPreProcessingRequest
{
    private static final String COMMAND = "ExecuteInboundPreProcessing";

    public ExecuteInboundPreProcessingRequest(IServerSession session, ByteArrayInputStream pkgInputStr,
                                              String operation, int pkgLength,
                                              ByteArrayInputStream caCompRegInputStr, int caCompRegLength)
            throws TransportException
    {
        super(session, COMMAND);
        // The call order fixes the numbering: the package must be added first and the CACompReg
        // stream last, each with its own length, or the two attachments swap places.
        addAttachmentAsByteArrayStream(pkgInputStr, pkgLength);
        addParameter(RequestContent.nz(operation));
        addAttachmentAsByteArrayStream(caCompRegInputStr, caCompRegLength);
    }
}
