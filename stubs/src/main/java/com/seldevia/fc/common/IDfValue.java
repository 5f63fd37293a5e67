// Stand-in for the content-server client library, which can't be had here: the value type codes.
package com.seldevia.fc.common;

public interface IDfValue
{
    int DF_BOOLEAN = 0;
    int DF_INTEGER = 1;
    int DF_STRING = 2;
    int DF_ID = 3;
    int DF_TIME = 4;
    int DF_DOUBLE = 5;
}
