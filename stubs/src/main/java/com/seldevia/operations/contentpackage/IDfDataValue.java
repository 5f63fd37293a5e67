// Stand-in for the content-server client library, which can't be had here: a typed value (IDfValue type codes).
package com.seldevia.operations.contentpackage;

import com.seldevia.fc.common.IDfTime;

public interface IDfDataValue
{
    int getDataType();

    boolean asBoolean();

    int asInteger();

    String asString();

    double asDouble();

    IDfTime asDateTime();
}
