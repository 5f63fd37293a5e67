package com.seldevia.ucf.server.contentanalysis;

import com.seldevia.fc.client.IDfSessionManager;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.server.transport.IServerSession;

import java.util.List;
import java.util.Map;

//----------------------------------------------------------------------------
/** 
 * Server side content analysis component, scanning inbound and patching
 * outbound package items.
 */
public interface IServerContentAnalysisComponent {
    /**
     * Initialize this Component. That will be called at the time before the component invocation.
     * 
     * @param sessionManager the DFC session manager 
     * @param docbaseConfig configuration name of the docbase to use for this component
     * @param ucfSession the UCF server session object
     */
    void initialize(IDfSessionManager sessionManager,
            String docbaseConfig, IServerSession ucfSession) throws UCFException;
    
    /**
     * Validates environment. Implementor should test whether the necessary
     * environment for the component execution exist on the host. If it
     * does not exist and there are client side components capable to work with
     * it and with the limited functionality subset (without the scanning)
     * this method should return <code>false</code> otherwise it will return true.
     * 
     * <p>If this method returns <code>false</code> the client side content analysis
     * processor (if not null) should be called instead of this component instance.
     * This is important for the content processors which require the some support on the
     * client side (such as XML processing). 
     * @return <code>true</code> if proper environment was found or <code>false</code> otherwise.
     * @throws UCFException by any unrecoverable error condition
     */
    boolean validateEnv() throws UCFException;
    
    /**
     * Actual scaning operation. 
     * 
     * @param pkgItem inbound package item to scan
     * @throws UCFException on error
     */
    void scan(IDfInboundPackageItem pkgItem) throws UCFException;
    
    
    /**
     * Patch the specific content item and/or set of the metadata attributes.
     * 
     * @param pkgItem outbound package item describing the patching operation
     * @throws UCFException on error.
     */
    void patch(IDfOutboundPackageItem pkgItem) throws UCFException;
    
    /**
     * Sets peer outbound package patch list.
     * The peer patch list contains outbound package items correspondent to the
     * inbound package items of currently scanned package. If any patch of the
     * inbound package item cause some modification in the outbound package item
     * it should be made in the one of peer item of respective peer patch list.
     * The method will not override any patch of this outbound item made 
     * in the server before contet analysis component invocation. Any modification
     * made on components made in specific order (see forward and backward chain).   
     * @param peerPatchList outbound package items list
     */
    void setPeerPatchList(List<IDfOutboundPackageItem> peerPatchList);
    /**
     * Sets the client path to server file mapping. 
     * Normal situation, when client provide copy of the file on server it is 
     * assumed that it is passed to content analysis components in 
     * Peer Patch Map, but in case when client uses a remote content mover 
     * approach (like SMB) it no more expect copy the file and will provide 
     * just a server side file spec. In this case classes extending 
     * this BaseServerContentAnalysisComponent have nowhere to find the server 
     * side adress of file for given client's file. This method solve this 
     * problem. It gives the Server Side Path to corresponding Client Path 
     * map to the content analyisis classes. The content analysis classes 
     * are free to use this map for any purpose. 
     * 
     * Note: When all parties (the client and the server) have a shared resources 
     * visible they name them usually using the same name. The
     * {@link java.util.Collection.contains} used to test if given 
     * client adress is in the map __must__ use equals() semantic to compare the 
     * sought key with that stored in the map, thus the exact 
     * name matching is neeeded in order the content analysis coponents work
     * properly. Contents of this map will be derived from two sources:
     * from original client request and from paths resolved on the server.
     * There must be a match between client and server names of the shared
     * resources even in the case when they are not matching byte by byte 
     * in their original form.   
     * 
     * @param clPathToSvPathMap client path to server file adress map.
     */
     
    void setClientToServerFilePathMap(Map<String, IDfServerFile> clPathToSvPathMap);
    /**
     * Gets the actual peer patchlist (see setPeerPatchList).
     * 
     * @return the actual peer patchlist. Null if not set yet.
     */
    List<IDfOutboundPackageItem> getPeerPatchList();

    
    /**
     * Sets reference to the DFC Operation
     * @param operation operation object reference
     */
    void setOperation(IDfOperationInternal operation);

    
    /**
     * Gets reference to the DFC Operation
     * @return operation object reference
     */
    IDfOperationInternal getOperation();
}
