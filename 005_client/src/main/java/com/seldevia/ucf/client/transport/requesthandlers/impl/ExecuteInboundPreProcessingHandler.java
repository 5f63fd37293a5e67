/*
 * Handles a server request to pre-process an import or checkin package on the client. It reads the
 * package and the component registry from the request's attachments, in that order, and runs
 * InboundPackageProcessor on the package. The changed package is then serialized and sent back as
 * one uncompressed attachment. A UCFException raised while reading, processing or serializing
 * becomes a response error, and the result package is returned in every case.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.contentpackage.ICheckinPackage;
import com.seldevia.ucf.client.contentpackage.IContentPackage;
import com.seldevia.ucf.client.contentpackage.IImportPackage;
import com.seldevia.ucf.client.contentpackage.IInboundPackage;
import com.seldevia.ucf.client.contentpackage.impl.InboundPackageProcessor;
import com.seldevia.ucf.client.contentpackage.impl.PackageSerializerUtils;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.ByteArrayInputStream;

/**
 * Runs the client content-analysis components on an inbound (import or checkin) package before
 * its content is sent. Attachment 1: the package XML; parameter [0]: the operation ("Import" or
 * "Checkin"); attachment 2: the content-analysis component registry XML. The response has no
 * parameters and one attachment: the processed package XML, which the server reads back into its
 * package.
 */
public class ExecuteInboundPreProcessingHandler extends BaseRequestHandler
{
    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        try
        {
            // getAttachmentAsByteArrayStream takes the attachments in order, so the package must
            // be read before the registry. Swapping these calls would parse the registry as the
            // package.
            IAttachment pkgAttachment = request.getAttachmentAsByteArrayStream();
            String operation = (String) request.getParameters()[0].getValue();
            // The operation string chooses which package type the XML is read into.
            IContentPackage pkg = PackageSerializerUtils.deserializePackage(operation, pkgAttachment.getData());
            IAttachment regAttachment = request.getAttachmentAsByteArrayStream();
            IContentAnalysisComponentRegistryService regService =
                ClientFactory.getContentAnalysisComponentRegistryService(regAttachment.getData());
            // Both attachments have already been consumed when the type is checked. A rejected
            // package gets an error and no attachment.
            if (!(pkg instanceof IInboundPackage))
            {
                addUnformattedError(response, "UCF_E_UNKOWN_ERROR", "Not an inbound operation: " + operation);
                return result;
            }
            // Processing changes pkg in place, and the serialization below sends those changes.
            new InboundPackageProcessor().preProcess((IInboundPackage) pkg, regService);

            byte[] bytes;
            // The serializer is called through its type-specific overload, so the package is cast
            // to its concrete interface. Both branches pass the same false flag.
            if (pkg instanceof IImportPackage)
            {
                bytes = PackageSerializerUtils.serializePackageToByteArray((IImportPackage) pkg, false);
            }
            else
            {
                bytes = PackageSerializerUtils.serializePackageToByteArray((ICheckinPackage) pkg, false);
            }
            // The length is known in advance from the byte array, and no compression is applied.
            result.addAttachment(new BaseAttachment(IAttachment.COMPRESS_NONE, new ByteArrayInputStream(bytes), bytes.length));
        }
        catch (UCFException e)
        {
            // Only UCFException becomes a response error; other exceptions leave the method.
            addResponseError(response, e);
        }
        return result;
    }
}
