// Stand-in for the content-server client library, which can't be had here: a client file whose content stays on the client until a content mover takes it.
package com.seldevia.operations.contentpackage;

public interface IDfInboundRemoteClientFile extends IDfClientFile
{
    long length();

    long offset();

    void setDefaultFormat(String format);

    void setLength(long length);

    void setHasResourceFork(boolean hasResourceFork);

    void setIsDirectory(boolean isDirectory);

    void setResourceForkLength(long length);

    void setClientHostName(String hostName);
}
