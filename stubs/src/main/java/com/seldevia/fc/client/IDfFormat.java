// Stand-in for the content-server client library, which can't be had here: a content format.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;

public interface IDfFormat extends IDfPersistentObject
{
    String getName() throws DfException;

    String getDOSExtension() throws DfException;
}
