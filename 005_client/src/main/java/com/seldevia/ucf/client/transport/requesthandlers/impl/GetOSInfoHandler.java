/*
 * Reads the client's operating-system name, architecture and version from the client factory's OS
 * info service and returns them as three response parameters.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

/**
 * The client's operating system. No parameters; response [0] OS name, [1] OS architecture,
 * [2] OS version.
 */
public class GetOSInfoHandler extends BaseRequestHandler
{
    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        IOSInfoService osInfo = ClientFactory.getOSInfoService();
        // The order of these calls fixes the response positions documented above, so reordering
        // them swaps the values the receiver sees.
        response.addParameter(osInfo.getOSName());
        response.addParameter(osInfo.getOSArch());
        response.addParameter(osInfo.getOSVersion());
        return result;
    }
}
