// Stand-in for the content-server client library, which can't be had here: an item of an XMLTransform package.
package com.seldevia.operations.contentpackage;

public interface IDfXMLTransformPackageItem extends IDfContentPackageItem
{
    IDfXMLTransformInput getInput();

    IDfXMLTransformStylesheet getStylesheet();

    IDfXMLTransformOutput getOutput();
}
