// Stand-in for the content-server client library, which can't be had here: the basic attributes of
// an object taken part in an operation.
package com.seldevia.fc.common;

public interface IDfBasicAttributes
{
    int getVStamp();

    String getContentType();
}
