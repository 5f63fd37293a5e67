// Stand-in for the content-server client library, which can't be had here: a query.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

public interface IDfQuery
{
    void setDQL(String dql);

    IDfCollection execute(IDfSession session, int queryType) throws DfException;
}
