// Stand-in for the content-server client library, which can't be had here: a request to a content
// (ACS/BOCS) server for one piece of content.
package com.seldevia.fc.client.acs;

public interface IDfAcsContentRequest
{
    String getProtocol();

    String makeURL();

    boolean getCompression();
}
