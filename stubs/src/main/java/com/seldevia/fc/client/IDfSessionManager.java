// Stand-in for the content-server client library, which can't be had here: the manager of sessions,
// handed on opaque.
package com.seldevia.fc.client;

public interface IDfSessionManager
{
}
