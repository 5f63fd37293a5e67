// Stand-in for the content-server client library, which can't be had here: a package whose content goes from the repository to the client.
package com.seldevia.operations.contentpackage;

public interface IDfOutboundPackage extends IDfContentPackage
{
    IDfClientServerFile getDestinationDirectory();

    String getDocbasePathForExternalRef();

    String getLinkBaseForExternalRef();

    int getMacResourceForkOption();

    boolean shouldIncludeExternalRefs();

    boolean shouldManageXMLAppSupportDocs();
}
