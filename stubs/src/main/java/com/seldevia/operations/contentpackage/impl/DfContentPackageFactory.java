// Stand-in for the content-server client library, which can't be had here: makes package files and data values.
package com.seldevia.operations.contentpackage.impl;

import com.seldevia.fc.common.IDfTime;
import com.seldevia.operations.contentpackage.IDfClientFile;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackageFactory;
import com.seldevia.operations.contentpackage.IDfDataValue;
import com.seldevia.operations.contentpackage.IDfInboundRemoteClientFile;
import com.seldevia.operations.contentpackage.IDfServerFile;

public class DfContentPackageFactory implements IDfContentPackageFactory
{
    private static final DfContentPackageFactory s_instance = new DfContentPackageFactory();

    public static DfContentPackageFactory getInstance()
    {
        return s_instance;
    }

    public IDfClientFile newClientFile(String fullPath)
    {
        return new DfClientFile(fullPath);
    }

    public IDfServerFile newServerFile(String fullPath)
    {
        return new DfServerFile(fullPath);
    }

    public IDfClientServerFile newClientServerFile()
    {
        return new DfClientServerFile();
    }

    public IDfInboundRemoteClientFile newInboundRemoteClientFile(String fullPath)
    {
        return new DfInboundRemoteClientFile(fullPath);
    }

    public IDfDataValue newDataValueAsBoolean(boolean value)
    {
        return new DfDataValue(value);
    }

    public IDfDataValue newDataValueAsInt(int value)
    {
        return new DfDataValue(value);
    }

    public IDfDataValue newDataValueAsDouble(double value)
    {
        return new DfDataValue(value);
    }

    public IDfDataValue newDataValueAsString(String value)
    {
        return new DfDataValue(value);
    }

    public IDfDataValue newDataValueAsTime(IDfTime value)
    {
        return new DfDataValue(value);
    }
}
