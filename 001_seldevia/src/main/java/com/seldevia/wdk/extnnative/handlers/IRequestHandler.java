/*
 * Contract for handlers that receive one browser request as JSON.
 */
package com.seldevia.wdk.extnnative.handlers;

import org.json.JSONObject;

public interface IRequestHandler {

	public void handleRequest(JSONObject request); 
}
