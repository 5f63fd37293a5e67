// Stand-in for the content-server client library, which can't be had here: gives the storage
// services, which here describe parked content as plain holders.
package com.seldevia.fc.client.content.internal;

public class StorageApiFactory
{
    private static final IStorageApi s_instance = new IStorageApi()
    {
        public IParkedContentInfo newParkedContentInfo(AcsServerType serverType, String serverConfigName, String contentLocation,
                                                       String resourceForkLocation)
        {
            return new DfParkedContentInfo(serverType, serverConfigName, contentLocation, resourceForkLocation);
        }
    };

    public static IStorageApi getInstance()
    {
        return s_instance;
    }
}
