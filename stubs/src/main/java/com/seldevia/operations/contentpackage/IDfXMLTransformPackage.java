// Stand-in for the content-server client library, which can't be had here: the package of an XMLTransform operation.
package com.seldevia.operations.contentpackage;

public interface IDfXMLTransformPackage extends IDfContentPackage
{
    IDfXMLTransformStylesheet getStylesheet();

    IDfClientServerFile getOutput();

    void setOutput(IDfClientServerFile output);

    void setUseI18NSafeFileNames(boolean useI18NSafeFileNames);
}
