package com.seldevia.ucf.server.transport;

import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IResponse;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportFileOutputException;

//----------------------------------------------------------------------------
/** 
 * Communication response sent by proxy server on localhost 
 * to the UCF Client coordinator.
 */
public interface IServerResponse extends IResponse {
    
    /** Constant defined to be able to tell the client that response is ready */
    public static final String READY_RESPONSE   = "Ready";
    
    /** Constant defined to be able to tell the client that response is ok */
    public static final String OK_RESPONSE      = "OK";

    /**
     * There are three ways to read the attachment: as a stream, as a file at the given absolute
     * path, or as a byte-array stream.
     */
    IAttachment  getAttachmentAsStream() throws TransportException, TransportFileOutputException;
    
    /**
     * absolutePath is the file location passed on for the attachment.
     */
    IAttachment  getAttachmentAsFile(String absolutePath) throws TransportException, TransportFileOutputException;
    
    /**
     * These match the three attachment getters on IServerSession.
     */
    IAttachment  getAttachmentAsByteArrayStream() throws TransportException, TransportFileOutputException;
}
