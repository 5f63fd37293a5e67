// Stand-in for the content-server client library, which can't be had here: the internal side of a checked-out object.
package com.seldevia.registry;

import com.seldevia.fc.client.IDfEnumeration;

public interface IDfCheckedOutObjectInternal extends IDfCheckedOutObject
{
    /** @return the ids (String) of the reference objects through which the object was checked out */
    IDfEnumeration getReferenceObjectIds();
}
