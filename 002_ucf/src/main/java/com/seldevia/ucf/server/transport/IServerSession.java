package com.seldevia.ucf.server.transport;

import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.LogSendingMode;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportFileOutputException;
import com.seldevia.ucf.server.contentpackage.IPackageProcessorFactory;
import com.seldevia.ucf.server.transport.impl.SessionState;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactory;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;

import java.io.File;
import java.util.Locale;

//----------------------------------------------------------------------------
/** 
 * Communication session between client and server. Abstraction on top the HTTP
 * session.
 */
public interface IServerSession {

    /**
     * Execute the UCF session and get back result driving this interface to the
     * content module. Result contains iterator for package responses for every
     * package request. 
     */
    IRequestResponseIterator execute() throws TransportException;
    
    /**
     * Add in the UCF session the request for content module (packageId) and dataModuleId.
     * @param request reguest to place into session storage 
     */
    void addRequest(IRequest request) throws TransportException;
    
    /**
     * Add to the session the specified file as attachment
     */
    void addAttachment(IAttachment attachment) throws TransportException;
    
    /**
     * Attaches the notification monitor to session to forward the notification information 
     * to the executing components. 
     * 
     * @param monitor the notification monitor to attach
     */
    void setNotificationMonitor(INotificationMonitor monitor);
    
    /**
     * Returns the attachment notification monitor reference
     * @return the notification monitor, 
     * null if no notification monitor has been set
     */
    INotificationMonitor getNotificationMonitor();
    
    /**
     * Cleanup client working storage, should be called at the finally step as client
     * operation is completed. It does not finish the session and will keep the session 
     * id during this call.  
     */
    void release();
    
    /**
     * Gets the payload attachment as a Stream.  
     * 
     * @return attachment or null.
     */
    IAttachment getAttachmentAsStream() throws TransportException, TransportFileOutputException;
    

    /**
     * Gets the payload attachment as a File.  
     * 
     * @param absolutePath to create file attachment.
     * @return attachment or null
     */
    IAttachment  getAttachmentAsFile(String absolutePath) throws TransportException, TransportFileOutputException;
    
    
    /**
     * Gets the payload attachment as a Array Stream.  
     * 
     * @return attachment returned from the trasport as stream, 
     * the stream content length (see {@link IAttachment.getAttributeValue} IAttachment.CONTENT_LENGTH)  
     * is expected be equal or less than the actual stream buffer size.
     */
    IAttachment  getAttachmentAsByteArrayStream() throws TransportException, TransportFileOutputException;

    /**
     * Get factory object used to produce request/responce
     * objects bound to this type of coordinator/server communication protocol.
     */
    IRequestFactory getRequestFactory();
    
    /**
     * Sets directory used to store temporary data for this session.
     * @param tmpWorkingDir the directory to store data
     */
    void setTempWorkingDir(File tmpWorkingDir);

    /**
     * Returns directory used to store temporary data for this session.
     * @return the directory to store data
     */
    File getTempWorkingDir();

    /**
     * Gets the {@link IPackageProcessorFactory} objects residing on the server side.
     * Customized implementation of the <code>IPackageProcessorFactory</code> can
     * be created for providing logic that has to be executed on server before
     * a specific <code>IOperation</code> will be executed.
     * 
     * @return <code>IPackageProcessorFactory</code> object.
     */
    IPackageProcessorFactory getPackageProcessorFactory();
    
    /**
     * Gets the {@link IClientProxyFactory } 
     * Server side implementation of the {@link IClientProxyFactory} should be used here. 
     *  
     * @return client proxy factory object
     */
    IClientProxyFactory getClientProxyFactory();
    
    /**
     * Gets the UCF session identifier that should be come with the request.
     * 
     * @return the UCF session identifier
     */
    public String getUID();
    
    /**
     * Sets the client locale for the session.
     * 
     * @param locale client's locale
     */
    public void setClientLocale(Locale locale);
    
    /**
     * Gets the client's locale.
     * 
     * @return the client's locale information
     */
    public Locale getClientLocale();
    
    /**
     * Sets the log sending mode for the session.
     * The specific implementation of the IRequestResponsePair
     * interface can be used to send a Client's UCF trace information back to the
     * Documentum server host. It is implementation dependent information:
     * see JavaDoc on the IRequestResponsePair.
     * 
     * @param instructions sending mode instruction (e.g. what kind of information has to sent back)
     * @throws TransportException if requesting Client trace information fails
     */
    public void requestClientLog(LogSendingMode instructions) throws TransportException;

    
    /**
     * Notify observers about state change.
     * 
     * @param state notifier object
     */
    void notifySessionObservers(SessionState state);
    
    /**
     * Gets the current state of the UCF session.
     * 
     * @return the state of the session
     */
    SessionState getCurrentState();

    /**
     * Retrieves state summary from all state observes created from Session.
     * 
     * @return the state summary
     */
    String getSummary();
}
