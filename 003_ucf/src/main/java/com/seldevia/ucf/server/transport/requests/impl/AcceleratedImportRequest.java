package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.fc.common.IDfList;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * AcceleratedImport: examines a client file to import. Parameters: [0] UTF client path, [1] BOOL
 * analyse the text format, [2] BOOL manage the Mac resource fork, [3] BOOL the content goes
 * remote. The format list stays on the server. Response: [0] UTF path, [1] UTF class id or "-1",
 * [2] LONG length, [3] UTF text format (NONE, DOS, ...), [4] LONG fork length, [5] UTF client host
 * name.
 */
public class AcceleratedImportRequest extends ServerBaseRequest implements IAcceleratedImportRequest
{
    public static final String COMMAND = "AcceleratedImport";

    public AcceleratedImportRequest(IServerSession session, String sourceFile, Boolean shouldAnalyzeText,
                                    Boolean isForkMgmtReqd, Boolean isFileRemote, IDfList formats)
    {
        super(session, COMMAND);
        // The format list is kept on the server and is not sent.
        m_formats = formats;
        // The parameter order fixes indices [0] to [3] of the class comment; getSourceFilePath
        // reads back [0].
        addParameter(RequestContent.nz(sourceFile));
        addParameter(RequestContent.isTrue(shouldAnalyzeText));
        addParameter(RequestContent.isTrue(isForkMgmtReqd));
        addParameter(RequestContent.isTrue(isFileRemote));
    }

    public String getSourceFilePath()
    {
        // Reads the path back from parameter [0], i.e. the value as sent to the client.
        return (String) getParameters()[0].getValue();
    }

    public IDfList getFormatList()
    {
        return m_formats;
    }

    private final IDfList m_formats;
}
