// Stand-in for the content-server client library, which can't be had here: the data for one content
// mover transfer, as a holder.
package com.seldevia.fc.client.content.internal;

import com.seldevia.fc.client.acs.IDfAcsContentRequest;
import com.seldevia.operations.contentpackage.IDfInboundRemoteClientFile;

public class DfContentMoverData implements IContentMoverData
{
    private final IDfInboundRemoteClientFile m_file;
    private final ResourceForkMode m_resourceForkMode;
    private final IDfAcsContentRequest[] m_acsRequests;
    private final boolean m_canBeBroughtLocally;

    public DfContentMoverData(IDfInboundRemoteClientFile file, ResourceForkMode resourceForkMode, IDfAcsContentRequest[] acsRequests,
                              boolean canBeBroughtLocally)
    {
        m_file = file;
        m_resourceForkMode = resourceForkMode == null ? ResourceForkMode.IGNORE : resourceForkMode;
        m_acsRequests = acsRequests == null ? new IDfAcsContentRequest[0] : acsRequests.clone();
        m_canBeBroughtLocally = canBeBroughtLocally;
    }

    public IDfInboundRemoteClientFile getInboundRemoteClientFile()
    {
        return m_file;
    }

    public ResourceForkMode getResourceForkMode()
    {
        return m_resourceForkMode;
    }

    public IDfAcsContentRequest[] getAcsRequests()
    {
        return m_acsRequests.clone();
    }

    public boolean canContentBeBroughtLocally()
    {
        return m_canBeBroughtLocally;
    }
}
