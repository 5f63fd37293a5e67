package com.seldevia.ucf.server.transport;

import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.TransportException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

//----------------------------------------------------------------------------
/** 
 * Request send to the EPS server. Extends common {@link IRequest} 
 * interface, but adds specific attachments handling operation.
 */
public interface IServerRequest extends IRequest {
    
    /**
     * Add to the request the specified file as attachment. 
     * @param path absolute file path to add as attachment.
     */
    void addAttachmentAsFile(String path) throws TransportException;
    
    /**
     * Add to the request the specified input stream as attachment. 
     * @param name attachment name.
     * @param stream input stream of attached content.
     * @param length optional stream length, if -1 - length will be determine automatically 
     * (See note 1 in addAttachmentAsByteArrayStream).
     */
    void addAttachmentAsStream(String name, InputStream stream, long length) throws TransportException;
    
    /**
     * Add to the request the specified input stream as attachment.
     * 
     * Note:
     * 1. Server compositions may not support chunking content length 
     * or unsupported by a specific server application. Some server applications
     * will require the actual length to be specified explicitly
     * or will fail when handling request. The implementors of this interface
     * are expected to determine and add an explicit length header. 
     * For this purpose the ByteArrayInputStream can be used. 
     * 2. Some protocols allow attach a sub-stream (partial) of a 
     * ByteArrayInputStream stream which mark is not set to 0 (begining).  
     * To avoid any issue with this it is STRONGLY recomended
     * call reset() before supplying ByteArrayInputStream to server request!
     * 
     * @param stream input stream to send as attachment.
     * @param length actual content length.
     */
    void addAttachmentAsByteArrayStream(ByteArrayInputStream stream, int length) throws TransportException;

}
