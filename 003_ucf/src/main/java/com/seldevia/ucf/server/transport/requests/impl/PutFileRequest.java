package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IPutFileRequest;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * PutFile: writes a server file on the client. Parameters (read by index by PutFileHandler):
 * [0] UTF target path, [1] INT fileType (1 = Mac), [2] BOOL read-only, [3] UTF source path;
 * with a resource fork option also [4] UTF Mac creator, [5] UTF Mac type, [6] INT fork option.
 * Attachments: the data, then for a Mac file the resource fork.
 */
public class PutFileRequest extends ServerBaseRequest implements IPutFileRequest
{
    public static final String COMMAND = "PutFile";

    public PutFileRequest(IServerSession session, String sourceFilePath, String targetFilePath, int fileType)
            throws TransportException
    {
        super(session, COMMAND);
        m_sourceFilePath = sourceFilePath;
        addCommonParameters(targetFilePath, fileType);
        // Without a fork option, every Mac file requires its resource fork.
        RequestContent.attachContent(this, session, null, sourceFilePath, fileType, fileType == IRequestFactory.MAC_FILE);
    }

    public PutFileRequest(IServerSession session, IDfClientServerFile file, int fileType) throws TransportException
    {
        super(session, COMMAND);
        IDfServerFile serverFile = file.getServerFile();
        // Remote content has no local path, so parameter [3] goes out as "". attachContent then
        // uses URL attachments for an ACS request, or else the file's full path.
        m_sourceFilePath = serverFile.isServerFileRemote() ? null : serverFile.getFullPath();
        addCommonParameters(file.getClientFile().getFullPath(), fileType);
        RequestContent.attachContent(this, session, serverFile, m_sourceFilePath, fileType,
                fileType == IRequestFactory.MAC_FILE);
    }

    public PutFileRequest(IServerSession session, IDfClientServerFile file, int fileType, int macResourceForkOption)
            throws TransportException
    {
        super(session, COMMAND);
        IDfServerFile serverFile = file.getServerFile();
        m_sourceFilePath = serverFile.isServerFileRemote() ? null : serverFile.getFullPath();
        // The common parameters must come first. PutFileHandler reads by index, so creator, type
        // and fork option have to land at [4] to [6].
        addCommonParameters(file.getClientFile().getFullPath(), fileType);
        // the server knows no Mac creator and type: the client keeps its own
        addParameter("");
        addParameter("");
        addParameter(macResourceForkOption);
        // option 4 always reads the fork; 2 and 8 read it when it is there
        RequestContent.attachContent(this, session, serverFile, m_sourceFilePath, fileType,
                fileType == IRequestFactory.MAC_FILE && macResourceForkOption == 4);
    }

    private void addCommonParameters(String targetFilePath, int fileType)
    {
        addParameter(RequestContent.nz(targetFilePath));
        addParameter(fileType);
        // Read-only starts as false at index 2. setReadOnly replaces it in place, so the parameter
        // order must not change.
        addParameter(false);
        addParameter(RequestContent.nz(m_sourceFilePath));
    }

    public String getSourceFilePath()
    {
        return m_sourceFilePath;
    }

    public String getTargetFilePath()
    {
        // Index 0 is the target path from addCommonParameters, or "" when null was given.
        return (String) getParameters()[0].getValue();
    }

    public void setReadOnly(boolean readOnly)
    {
        resetParameter(2, readOnly);
    }

    public boolean isReadOnly()
    {
        return ((Boolean) getParameters()[2].getValue()).booleanValue();
    }

    private final String m_sourceFilePath;
}
