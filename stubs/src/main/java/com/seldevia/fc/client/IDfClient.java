// Stand-in for the content-server client library, which can't be had here: the local client.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

public interface IDfClient
{
    /** Records that the content server at this URL cannot be reached, so later transfers avoid it. */
    void addUnavailableAcsServer(String url) throws DfException;
}
