// Stand-in for the content-server client library, which can't be had here: the Checkin operation.
package com.seldevia.operations;

public interface IDfCheckinOperation extends IDfOperation
{
}
