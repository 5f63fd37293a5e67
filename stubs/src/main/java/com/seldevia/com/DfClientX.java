// Stand-in for the content-server client library, which can't be had here: the factory of ids,
// queries, content package objects and the local client.
package com.seldevia.com;

import com.seldevia.fc.client.DfClient;
import com.seldevia.fc.client.DfQuery;
import com.seldevia.fc.client.IDfClient;
import com.seldevia.fc.client.IDfQuery;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;
import com.seldevia.operations.contentpackage.IDfContentPackageFactory;
import com.seldevia.operations.contentpackage.impl.DfContentPackageFactory;

public class DfClientX implements IDfClientX
{
    public DfClientX()
    {
    }

    public IDfId getId(String id)
    {
        return new DfId(id);
    }

    public IDfQuery getQuery()
    {
        return new DfQuery();
    }

    public IDfContentPackageFactory getContentPackageFactory()
    {
        return DfContentPackageFactory.getInstance();
    }

    public IDfClient getLocalClient() throws DfException
    {
        return DfClient.getLocalClient();
    }
}
