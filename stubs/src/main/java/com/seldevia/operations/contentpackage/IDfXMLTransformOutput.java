// Stand-in for the content-server client library, which can't be had here: the Output of an XML transformation.
package com.seldevia.operations.contentpackage;

public interface IDfXMLTransformOutput
{
    /** @return 1 when the data is held in a file */
    int getDataType();

    IDfClientServerFile asFile();
}
