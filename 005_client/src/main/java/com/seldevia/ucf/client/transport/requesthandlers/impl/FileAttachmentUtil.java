package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.impl.PostDelete;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;

import java.io.File;

/**
 * Adds a local file to a result package as an attachment to send to the server.
 */
public class FileAttachmentUtil
{
    /**
     * Attaches the whole file. With postDelete the file is deleted once the attachment has been
     * sent, which suits temporary files.
     *
     * @throws TransportException if the file does not exist or cannot be read
     */
    public static void addAttachment(File file, BaseResultPackage result, boolean postDelete) throws TransportException
    {
        // The path is resolved now, so the attachment does not depend on how the file was named.
        BaseAttachment attachment = new BaseAttachment(file.getAbsolutePath());
        if (postDelete)
        {
            // Only for temporary files; passing true for a user's file would delete it after
            // upload.
            attachment.setPostProcessor(new PostDelete());
        }
        result.addAttachment(attachment);
    }
}
