// Stand-in for the content-server client library, which can't be had here: content parking on content servers.
package com.seldevia.operations.contentpackage;

public interface IDfContentParking
{
    enum Mode
    {
        ACS_ONLY,
        BOCS_ONLY
    }
}
