// Stand-in for the content-server client library, which can't be had here: the internal side of an outbound package item.
package com.seldevia.operations.contentpackage.impl;

public interface IDfOutboundPackageItemInternal
{
    /** @return a file name made only of safe characters */
    String getI18NSafeName();

    /** @return the file name the content should have on the client: object name plus DOS extension */
    String getIdealFileName();

    boolean isXMLAppSupportDoc();

    String getXMLApplicationName();
}
