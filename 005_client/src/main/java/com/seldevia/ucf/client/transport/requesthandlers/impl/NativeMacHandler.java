package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.common.transport.TransportException;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

/**
 * Handles a native Mac file, whose resource fork lives in the file system. The Mac library
 * extracts the fork into an AppleDouble header file in the temporary working directory; the file
 * itself is the data fork.
 */
public class NativeMacHandler extends MacFileHandlerBase
{
    /**
     * tempWorkingDir is a path string, the form getNativeMacResourceFork takes.
     */
    public NativeMacHandler(File file, String tempWorkingDir)
    {
        super(file, tempWorkingDir);
    }

    public void handle(BaseResultPackage result) throws TransportException, IllegalAccessException, InvocationTargetException,
        NoSuchMethodException, InstantiationException, ClassNotFoundException
    {
        // The fork is extracted before anything is attached, so a failure leaves no half pair
        File dataFile = getFile();
        File resourceFile = MacFileHandlerUtil.getNativeMacResourceFork(dataFile, getTempWorkingDir());

        // Data first, then the resource fork; the extracted fork is a temporary file and is
        // deleted once sent
        FileAttachmentUtil.addAttachment(dataFile, result, false);
        // The data file is passed false because it is the user's own file and stays. Only the
        // extracted copy is removed.
        FileAttachmentUtil.addAttachment(resourceFile, result, true);
    }
}
