// Stand-in for the content-server client library, which can't be had here: the Stylesheet of an XML transformation.
package com.seldevia.operations.contentpackage;

public interface IDfXMLTransformStylesheet
{
    /** @return 1 when the data is held in a file */
    int getDataType();

    IDfClientServerFile asFile();
}
