/*
 * Keeps the map of feature handlers passed in by subclasses and joins the negotiated feature
 * responses into one string.
 */
package com.seldevia.ucf.common.transport.negotiation.impl;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeatureNegotiator 
{
	protected Map m_featureHandlers;
	
	protected FeatureNegotiator(Map featureHandlers)
	{
		m_featureHandlers = featureHandlers;
	}
	
	/** Joins the responses with ';', or returns null if there are none. */
	protected String buildResponseString(List responses)
	{
		if (responses.size() == 0)
		{
			return null;
		}
		
		// Presizes the buffer at 64 characters per response, so three responses start with a
		// capacity of 192.
		StringBuffer buf = new StringBuffer(responses.size() << 6);
		String sep = "";

		for(Iterator it = responses.iterator(); it.hasNext();) 
		{
			buf.append(sep).append((String) it.next());
			sep = ";";
		}

		return buf.toString();
	}
}
