/*
 * Hands out new client content package objects through one shared factory instance. Each method
 * except getInstance builds a fresh object on every call. newDataValue also turns the package
 * files' boolean text into the form DataValue reads.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.ICheckinPackage;
import com.seldevia.ucf.client.contentpackage.ICheckoutPackage;
import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IContentPackageFactory;
import com.seldevia.ucf.client.contentpackage.IDataValue;
import com.seldevia.ucf.client.contentpackage.IExportPackage;
import com.seldevia.ucf.client.contentpackage.IImportPackage;
import com.seldevia.ucf.client.contentpackage.IXMLConfigExternalVar;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

/**
 * Creates the client content package objects. One shared instance, reached through getInstance()
 * (or ClientFactory.getContentPackageFactory()).
 */
public class ContentPackageFactory implements IContentPackageFactory
{
    /**
     * The private constructor keeps s_instance the only instance.
     */
    private ContentPackageFactory()
    {
    }

    /**
     * Always returns the same instance, created when the class is loaded.
     */
    public static IContentPackageFactory getInstance()
    {
        return s_instance;
    }

    public IClientServerFile newClientServerFile()
    {
        return new ClientServerFile();
    }

    public IXMLConfigExternalVar newXMLConfigExternalVar(String clientFilePath, String serverFilePath,
            String applicationName)
    {
        // The three arguments are passed on in the same order, without checks.
        return new XMLConfigExternalVar(clientFilePath, serverFilePath, applicationName);
    }

    /**
     * The value is kept as text. Package files carry booleans as BOOLEAN_TRUE/BOOLEAN_FALSE
     * (written by the serializers of both sides); they are turned into the "true"/"false" text
     * that DataValue.asBoolean() reads.
     */
    public IDataValue newDataValue(String val, int type)
    {
        // Values of other types are passed through untouched.
        if (type == IDataValue.BOOLEAN_TYPE)
        {
            // For example, a value equal to BOOLEAN_TRUE becomes "true". Any other text, including
            // null, is kept as given, since equals is called on the constant.
            if (PackageConstants.BOOLEAN_TRUE.equals(val))
                val = Boolean.TRUE.toString();
            else if (PackageConstants.BOOLEAN_FALSE.equals(val))
                val = Boolean.FALSE.toString();
        }
        return new DataValue(val, type);
    }

    public IImportPackage newImportPackage()
    {
        return new ImportPackage();
    }

    public IExportPackage newExportPackage()
    {
        return new ExportPackage();
    }

    public ICheckoutPackage newCheckoutPackage()
    {
        return new CheckoutPackage();
    }

    public ICheckinPackage newCheckinPackage()
    {
        return new CheckinPackage();
    }

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static final ContentPackageFactory s_instance = new ContentPackageFactory();
}
