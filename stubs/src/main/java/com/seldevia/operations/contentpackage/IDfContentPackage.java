// Stand-in for the content-server client library, which can't be had here: the items an operation works on, with package properties.
package com.seldevia.operations.contentpackage;

import com.seldevia.fc.client.IDfEnumeration;

public interface IDfContentPackage
{
    int getItemCount();

    /** @return every item, children included */
    IDfEnumeration getItems();

    int getRootLevelItemCount();

    IDfEnumeration getRootLevelItems();

    IDfDataValue getProperty(String name);

    int getPropertyCount();

    IDfEnumeration getPropertyKeys();

    void setProperty(String name, IDfDataValue value);
}
