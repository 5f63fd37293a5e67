// Stand-in for the content-server client library, which can't be had here: an XML application support document recorded in the client registry.
package com.seldevia.registry;

public interface IDfAppSupportDocumentInternal
{
}
