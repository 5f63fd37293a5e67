// Stand-in for the content-server client library, which can't be had here: a content-server request
// for a document's content, with its resource fork request when it has one.
package com.seldevia.fc.client.acs;

public interface IDfAcsRequest extends IDfAcsContentRequest
{
    long getContentLength();

    /** @return the request for the resource fork, or null when the content has none */
    IDfAcsContentRequest getMacResourceFork();
}
