// Stand-in for the content-server client library, which can't be had here: an enumeration.
package com.seldevia.fc.client;

import java.util.Enumeration;

public interface IDfEnumeration extends Enumeration
{
}
