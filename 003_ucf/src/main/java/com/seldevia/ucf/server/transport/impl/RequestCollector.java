/*
 * Collects requests and attachments for one batch; reset moves the current requests into a
 * processed list and clears the batch. The counts and iterators expose each list directly.
 * getAttachmentLength sums the attachment sizes, and each getLength call is traced. Requests added
 * after a reset start a new batch, and the processed list keeps only the most recent batch.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RequestCollector
{

    public RequestCollector()
    {
        m_requests = new ArrayList();
        m_attachments = new ArrayList();
        m_processedRequests = new ArrayList();
    }

    public void addRequest(IRequest iserverrequest)
    {
        m_requests.add(iserverrequest);
    }

    public void addAttachment(IAttachment iattachment)
    {
        m_attachments.add(iattachment);
    }

    public int getRequestsNumber()
    {
        return m_requests.size();
    }

    public int getAttachmentsNumber()
    {
        return m_attachments.size();
    }

    /**
     * These iterators run over the internal lists, so adding while iterating makes ArrayList's
     * fail-fast iterator throw ConcurrentModificationException, and calling remove changes the
     * collector itself.
     */
    public Iterator getRequestIterator()
    {
        return m_requests.iterator();
    }

    public Iterator getAttachmentIterator()
    {
        return m_attachments.iterator();
    }

    /**
     * The processed list is replaced, not appended to: after two resets it holds only the requests
     * of the second batch. Requests are copied out before m_requests is cleared, so the clear does
     * not empty the processed list. Attachments are dropped, not carried over.
     */
    public void reset()
    {
        m_processedRequests.clear();
        int i = m_requests.size();
        for(int j = 0; j < i; j++)
            m_processedRequests.add(m_requests.get(j));

        m_requests.clear();
        m_attachments.clear();
    }

    public int getProcessedCount()
    {
        return m_processedRequests.size();
    }

    public Iterator getProcessedIterator()
    {
        return m_processedRequests.iterator();
    }

    /**
     * Returns 0 when there are no attachments; with lengths 100 and 250 the loop adds 100, then
     * 250, and returns 350. A null attachment makes this method throw NullPointerException.
     */
    public long getAttachmentLength()
    {
        long l = 0L;
        int i = m_attachments.size();
        for(int j = 0; j < i; j++)
        {
            IAttachment iattachment = (IAttachment)m_attachments.get(j);
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, iattachment);
            long l1;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, joinpoint);
                l1 = iattachment.getLength();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(l1), ajc$tjp_0, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_0, joinpoint);
                throw throwable;
            }
            l += l1;
        }

        return l;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

    /**
     * The lists accept duplicates and nulls, and only reset moves entries between them.
     */
    private List m_requests;
    private List m_attachments;
    private List m_processedRequests;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

    static {
        try {
		Factory factory = new Factory("RequestCollector.java", Class.forName("com.seldevia.ucf.server.transport.impl.RequestCollector"));
	    ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("601-getLength-com.seldevia.ucf.common.transport.IAttachment----long-"), 85);
	}
	catch(Throwable throwable)
	{
	    throw rethrow$(throwable);
	}
    }
}
