/*
 * Resolves a parent path plus an optional child path to one file on the client and answers with
 * its canonical path, falling back to the absolute path when the file system cannot resolve it.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;
import java.io.IOException;

/**
 * Canonical form of a client path. Parameters: [0] parent path, [1] child path ("" for none);
 * response [0] the canonical path of the child in the parent (or of the parent alone).
 */
public class GetCanonicalPathHandler extends BaseRequestHandler
{
    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        IParameter[] params = request.getParameters();
        String parent = (String) params[0].getValue();
        String child = params.length > 1 ? (String) params[1].getValue() : "";
        // A null or empty child means the parent alone. Otherwise the child resolves inside the
        // parent: parent "/docs" with child "../tmp/a.txt" gives the canonical "/tmp/a.txt".
        File file = (child == null || child.length() == 0) ? new File(parent) : new File(parent, child);
        String canonical;
        try
        {
            canonical = file.getCanonicalPath();
        }
        catch (IOException e)
        {
            // The absolute form keeps any ".." segments and links unresolved, but the response
            // still gets its one parameter.
            canonical = file.getAbsolutePath();
        }
        response.addParameter(canonical);
        return result;
    }
}
