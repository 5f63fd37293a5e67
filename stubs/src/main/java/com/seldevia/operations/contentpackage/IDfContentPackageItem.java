// Stand-in for the content-server client library, which can't be had here: one object of a package, with its file, format, properties and children.
package com.seldevia.operations.contentpackage;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.common.IDfId;

public interface IDfContentPackageItem
{
    IDfId getObjectId();

    IDfEnumeration getChildren();

    int getChildCount();

    IDfClientServerFile getFile();

    void setFile(IDfClientServerFile file);

    String getFormat();

    void setFormat(String format);

    IDfDataValue getProperty(String name);

    int getPropertyCount();

    IDfEnumeration getPropertyKeys();

    void setProperty(String name, IDfDataValue value);
}
