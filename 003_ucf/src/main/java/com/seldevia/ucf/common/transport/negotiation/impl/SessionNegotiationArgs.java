/*
 * Holds a negotiation command together with its features parsed into a name-to-value map, and uses
 * an empty TreeMap when the features string is null.
 */
package com.seldevia.ucf.common.transport.negotiation.impl;

import java.util.Map;
import java.util.TreeMap;

public class SessionNegotiationArgs 
{
    
    protected String m_command;
    
    protected Map m_mapFeatureNamesAndValues;
    
    public SessionNegotiationArgs(String command, String featuresString) 
    {
        m_command = command;
        m_mapFeatureNamesAndValues = 
            (featuresString == null) ? 
                    new TreeMap() : SessionNegotiationUtils.parseFeatures(featuresString);
    }

    public String getCommand() 
    {
        return m_command;
    }
}
