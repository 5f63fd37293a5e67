/*
 * Reads an attachment header from a stream and builds either an attachment that reads its content
 * from the same stream or a remote attachment through RemoteAttachmentBuilder, using the client
 * protocol factory and logger. The header holds three fields in order: a compression string, a
 * data length and a content location. Read failures become transport or request-format exceptions.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.logging.impl.ClientLogger;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.RequestFormatException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.AttachmentSettings;
import com.seldevia.ucf.common.transport.impl.IProtocolFactory;
import com.seldevia.ucf.common.transport.impl.IUnavailabilityNotifier;
import com.seldevia.ucf.common.transport.impl.RemoteAttachmentBuilder;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class AttachmentFactory {
	
	/**
	 * Creates attachment from the stream.
	 * @param in - content stream
	 * @param currentFaultyUrls - black list of the faulty remote hosts
	 * @param notif - interface for setting failed remote host as unavailable.
	 * @param proxyInfo - interface for getting proxy host info
	 * @return IAttachment - the created attachment object
	 * @throws TransportStreamException
	 */
	public static IAttachment newAttachment(InputStream in,
			Map currentFaultyUrls, IUnavailabilityNotifier notif,
			IProxyInfo proxyInfo) throws TransportStreamException{
	      
		try {
			// These three reads must stay in this order because each consumes the next header
			// field from the stream.
			String compression = StreamHelper.readString(in);
			
			long dataLen = StreamHelper.readLong(in);
			
			String contentLocation = StreamHelper.readString(in);
			
			// For "same", the stream is passed on positioned just after the header.
			if(contentLocation.equals("same")) {
				return new BaseAttachment(compression, dataLen, contentLocation, in);
			} else if (contentLocation.equals("remote")) {
				// For "remote", the header values and the stream go to the builder along with the
				// faulty-host map, notifier and proxy info.
				AttachmentSettings settings = new AttachmentSettings(compression, dataLen, contentLocation, in);
				IProtocolFactory factory = ProtocolFactory.getInstance();
				final ILogger logger = ClientLogger.getInstance();
				return RemoteAttachmentBuilder.buildRemoteAttahcment(settings, factory, currentFaultyUrls, notif, logger, proxyInfo);
			} else {
				// Any other location value is rejected, including a difference in letter case,
				// since equals is case-sensitive.
				throw new TransportStreamException("{0}", new String[]{"Invalid type of the content location"});
			}
			
		} catch (EOFException eof){
			throw new RequestFormatException(eof);
		} catch (IOException e) {
			throw new TransportStreamException("UCF_E_REMOTE_HOSTS_FAILED_ALL", new String[]{}, e);
		} catch (NumberFormatException e) {
			throw new RequestFormatException( e);
		} 
	}
}
