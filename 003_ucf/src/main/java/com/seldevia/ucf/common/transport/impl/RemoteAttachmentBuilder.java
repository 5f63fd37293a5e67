/*
 * Creates a RemoteAttachment from its settings and collaborators, then passes the settings' input
 * stream to initAttachment before returning it, so the caller receives an attachment that is
 * already initialized.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.IProxyInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class RemoteAttachmentBuilder
{
    public static RemoteAttachment buildRemoteAttahcment(AttachmentSettings settings, IProtocolFactory factory, Map<String, Boolean> currentFaultyUrls, IUnavailabilityNotifier notifier, ILogger logger, IProxyInfo proxyInfo) throws IOException {
        RemoteAttachment attach = new RemoteAttachment(settings, factory, currentFaultyUrls, notifier, logger, proxyInfo);
        InputStream stream = settings.getInputStream();
        attach.initAttachment(stream);

        return attach;
    }

}
