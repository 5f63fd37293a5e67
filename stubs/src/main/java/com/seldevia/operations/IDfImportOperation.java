// Stand-in for the content-server client library, which can't be had here: the Import operation.
package com.seldevia.operations;

import com.seldevia.fc.client.acs.IDfAcsTransferPreferences;

public interface IDfImportOperation extends IDfOperation
{
    IDfAcsTransferPreferences getAcsTransferPreferences();
}
