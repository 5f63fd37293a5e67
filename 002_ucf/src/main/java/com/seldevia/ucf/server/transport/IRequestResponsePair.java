package com.seldevia.ucf.server.transport;

//--------------------------------------------------------------------------------------------
/**
 * This interface is used to represent when retrieving the result of operations executed by the server.
 */
public interface IRequestResponsePair {

	/**
	 * Each pair holds one request together with its response.
	 */
	public IServerResponse getResponse();
	
    public IServerRequest getRequest();
}
