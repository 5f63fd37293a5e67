// Stand-in for the content-server client library, which can't be had here: how content goes to and
// from content servers; the project only hands it on.
package com.seldevia.fc.client.acs;

public interface IDfAcsTransferPreferences
{
}
