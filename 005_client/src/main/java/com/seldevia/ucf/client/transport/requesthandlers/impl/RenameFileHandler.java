package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.impl.FileUtils;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.transport.IParameter;

/**
 * Renames a client file. Parameters: [0] source path, [1] target path. No response parameters.
 * A file still waiting to be sent as an attachment is renamed after it has been sent.
 */
public class RenameFileHandler extends BaseRequestHandler
{
    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        // init runs first, so a request of another version throws RequestHandlerMismatchException
        // before any parameter is read.
        BaseResultPackage result = init(request);
        IParameter[] params = request.getParameters();
        // Both parameters must be present and hold strings. A shorter array or another type throws
        // instead of becoming a response error.
        String source = (String) params[0].getValue();
        String target = (String) params[1].getValue();
        FileUtils.renameFile(source, target, request.getSession());
        return result;
    }
}
