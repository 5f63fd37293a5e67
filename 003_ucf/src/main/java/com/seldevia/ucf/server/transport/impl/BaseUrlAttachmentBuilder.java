/*
 * Collects one or more content URLs from ACS requests and registers them as a single remote
 * attachment on a server session. The constructor takes compression and length from the owner
 * request and adds its URL, addAcsRequest appends more URLs, and register wraps every collected
 * entry in one RemoteAttachment and raises the request's attachment count by one.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.fc.client.acs.IDfAcsRequest;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.impl.RemoteAttachment;
import com.seldevia.ucf.common.transport.spi.BaseRequest;
import com.seldevia.ucf.common.transport.spi.RemoteUrlEntry;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.IUrlAttachmentBuilder;

import java.util.ArrayList;
import java.util.List;

public class BaseUrlAttachmentBuilder implements IUrlAttachmentBuilder
{
	public void register(IServerSession serverSession, BaseRequest baseRequest)
			throws TransportException{
		// Compression and length come only from the owner request, so URLs added later through
		// addAcsRequest share them.
		RemoteAttachment attachement = new RemoteAttachment(m_compression, m_len, m_urlEntries);
		serverSession.addAttachment(attachement);
		baseRequest.setAttachmentCount(baseRequest.getAttachmentCount() + 1);
	}
 
	public void addAcsRequest(IDfAcsRequest content)
	{
		m_urlEntries.add(new RemoteUrlEntry(content.getProtocol(), content.makeURL()));
	}

	
	public BaseUrlAttachmentBuilder(IDfAcsRequest owner)
	{
		m_compression = getCompression(owner);
		m_len = owner.getContentLength();
		m_urlEntries.add(new RemoteUrlEntry(owner.getProtocol(), owner.makeURL()));
	}
	
	private String getCompression(IDfAcsRequest contentInfo)
	{
		if(contentInfo.getCompression())
		{
			return "ZIP";
		}
		else	
		{
			return "NONE";
		}
	}
 
	private List m_urlEntries = new ArrayList();
	private String m_compression;
	private long m_len;
}
