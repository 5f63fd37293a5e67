// Stand-in for the content-server client library, which can't be had here: a point in time; its
// toString() gives the 14-digit yyyyMMddHHmmss form.
package com.seldevia.fc.common;

public interface IDfTime
{
}
