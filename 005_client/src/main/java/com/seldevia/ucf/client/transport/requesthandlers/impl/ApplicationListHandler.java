package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.client.util.impl.UCFWinJNI;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Applications registered on the client for a file extension. Parameter [0] the extension;
 * the response parameters are the application names, one string each. Only Windows keeps such a
 * registry (read through the native library); elsewhere the list is empty.
 */
public class ApplicationListHandler extends BaseRequestHandler
{
    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        // The extension is passed to the native call exactly as received.
        String extension = (String) request.getParameters()[0].getValue();
        // On other systems the response is empty and carries no error.
        if (ClientFactory.getOSInfoService().isOSWindows())
        {
            try
            {
                Hashtable applications = UCFWinJNI.getInstance().getApplicationList(extension);
                // null from the native call means no applications; the response is then empty.
                if (applications != null)
                {
                    // Sorted and without duplicates, so the same applications always come in the
                    // same order
                    TreeSet names = new TreeSet();
                    for (Iterator it = applications.values().iterator(); it.hasNext();)
                    {
                        // Only the values are sent; the table's keys are dropped.
                        names.add(String.valueOf(it.next()));
                    }
                    for (Iterator it = names.iterator(); it.hasNext();)
                    {
                        response.addParameter((String) it.next());
                    }
                }
            }
            catch (RuntimeException e)
            {
                addResponseError(response, e);
            }
            catch (UnsatisfiedLinkError e)
            {
                addResponseError(response, e);
            }
        }
        return result;
    }
}
