package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.common.transport.TransportException;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

/**
 * Handles a Mac file stored as an AppleDouble pair: the data file and its "._" header file, which
 * holds the resource fork. Both are sent as they lie on disk.
 */
public class AppleDoubleHandler extends MacFileHandlerBase
{
    public AppleDoubleHandler(File file, String tempWorkingDir)
    {
        super(file, tempWorkingDir);
    }

    public void handle(BaseResultPackage result) throws TransportException, IllegalAccessException, InvocationTargetException,
        NoSuchMethodException, InstantiationException, ClassNotFoundException
    {
        // Data first, then the resource fork, as the server reads them; both are the user's files
        // and stay on disk.
        File dataFile = getFile();
        FileAttachmentUtil.addAttachment(dataFile, result, false);

        // If this header file is missing, addAttachment throws after the data file has already
        // been attached.
        File resourceFile = ForkUtil.getAppleDoubleResourceFile(dataFile);
        FileAttachmentUtil.addAttachment(resourceFile, result, false);
    }
}
