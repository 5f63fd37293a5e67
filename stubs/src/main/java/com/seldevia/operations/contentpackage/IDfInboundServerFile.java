// Stand-in for the content-server client library, which can't be had here: the server file of an inbound package item.
package com.seldevia.operations.contentpackage;

public interface IDfInboundServerFile extends IDfServerFile
{
}
