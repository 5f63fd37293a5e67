// Stand-in for the content-server client library, which can't be had here: where a content server
// parked content.
package com.seldevia.fc.client.content.internal;

public interface IParkedContentInfo
{
}
