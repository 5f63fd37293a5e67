package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.common.transport.IParameter;

/**
 * Uploads the client file of one object for a checkin.
 * Parameters: [0] object id, [1] object name, [2] boolean analyse text format, [3] boolean manage
 * the Mac resource fork, [4] boolean remote, [5] client file path. Response and attachments as
 * AcceleratedImport.
 */
public class AcceleratedCheckinHandler extends AcceleratedImportHandler
{
    private static final int CLIENT_PATH = 5;

    protected String getSourcePath(IParameter[] params)
    {
        return (String) params[CLIENT_PATH].getValue();
    }

    protected int getFlagsIndex()
    {
        return 2;
    }
}
