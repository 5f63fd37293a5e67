// Stand-in for the content-server client library, which can't be had here: the factory of the
// library's plain objects.
package com.seldevia.com;

import com.seldevia.fc.client.IDfClient;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfContentPackageFactory;

public interface IDfClientX
{
    IDfId getId(String id);

    IDfQuery getQuery();

    IDfContentPackageFactory getContentPackageFactory();

    IDfClient getLocalClient() throws DfException;
}
