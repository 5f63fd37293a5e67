// Stand-in for the content-server client library, which can't be had here: the kinds of content
// server.
package com.seldevia.fc.client.content.internal;

public enum AcsServerType
{
    ACS,
    BOCS
}
