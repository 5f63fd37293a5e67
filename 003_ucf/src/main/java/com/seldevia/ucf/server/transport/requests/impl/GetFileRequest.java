package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.impl.RemoteAttachment;
import com.seldevia.ucf.common.transport.spi.RemoteUrlEntry;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IGetFileRequest;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

import java.util.List;

/**
 * GetFile (GetMacFile for a Mac file, so that the client's GetMacFileHandler returns the data and
 * the AppleDouble resource fork): asks the client for a file. Parameters: [0] UTF client path,
 * [1] LONG length (-1: up to the end), [2] LONG offset, [3] INT fileType, [4] BOOL return the
 * content to the server. Remote destinations go as one "remote" attachment listing the URLs the
 * client uploads to.
 * Response: the data attachment (and the fork for a Mac file), or, when uploaded remotely, the
 * parameter "uploaded remotely" with one byte-array attachment.
 */
public class GetFileRequest extends ServerBaseRequest implements IGetFileRequest
{
    public static final String COMMAND = "GetFile";
    public static final String MAC_COMMAND = "GetMacFile";

    public GetFileRequest(IServerSession session, String sourceFilePath)
    {
        this(session, sourceFilePath, IRequestFactory.NON_MAC_FILE);
    }

    public GetFileRequest(IServerSession session, String sourceFilePath, int fileType)
    {
        // A length of -1 from offset 0 asks for the whole file.
        this(session, sourceFilePath, -1L, 0L, fileType);
    }

    public GetFileRequest(IServerSession session, String sourceFilePath, long length, long offset, int fileType)
    {
        this(session, COMMAND, sourceFilePath, length, offset, fileType, true);
    }

    public GetFileRequest(IServerSession session, String sourceFilePath, long length, long offset, int fileType,
                          List<RemoteUrlEntry> urls) throws TransportException
    {
        // The client returns the content to the server only when there are no remote URLs to
        // upload to.
        this(session, sourceFilePath, length, offset, fileType, urls, urls == null || urls.isEmpty());
    }

    public GetFileRequest(IServerSession session, String sourceFilePath, long length, long offset, int fileType,
                          List<RemoteUrlEntry> urls, boolean shouldReturnContentLocally) throws TransportException
    {
        this(session, COMMAND, sourceFilePath, length, offset, fileType, shouldReturnContentLocally);
        // A null or empty list adds no remote attachment.
        if (urls != null && !urls.isEmpty())
        {
            // The remote attachment is added to the session, not to the request, so the count is
            // raised by hand to make the request announce it.
            session.addAttachment(new RemoteAttachment("NONE", length, urls));
            setAttachmentCount(getAttachmentCount() + 1);
        }
    }

    /**
     * @param command GetFile, or GetFileAndDelete for the subclass
     */
    protected GetFileRequest(IServerSession session, String command, String sourceFilePath, long length, long offset,
                             int fileType, boolean shouldReturnContentLocally)
    {
        // Only GetFile becomes GetMacFile for a Mac file; a subclass command such as
        // GetFileAndDelete keeps its name.
        super(session, fileType == IRequestFactory.MAC_FILE && COMMAND.equals(command) ? MAC_COMMAND : command);
        addParameter(RequestContent.nz(sourceFilePath));
        // Length and offset go as LONG; getLength and getOffset cast parameters [1] and [2] back
        // to Long.
        addParameter(length);
        addParameter(offset);
        addParameter(fileType);
        addParameter(shouldReturnContentLocally);
    }

    public String getSourceFilePath()
    {
        return (String) getParameters()[0].getValue();
    }

    public long getLength()
    {
        return ((Long) getParameters()[1].getValue()).longValue();
    }

    public long getOffset()
    {
        return ((Long) getParameters()[2].getValue()).longValue();
    }

    public int getFileType()
    {
        return ((Integer) getParameters()[3].getValue()).intValue();
    }
}
