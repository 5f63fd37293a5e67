// Stand-in for the content-server client library, which can't be had here: the factory of package files and data values.
package com.seldevia.operations.contentpackage;

import com.seldevia.fc.common.IDfTime;

public interface IDfContentPackageFactory
{
    IDfClientFile newClientFile(String fullPath);

    IDfServerFile newServerFile(String fullPath);

    IDfClientServerFile newClientServerFile();

    IDfInboundRemoteClientFile newInboundRemoteClientFile(String fullPath);

    IDfDataValue newDataValueAsBoolean(boolean value);

    IDfDataValue newDataValueAsInt(int value);

    IDfDataValue newDataValueAsDouble(double value);

    IDfDataValue newDataValueAsString(String value);

    IDfDataValue newDataValueAsTime(IDfTime value);
}
