package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.transport.IParameter;

/**
 * Uploads the client file of one object for a checkin.
 * Parameters: [0] object id, [1] object name, [2] boolean analyse text format, [3] boolean manage
 * the Mac resource fork, [4] boolean remote, [5] client file path. Response and attachments as
 * AcceleratedImport.
 */
public class AcceleratedCheckinHandler extends AcceleratedImportHandler
{
    /**
     * Index of the client path; the id and name come before the flags, so the flags start at 2.
     */
    private static final int CLIENT_PATH = 5;

    protected String getSourcePath(IParameter[] params)
    {
        String path = (String) params[CLIENT_PATH].getValue();
        if (path.length() == 0)
        {
            // "" asks for the working file the registry holds for the object
            try
            {
                IRegistryItem item = ClientFactory.getRegistryService().getRegistryItem(RegistryConstants.CATEGORY_WORKING_FILES, (String) params[0].getValue());
                // Without a registry entry or a file path, the path stays "" and the upload then
                // fails as file not found.
                path = item == null || item.getFilePath() == null ? path : item.getFilePath();
            }
            catch (RegistryException e)
            {
                // Registry failures are only logged; the empty path then reports file not found.
                ClientFactory.getLogger().warn(this, e.toString(), null, e);
            }
        }
        return path;
    }

    protected int getFlagsIndex()
    {
        return 2;
    }
}
