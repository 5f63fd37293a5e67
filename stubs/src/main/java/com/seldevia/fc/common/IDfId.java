// Stand-in for the content-server client library, which can't be had here: an object id.
package com.seldevia.fc.common;

public interface IDfId
{
    String getId();
}
