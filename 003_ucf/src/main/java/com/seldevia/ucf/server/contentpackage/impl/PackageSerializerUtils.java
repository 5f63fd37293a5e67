/*
 * Converts between host library packages and UCF package XML. Each serializePackageToByteArray
 * overload picks the serializer for its package kind, writes into an in-memory buffer and returns
 * the bytes. deserializePackage picks a file handler by operation name and only constructs it with
 * the stream and the package, so all reading happens during that construction.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfCheckinPackage;
import com.seldevia.operations.contentpackage.IDfCheckoutPackage;
import com.seldevia.operations.contentpackage.IDfContentPackage;
import com.seldevia.operations.contentpackage.IDfExportPackage;
import com.seldevia.operations.contentpackage.IDfImportPackage;
import com.seldevia.ucf.common.UCFException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Writes host library packages in the UCF package XML format (the same schema the client's
 * package serializers read) and reads packages sent back by the client into a host library
 * package.
 */
public class PackageSerializerUtils
{
    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private PackageSerializerUtils()
    {
    }

    /**
     * serializeIsDirtyOnly goes to the serializer unchanged; the whole XML is held in memory
     * before the bytes are returned, so memory use grows with the package.
     */
    public static byte[] serializePackageToByteArray(IDfExportPackage pkg, boolean serializeIsDirtyOnly)
            throws UCFException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        new ExportPackageSerializer(pkg, serializeIsDirtyOnly).serialize(baos);
        return baos.toByteArray();
    }

    public static byte[] serializePackageToByteArray(IDfCheckoutPackage pkg, boolean serializeIsDirtyOnly)
            throws UCFException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        new CheckoutPackageSerializer(pkg, serializeIsDirtyOnly).serialize(baos);
        return baos.toByteArray();
    }

    public static byte[] serializePackageToByteArray(IDfImportPackage pkg, boolean serializeIsDirtyOnly)
            throws UCFException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        new ImportPackageSerializer(pkg, serializeIsDirtyOnly).serialize(baos);
        return baos.toByteArray();
    }

    public static byte[] serializePackageToByteArray(IDfCheckinPackage pkg, boolean serializeIsDirtyOnly)
            throws UCFException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        new CheckinPackageSerializer(pkg, serializeIsDirtyOnly).serialize(baos);
        return baos.toByteArray();
    }

    /**
     * Replaces the items of the given package by the ones read from the stream. The operation
     * name ("Import", "Checkin", "Export" or "Checkout") selects the package schema.
     */
    public static IDfContentPackage deserializePackage(String operation, InputStream inputStream,
                                                       IDfContentPackage pkg) throws UCFException
    {
        // Names are compared without case, so "import" selects the same handler as "Import"; the
        // cast requires pkg to be the matching package kind, or a ClassCastException is thrown.
        if ("Import".equalsIgnoreCase(operation))
        {
            new ImportPackageFileHandler_5_3_0(inputStream, (IDfImportPackage) pkg);
        }
        else if ("Checkin".equalsIgnoreCase(operation))
        {
            new CheckinPackageFileHandler_5_3_0(inputStream, (IDfCheckinPackage) pkg);
        }
        else if ("Export".equalsIgnoreCase(operation))
        {
            new ExportPackageFileHandler_5_3_0(inputStream, (IDfExportPackage) pkg);
        }
        else if ("Checkout".equalsIgnoreCase(operation))
        {
            new CheckoutPackageFileHandler_5_3_0(inputStream, (IDfCheckoutPackage) pkg);
        }
        else
        {
            // Any other name ends here, and so does null, since equalsIgnoreCase(null) returns
            // false; the operation name is passed as the message argument.
            throw new UCFException("UCF_E_UNKNOWN_OPERATION", new String[] {operation});
        }
        // The same package object that was passed in is returned, now holding the items read from
        // the stream.
        return pkg;
    }
}
