package com.seldevia.ucf.server.componentregistry;

import com.seldevia.ucf.common.componentregistry.ComponentRegistryException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;

//----------------------------------------------------------------------------
/**
 * Server content analysis component registry service inteface. 
 * @see IServerComponentRegistryService
 * @see com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService
 * <p>
 */ 
public interface IServerContentAnalysisComponentRegistryService extends IContentAnalysisComponentRegistryService {
    /** 
     * Creates a byte array presentation of the server content analysis
     * component version map.
     *  
     * @return byte array of server content analysis component registry mappings, or null by failure.
     * @throws ComponentRegistryException if an error occurs.
     */
    byte[] serializeContentAnalysisRegistryToByteArray() throws ComponentRegistryException;
}
