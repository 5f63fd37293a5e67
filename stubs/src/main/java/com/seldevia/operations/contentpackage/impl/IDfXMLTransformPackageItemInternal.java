// Stand-in for the content-server client library, which can't be had here: the internal side of an XMLTransform package item.
package com.seldevia.operations.contentpackage.impl;

public interface IDfXMLTransformPackageItemInternal
{
    String getIdealFileName();
}
