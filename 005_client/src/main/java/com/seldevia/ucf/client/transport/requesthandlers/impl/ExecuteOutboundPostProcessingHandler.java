/*
 * Handles a server request to post-process an export or checkout package on the client. It reads
 * the package and the content-analysis component registry from the two attachments, in that order,
 * and runs OutboundPackageProcessor.postProcess on the package. Unlike inbound pre-processing, the
 * processed package is not sent back. A non-outbound operation and any UCFException are both
 * reported as response errors, and the result is always returned.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.contentpackage.IContentPackage;
import com.seldevia.ucf.client.contentpackage.IOutboundPackage;
import com.seldevia.ucf.client.contentpackage.impl.OutboundPackageProcessor;
import com.seldevia.ucf.client.contentpackage.impl.PackageSerializerUtils;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

/**
 * Runs the client content-analysis components on an outbound (export or checkout) package after
 * its content has been written. Attachment 1: the package XML; parameter [0]: the operation
 * ("Export" or "Checkout"); attachment 2: the content-analysis component registry XML. The
 * response carries errors only.
 */
public class ExecuteOutboundPostProcessingHandler extends BaseRequestHandler
{
    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        try
        {
            // Attachments are taken in order, so the package must be read before the registry.
            IAttachment pkgAttachment = request.getAttachmentAsByteArrayStream();
            String operation = (String) request.getParameters()[0].getValue();
            IContentPackage pkg = PackageSerializerUtils.deserializePackage(operation, pkgAttachment.getData());
            IAttachment regAttachment = request.getAttachmentAsByteArrayStream();
            IContentAnalysisComponentRegistryService regService =
                ClientFactory.getContentAnalysisComponentRegistryService(regAttachment.getData());
            // Any other package type, such as an import package, gets an error instead of
            // processing. The attachments have already been read by this point.
            if (pkg instanceof IOutboundPackage)
            {
                new OutboundPackageProcessor().postProcess((IOutboundPackage) pkg, regService);
            }
            else
            {
                addUnformattedError(response, "UCF_E_UNKOWN_ERROR", "Not an outbound operation: " + operation);
            }
        }
        catch (UCFException e)
        {
            // Only UCFException is turned into a response error; other exceptions leave the
            // method.
            addResponseError(response, e);
        }
        return result;
    }
}
