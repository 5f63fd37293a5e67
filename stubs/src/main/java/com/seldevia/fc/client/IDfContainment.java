// Stand-in for the content-server client library, which can't be had here: the link from a virtual
// document to one of its components.
package com.seldevia.fc.client;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

public interface IDfContainment extends IDfPersistentObject
{
    IDfId getComponentId() throws DfException;
}
