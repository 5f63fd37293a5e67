package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckoutRequest;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * AcceleratedCheckout (AcceleratedCheckoutHandler): writes a checked-out file on the client in
 * one step. Parameters: [0] UTF client directory ("" for the client's checkout.dir) or file
 * path, [1] UTF ideal file name, [2] UTF i18n-safe name, [3] UTF object id, [4] INT fileType,
 * [5] BOOL the client makes the resource fork itself (false), [6] UTF Mac creator, [7] UTF Mac
 * type, [8] BOOL [0] is a directory. Attachments: the content, then for a Mac file the fork.
 * Response: [0] UTF the client path written.
 */
public class AcceleratedCheckoutRequest extends ServerBaseRequest implements IAcceleratedCheckoutRequest
{
    public static final String COMMAND = "AcceleratedCheckout";

    public AcceleratedCheckoutRequest(IServerSession session, String sourceFile, String filePath, String idealName,
                                      String i18nSafeName, IDfServerFile serverFile, String objectId, int fileType,
                                      boolean isDestDirectory) throws TransportException
    {
        super(session, COMMAND);
        // Kept only for getSourceFilePath; it is not sent as a parameter.
        m_sourceFilePath = sourceFile;
        addParameter(RequestContent.nz(filePath));
        addParameter(RequestContent.nz(idealName));
        addParameter(RequestContent.nz(i18nSafeName));
        addParameter(RequestContent.nz(objectId));
        addParameter(fileType);
        // Fixed values: the client does not make the resource fork itself (false), and the Mac
        // creator and type are sent empty.
        addParameter(false);
        addParameter("");
        addParameter("");
        addParameter(isDestDirectory);
        // The content is attached after all parameters. The resource fork is attached as well only
        // when fileType is MAC_FILE.
        RequestContent.attachContent(this, session, serverFile, sourceFile, fileType,
                fileType == IRequestFactory.MAC_FILE);
    }

    /** The server file the content comes from (null for remote content). */
    public String getSourceFilePath()
    {
        return m_sourceFilePath;
    }

    private final String m_sourceFilePath;
}
