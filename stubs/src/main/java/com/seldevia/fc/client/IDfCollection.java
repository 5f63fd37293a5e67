// Stand-in for the content-server client library, which can't be had here: the rows of a query.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

public interface IDfCollection
{
    boolean next() throws DfException;

    String getString(String attrName) throws DfException;

    boolean getBoolean(String attrName) throws DfException;

    IDfId getId(String attrName) throws DfException;

    void close() throws DfException;
}
