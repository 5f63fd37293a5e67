/*
 * Gathers ACS URLs for one piece of content, plus URLs for its Mac resource fork, and registers
 * them on a server session as remote attachments. The constructor fixes the main compression and
 * length from the first request, and addAcsRequest appends further URLs. register adds the main
 * attachment, then a fork attachment only if some request had a fork.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.fc.client.acs.IDfAcsContentRequest;
import com.seldevia.fc.client.acs.IDfAcsRequest;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.impl.RemoteAttachment;
import com.seldevia.ucf.common.transport.spi.BaseRequest;
import com.seldevia.ucf.common.transport.spi.RemoteUrlEntry;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.IUrlAttachmentBuilder;

import java.util.ArrayList;
import java.util.List;

public class ForkUrlAttachmentBuilder implements IUrlAttachmentBuilder {

    private List m_urlEntries;
    /**
     * Stays empty when no request carried a fork.
     */
    private List m_forkUrlEntries;
    private String m_compression;
    private long m_len;
    private String m_forkComp;
    private long m_forkLen;

    /**
     * Compression and length come from this first request; addAcsRequest adds URLs, and fork
     * settings only when no earlier request had a fork.
     */
    public ForkUrlAttachmentBuilder(IDfAcsRequest request) {
        m_urlEntries = new ArrayList();
        m_forkUrlEntries = new ArrayList();
        m_compression = getCompression(request);
        m_len = request.getContentLength();
        IDfAcsContentRequest forkReq = request.getMacResourceFork();
        if (forkReq != null) {
            m_forkComp = getCompression(forkReq);
            // Fork length is never read from the request, so every fork attachment carries -1.
            m_forkLen = -1L;
        }
        m_urlEntries.add(new RemoteUrlEntry(request.getProtocol(), request.makeURL()));
        if (forkReq != null) {
            m_forkUrlEntries.add(new RemoteUrlEntry(forkReq.getProtocol(), forkReq.makeURL()));
        }
    }

    public void addAcsRequest(IDfAcsRequest request) {
        m_urlEntries.add(new RemoteUrlEntry(request.getProtocol(), request.makeURL()));
        IDfAcsContentRequest forkReq = request.getMacResourceFork();
        if (forkReq != null) {
            // getCompression never returns null, so the first fork seen decides compression for
            // all fork URLs.
            if (m_forkComp == null) {
                m_forkComp = getCompression(forkReq);
                m_forkLen = -1L;
            }
            m_forkUrlEntries.add(new RemoteUrlEntry(forkReq.getProtocol(), forkReq.makeURL()));
        }
    }

    public void register(IServerSession session, BaseRequest request)
    throws TransportException {
        RemoteAttachment attachment = new RemoteAttachment(m_compression, m_len, m_urlEntries);
        session.addAttachment(attachment);
        // Each added attachment raises the request's count by one; starting at 0 with a fork, it
        // ends at 2.
        int count = request.getAttachmentCount();
        request.setAttachmentCount(count + 1);
        // A fork entry exists only after fork settings were set, so m_forkComp and m_forkLen are
        // filled here.
        if (m_forkUrlEntries.size() > 0) {
            attachment = new RemoteAttachment(m_forkComp, m_forkLen, m_forkUrlEntries);
            session.addAttachment(attachment);
            count = request.getAttachmentCount();
            request.setAttachmentCount(count + 1);
        }
    }

    private String getCompression(IDfAcsContentRequest request) {
        return request.getCompression() ? "ZIP" : "NONE";
    }

}
