// Stand-in for the content-server client library, which can't be had here: a package whose content goes from the client into the repository.
package com.seldevia.operations.contentpackage;

import com.seldevia.fc.client.acs.IDfAcsTransferPreferences;
import com.seldevia.fc.client.content.internal.IContentMover;

public interface IDfInboundPackage extends IDfContentPackage
{
    boolean shouldKeepLocalFile();

    IContentMover getContentMover();

    void setContentMover(IContentMover mover);

    IDfAcsTransferPreferences getAcsTransferPreferences();

    void setAcsTransferPreferences(IDfAcsTransferPreferences preferences);

    boolean useTransaction();
}
