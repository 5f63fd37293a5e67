// Stand-in for the content-server client library, which can't be had here: what is known of a file
// that stays on the client.
package com.seldevia.operations;

public interface IDfRemoteFileMetadata
{
    String getClsid();

    boolean isUnixFormat();

    long getLength();

    boolean hasResourceFork();

    boolean isDirectory();

    long getResourceForkLength();

    String getClientHostName();
}
