package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.transport.impl.PostDelete;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;
import com.seldevia.ucf.common.util.impl.UCFUtils;

/**
 * Same as GetFile (same parameter layout), and the client file is deleted once the attachment has
 * been sent. As with DeleteFile, the file is kept when the client runs in debug mode.
 */
public class GetFileAndDeleteHandler extends GetFileHandler
{
    protected void afterAttach(BaseAttachment attachment, IClientRequest request)
    {
        boolean debugMode;
        try
        {
            debugMode = UCFUtils.isDebugMode(ClientFactory.getConfigurationService());
        }
        catch (ConfigurationException e)
        {
            // A configuration that cannot be read counts as not debug, so the file is still
            // deleted.
            debugMode = false;
        }
        if (!debugMode)
        {
            // Only plain files reach afterAttach. Mac files and remote uploads are never deleted
            // by this handler.
            attachment.setPostProcessor(new PostDelete());
        }
    }
}
