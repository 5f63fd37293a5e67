// Stand-in for the content-server client library, which can't be had here: what a content mover is
// to move.
package com.seldevia.fc.client.content.internal;

import com.seldevia.fc.client.acs.IDfAcsContentRequest;
import com.seldevia.operations.contentpackage.IDfInboundRemoteClientFile;

public interface IContentMoverData
{
    enum ResourceForkMode
    {
        IGNORE,
        TRANSFER,
        GENERATE_AND_TRANSFER
    }

    IDfInboundRemoteClientFile getInboundRemoteClientFile();

    ResourceForkMode getResourceForkMode();

    /** @return the content-server requests the client may upload to, possibly none */
    IDfAcsContentRequest[] getAcsRequests();

    boolean canContentBeBroughtLocally();
}
