package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IAcceleratedExportRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * AcceleratedExport: writes an exported (or viewed) file on the client in one step. Parameters:
 * [0] UTF client directory or file path, [1] UTF ideal file name, [2] UTF i18n-safe name, [3] BOOL
 * viewing, [4] UTF object id, [5] INT vstamp (-1), [6] UTF format (""), [7] INT fileType, [8] INT
 * Mac resource fork option, [9] BOOL [0] is a directory. Attachments: the content, then for a Mac
 * file its fork when there is one. Response: [0] UTF the client path written.
 */
public class AcceleratedExportRequest extends ServerBaseRequest implements IAcceleratedExportRequest
{
    public static final String COMMAND = "AcceleratedExport";

    public AcceleratedExportRequest(IServerSession session, String sourceFile, String filePath, String idealName,
                                    String i18nSafeName, boolean isViewing, IDfServerFile serverFile,
                                    String objectId, int vStamp, String format, int fileType,
                                    int macResourceForkOption, boolean isDestDirectory) throws TransportException
    {
        super(session, COMMAND);
        // Kept only for getSourceFilePath; the file itself goes as the attachment below.
        m_sourceFilePath = sourceFile;
        addParameter(RequestContent.nz(filePath));
        addParameter(RequestContent.nz(idealName));
        addParameter(RequestContent.nz(i18nSafeName));
        // The order of these calls fixes the indices [0] to [9] of the class comment. Moving one
        // shifts every later index the client reads.
        addParameter(isViewing);
        addParameter(RequestContent.nz(objectId));
        addParameter(vStamp);
        addParameter(RequestContent.nz(format));
        addParameter(fileType);
        addParameter(macResourceForkOption);
        addParameter(isDestDirectory);
        // Unlike AcceleratedCheckout, false is passed here whatever the fileType.
        RequestContent.attachContent(this, session, serverFile, sourceFile, fileType, false);
    }

    /** The server file the content comes from (null for remote content). */
    public String getSourceFilePath()
    {
        return m_sourceFilePath;
    }

    private final String m_sourceFilePath;
}
