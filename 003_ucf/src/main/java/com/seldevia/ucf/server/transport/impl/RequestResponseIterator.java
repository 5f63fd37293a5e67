/*
 * Walks the responses of a ServerSession paired with that session's processed requests, one pair
 * per next call. The constructor takes the response array and the processed-request iterator once,
 * and the array alone decides how many pairs there are, with m_index as the position. Each next
 * call first calls iteratingNext on the session. It then pairs the response at m_index with the
 * next request, or with null once the requests run out. Every session call and pair construction
 * is traced.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

// Referenced classes of package com.seldevia.ucf.server.transport.impl:
//            ServerSession, RequestResponsePair

public class RequestResponseIterator
    implements IRequestResponseIterator
{

    /**
     * Protected, so only this package or subclasses create it. m_responses keeps the array
     * returned at construction, so a later getResponses result is not seen.
     */
    protected RequestResponseIterator(ServerSession serversession)
    {
        m_session = serversession;
        ServerSession serversession1 = m_session;
        JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, serversession1);
        IServerResponse aiserverresponse[];
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, joinpoint);
            // getResponses must return a non-null array; a null here would make every hasNext call
            // throw NullPointerException.
            aiserverresponse = serversession1.getResponses();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(aiserverresponse, ajc$tjp_0, joinpoint);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_0, joinpoint);
            throw throwable;
        }
        m_responses = aiserverresponse;
        ServerSession serversession2 = m_session;
        JoinPoint joinpoint1 = Factory.makeJP(ajc$tjp_1, this, serversession2);
        Iterator iterator;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_1, joinpoint1);
            iterator = serversession2.getProcessedRequests();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(iterator, ajc$tjp_1, joinpoint1);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_1, joinpoint1);
            throw throwable;
        }
        m_request = iterator;
        m_index = 0;
    }

    /**
     * True while m_index is below the array length: for 3 responses it returns true at indexes 0,
     * 1 and 2 and false at 3. The number of requests plays no part.
     */
    public boolean hasNext()
    {
        return m_index < m_responses.length;
    }

    /**
     * Returns null instead of throwing once the responses are exhausted, so callers must check
     * hasNext or the result. The TransportException can come from iteratingNext, which runs before
     * the index moves, so a failure there leaves the position unchanged.
     */
    public IRequestResponsePair next()
        throws TransportException
    {
        RequestResponseIterator requestresponseiterator = this;
        JoinPoint joinpoint = Factory.makeJP(ajc$tjp_2, this, requestresponseiterator);
        boolean hasMore;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_2, joinpoint);
            // The iterator's own hasNext check is itself a traced call, with this iterator as its
            // target.
            hasMore = requestresponseiterator.hasNext();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(hasMore), ajc$tjp_2, joinpoint);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_2, joinpoint);
            throw throwable;
        }

        if(hasMore)
        {
            ServerSession serversession = m_session;
            JoinPoint joinpoint1 = Factory.makeJP(ajc$tjp_3, this, serversession);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_3, joinpoint1);
                // iteratingNext is called once for each returned pair, before either the array
                // index or the request iterator advances.
                serversession.iteratingNext();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_3, joinpoint1);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_3, joinpoint1);
                throw throwable;
            }
            if(m_request.hasNext())
            {
                // m_index is advanced before the pair is built, so a failure in the
                // RequestResponsePair constructor still uses up that response.
                IServerResponse iserverresponse = m_responses[m_index++];
                // The cast requires each processed request to be a ServerBaseRequest; any other
                // type throws ClassCastException.
                ServerBaseRequest serverrequest = (ServerBaseRequest)m_request.next();
                JoinPoint joinpoint2 = Factory.makeJP(ajc$tjp_4, this, null, iserverresponse, serverrequest);
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_4, joinpoint2);
                    RequestResponsePair requestresponsepair = new RequestResponsePair(iserverresponse, serverrequest);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(requestresponsepair, ajc$tjp_4, joinpoint2);
                    return requestresponsepair;
                }
                catch(Throwable throwable)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_4, joinpoint2);
                    throw throwable;
                }
            }
            // Once requests are exhausted, the response is paired with null: 3 responses and 2
            // requests give (r0,q0), (r1,q1), (r2,null), then null. Requests beyond the response
            // count are never returned.
            IServerResponse iserverresponse1 = m_responses[m_index++];
            ServerBaseRequest serverrequest1 = null;
            JoinPoint joinpoint3 = Factory.makeJP(ajc$tjp_5, this, null, iserverresponse1, serverrequest1);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_5, joinpoint3);
                RequestResponsePair requestresponsepair1 = new RequestResponsePair(iserverresponse1, serverrequest1);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(requestresponsepair1, ajc$tjp_5, joinpoint3);
                return requestresponsepair1;
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_5, joinpoint3);
                throw throwable;
            }
        } else
        {
            // The end of iteration is signalled by null, and iteratingNext is not called in this
            // case.
            return null;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

    /**
     * After construction, the session is kept only so iteratingNext can be called on it at each
     * step.
     */
    private ServerSession m_session;
    private IServerResponse m_responses[];
    /**
     * Advances together with m_index only while it still has elements; it is never reset.
     */
    private Iterator m_request;
    private int m_index;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_1;

    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_2;

    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_3;

    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_4;

    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_5;

    static {
        try {
		// Builds the descriptors for the six traced calls when the class loads. The two
		// RequestResponsePair constructor descriptors stay separate because they mark the two
		// construction sites in next.
		Factory factory = new Factory("RequestResponseIterator.java", Class.forName("com.seldevia.ucf.server.transport.impl.RequestResponseIterator"));
	    ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("4-getResponses-com.seldevia.ucf.server.transport.impl.ServerSession----[Lcom.seldevia.ucf.server.transport.IServerResponse;-"), 21);

        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("24-getProcessedRequests-com.seldevia.ucf.server.transport.impl.ServerSession----java.util.Iterator-"), 22);

        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("1-hasNext-com.seldevia.ucf.server.transport.impl.RequestResponseIterator----boolean-"), 33);

        ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("4-iteratingNext-com.seldevia.ucf.server.transport.impl.ServerSession---com.seldevia.ucf.common.transport.TransportException:-void-"), 35);

        ajc$tjp_4 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.impl.RequestResponsePair-com.seldevia.ucf.server.transport.IServerResponse:com.seldevia.ucf.server.transport.spi.ServerBaseRequest:-response:request:--"), 37);

        ajc$tjp_5 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.impl.RequestResponsePair-com.seldevia.ucf.server.transport.IServerResponse:com.seldevia.ucf.server.transport.spi.ServerBaseRequest:-response:request:--"), 39);
	}
	catch(Throwable throwable)
	{
	    throw rethrow$(throwable);
	}
    }
}
