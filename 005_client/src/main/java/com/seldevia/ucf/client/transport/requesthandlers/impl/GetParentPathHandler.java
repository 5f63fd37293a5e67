/*
 * Answers with the parent directory of a client path, as a string.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;

/**
 * Parent of a client path. Parameter [0] path; response [0] the parent path ("" when the path has
 * no parent).
 */
public class GetParentPathHandler extends BaseRequestHandler
{
    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        String path = (String) request.getParameters()[0].getValue();
        // getParent works on the path text alone and never touches the file system: "/docs/a.txt"
        // gives "/docs", while "a.txt" gives null.
        String parent = new File(path).getParent();
        // Null becomes "" so the response always carries exactly one string.
        response.addParameter(parent != null ? parent : "");
        return result;
    }
}
