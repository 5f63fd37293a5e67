package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.fc.client.acs.IDfAcsRequest;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.impl.UrlAttachmentBuilderFactory;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

import java.io.File;

/**
 * Helpers shared by the requests that carry file content to the client.
 */
final class RequestContent
{
    /** Suffix of the AppleDouble file holding the resource fork of a server file. */
    static final String FORK_SUFFIX = ".adp";

    private RequestContent()
    {
    }

    /** writeUTF cannot carry null: null strings go out empty. */
    static String nz(String s)
    {
        return s == null ? "" : s;
    }

    static boolean isTrue(Boolean b)
    {
        return b != null && b.booleanValue();
    }

    /**
     * Attaches the content of a server file: remote content (ACS) as URL attachments, local
     * content from localPath. A Mac file (fileType 1) also carries its resource fork, the file
     * localPath + ".adp", as a second attachment; it must exist when forkRequired.
     */
    static void attachContent(ServerBaseRequest request, IServerSession session, IDfServerFile serverFile,
                              String localPath, int fileType, boolean forkRequired) throws TransportException
    {
        // Only an ACS request can build URL attachments. A remote file of another kind falls
        // through and attaches its full path.
        if (serverFile != null && serverFile.isServerFileRemote() && serverFile instanceof IDfAcsRequest)
        {
            UrlAttachmentBuilderFactory.getUrlAttachmentBuilder((IDfAcsRequest) serverFile, fileType)
                    .register(session, request);
            // With URL attachments, no local file and no resource fork are attached.
            return;
        }
        // localPath wins over the server file's own path. PutFile passes null for remote files, so
        // their full path is used.
        String path = localPath != null ? localPath : serverFile != null ? serverFile.getFullPath() : null;
        if (path == null)
        {
            // There is neither a local path nor a server file, so there is nothing to attach.
            throw new TransportException("UCF_E_FILE_NOT_FOUND", new Object[]{null});
        }
        request.addAttachmentAsFile(path);
        if (fileType == IRequestFactory.MAC_FILE)
        {
            String forkPath = path + FORK_SUFFIX;
            // For example, /data/a.doc has its fork at /data/a.doc.adp. An optional fork is
            // attached only if that file exists; a required one is added without checking.
            if (forkRequired || new File(forkPath).exists())
            {
                request.addAttachmentAsFile(forkPath);
            }
        }
    }
}
