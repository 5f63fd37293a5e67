// Stand-in for the content-server client library, which can't be had here: the one local client of
// this process. It records the content-server URLs reported unavailable.
package com.seldevia.fc.client;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.seldevia.fc.common.DfException;

public class DfClient implements IDfClient
{
    private static final DfClient s_localClient = new DfClient();

    private final Set<String> m_unavailableAcsServers = new LinkedHashSet<String>();

    public static DfClient getLocalClient()
    {
        return s_localClient;
    }

    public synchronized void addUnavailableAcsServer(String url) throws DfException
    {
        if (url == null || url.trim().length() == 0)
            throw new DfException("No content server URL given");
        m_unavailableAcsServers.add(url.trim());
    }

    public synchronized boolean isAcsServerUnavailable(String url)
    {
        return url != null && m_unavailableAcsServers.contains(url.trim());
    }

    public synchronized List<String> getUnavailableAcsServers()
    {
        return new ArrayList<String>(m_unavailableAcsServers);
    }
}
