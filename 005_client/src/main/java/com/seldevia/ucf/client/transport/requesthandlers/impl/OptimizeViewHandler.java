package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

/**
 * Tells the server whether the client already holds an up-to-date copy of a document to view, so
 * its content need not be sent again (command "OptimizeViewRequest").
 * Parameters, viewed files: [0] category "ViewFiles", [1] object id, [2] int vstamp, [3] format,
 * [4] content identifier ("" for none).
 * Parameters, application support documents: [0] category "ApplicationSupportDocuments",
 * [1] object id, [2] int vstamp, [3] format, [4] docbase name, [5] docbase user,
 * [6] application name.
 * The copy is current when the client registry holds the item with the same vstamp (and format
 * and content identifier where both sides have one), and its file still exists unchanged (same
 * checksum as registered).
 * Response [0] boolean: the copy is current; [1] its file path ("" when not current).
 */
public class OptimizeViewHandler extends BaseRequestHandler
{
    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        IParameter[] params = request.getParameters();
        // Interned so the == test below matches equal text, since string constants are interned.
        // Without intern() every request would take the general branch.
        String category = ((String) params[0].getValue()).intern();
        String objectId = (String) params[1].getValue();
        int vStamp = ((Integer) params[2].getValue()).intValue();
        String format = (String) params[3].getValue();

        String currentPath = null;
        try
        {
            IRegistryService regService = ClientFactory.getRegistryService();
            // Every other category, including ViewFiles, goes through the general registry lookup.
            if (category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
            {
                String docbaseName = (String) params[4].getValue();
                String docbaseUser = (String) params[5].getValue();
                String appName = (String) params[6].getValue();
                // The registry service must also implement IRegistryServiceInternal, or this cast
                // fails.
                IAppSupportDocItem item = ((IRegistryServiceInternal) regService).getAppSupportDocItem(docbaseName,
                    docbaseUser, appName, objectId);
                // The checksum is computed only after the cheaper tests pass, so the file is read
                // only for an existing, current item.
                if (item != null && isCurrent(item, vStamp, format) && checksumMatches(item.getFilePath(), item.getChecksum()))
                {
                    currentPath = item.getFilePath();
                }
            }
            else
            {
                // A missing content identifier counts as none.
                String contentIdentifier = params.length > 4 ? (String) params[4].getValue() : "";
                IRegistryItem item = regService.getRegistryItem(category, objectId);
                if (item != null && isCurrent(item, vStamp, format))
                {
                    // Items that are not content items carry no checksum. Zero makes
                    // checksumMatches skip the file read.
                    long checksum = 0L;
                    boolean sameContent = true;
                    if (item instanceof IRegistryContentItem)
                    {
                        IRegistryContentItem contentItem = (IRegistryContentItem) item;
                        checksum = contentItem.getChecksum();
                        String registered = contentItem.getContentIdentifier();
                        // A missing identifier on either side does not block the match. Only two
                        // non-empty, differing identifiers mark the copy stale.
                        sameContent = contentIdentifier == null || contentIdentifier.length() == 0
                            || registered == null || registered.length() == 0 || registered.equals(contentIdentifier);
                    }
                    if (sameContent && checksumMatches(item.getFilePath(), checksum))
                    {
                        currentPath = item.getFilePath();
                    }
                }
            }
        }
        catch (RegistryException e)
        {
            // After an error the response still carries false and "", so its parameter layout
            // stays fixed.
            addResponseError(response, e);
        }
        catch (IOException e)
        {
            addResponseError(response, e);
        }
        // currentPath is set only after every check has passed, so it alone decides both values.
        response.addParameter(currentPath != null);
        response.addParameter(currentPath != null ? currentPath : "");
        return result;
    }

    private static boolean isCurrent(IRegistryItem item, int vStamp, String format)
    {
        // The vstamp must match exactly. An older or a newer stamp both count as stale.
        if (item.getVStamp() != vStamp)
        {
            return false;
        }
        String registeredFormat = item.getProperty(RegistryConstants.VALUE_NAME_FORMAT);
        // The format follows the same rule as the content identifier: an empty value on either
        // side does not block the match.
        if (registeredFormat != null && registeredFormat.length() > 0 && format != null && format.length() > 0
            && !registeredFormat.equals(format))
        {
            return false;
        }
        String filePath = item.getFilePath();
        // A missing file or a directory is not current. This also means checksumMatches is only
        // reached for a regular file.
        return filePath != null && new File(filePath).isFile();
    }

    /**
     * A registered checksum of 0 means none was recorded; any file then counts as unchanged.
     */
    private static boolean checksumMatches(String filePath, long checksum) throws IOException
    {
        if (checksum == 0L)
        {
            return true;
        }
        InputStream in = new CheckedInputStream(new FileInputStream(filePath), new CRC32());
        try
        {
            // The buffer contents are discarded. Only the running checksum matters.
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1)
            {
                // reading updates the checksum
            }
            // A CRC32 value lies in 0 to 2^32-1 and fits the long it is compared with.
            return ((CheckedInputStream) in).getChecksum().getValue() == checksum;
        }
        finally
        {
            // Closing the checked stream also closes the underlying FileInputStream.
            in.close();
        }
    }
}
