package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.fc.common.IDfList;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckinRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * AcceleratedCheckin: examines the client file of a checked-out object. Parameters: [0] UTF
 * object id, [1] UTF object name, [2] BOOL analyse the text format, [3] BOOL manage the Mac
 * resource fork, [4] BOOL the content goes remote, [5] UTF client path ("" when the client looks
 * it up in its registry). Response as AcceleratedImport: [0] UTF path, [1] UTF class id or "-1",
 * [2] LONG length, [3] UTF text format, [4] LONG fork length, [5] UTF client host name.
 */
public class AcceleratedCheckinRequest extends ServerBaseRequest implements IAcceleratedCheckinRequest
{
    public static final String COMMAND = "AcceleratedCheckin";

    public AcceleratedCheckinRequest(IServerSession session, String objectName, String objectIdStr,
                                     Boolean shouldAnalyzeText, Boolean isForkMgmtReqd, Boolean isFileRemote,
                                     IDfList formats, String clientFilePath)
    {
        super(session, COMMAND);
        // The name and the format list stay on the server for the response handling; only the
        // parameters below go to the client.
        m_objectName = objectName;
        m_formats = formats;
        // The order of these calls is the wire layout of the class comment. The object id goes
        // first, even though the constructor takes the name before it.
        addParameter(RequestContent.nz(objectIdStr));
        addParameter(RequestContent.nz(objectName));
        addParameter(RequestContent.isTrue(shouldAnalyzeText));
        addParameter(RequestContent.isTrue(isForkMgmtReqd));
        addParameter(RequestContent.isTrue(isFileRemote));
        addParameter(RequestContent.nz(clientFilePath));
    }

    public String getObjectName()
    {
        return m_objectName;
    }

    public IDfList getFormatList()
    {
        return m_formats;
    }

    private final String m_objectName;
    private final IDfList m_formats;
}
