// Stand-in for the content-server client library, which can't be had here: the content storage
// services.
package com.seldevia.fc.client.content.internal;

public interface IStorageApi
{
    IParkedContentInfo newParkedContentInfo(AcsServerType serverType, String serverConfigName, String contentLocation,
                                            String resourceForkLocation);
}
