/*
 * Passes every write, flush and close straight to the wrapped OutputStream with no buffering of
 * its own. The connector is used only when the exchange ends: finish asks it for its output
 * response and returns that stream. The Tracing aspect is told about that call before it runs,
 * after it returns with the response, and when it throws, using one join point descriptor built
 * when the class is initialized.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DirectRemoteOutputStream extends RemoteOutputStream
{

    /**
     * Both references are stored as given; the stream receives the content, and the connector is
     * consulted only in finish.
     */
    public DirectRemoteOutputStream(IRemoteContentConnector connector,
            OutputStream out)
    {
        m_connector = connector;
        m_out = out;
    }

    public void write(int b)
        throws IOException
    {
        m_out.write(b);
    }

    public void write(byte b[], int off, int len)
        throws IOException
    {
        m_out.write(b, off, len);
    }

    public void flush()
        throws IOException
    {
        m_out.flush();
    }

    public void close()
        throws IOException
    {
        m_out.close();
    }

    public InputStream finish()
        throws IOException
    {
        IRemoteContentConnector connector = m_connector;
        // A fresh join point is made for each call, pairing the shared static descriptor with this
        // stream and the connector as the call's target.
        JoinPoint point = Factory.makeJP(getOutputResponseTjp, this, connector);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getOutputResponseTjp, point);
            InputStream response = connector.getOutputResponse();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response, getOutputResponseTjp, point);
            return response;
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getOutputResponseTjp, point);
            // Rethrowing the caught Throwable needs no wider throws clause, because the try body
            // can only throw IOException or unchecked exceptions.
            throw e;
        }
	}

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown)
        throws T
    {
        throw (T) thrown;
    }

    private IRemoteContentConnector m_connector;
    private OutputStream m_out;
	private static final JoinPoint.StaticPart getOutputResponseTjp;

	//=============================================================
	// Aspect Definitions
	//=============================================================

	static
	{
		try {
		Factory factory = new Factory("DirectRemoteOutputStream.java",
			Class.forName("com.seldevia.ucf.common.transport.impl.DirectRemoteOutputStream"));
		getOutputResponseTjp = factory.makeSJP("method-call",
			factory.makeMethodSig("601-getOutputResponse-com.seldevia.ucf.common.transport.impl.IRemoteContentConnector---java.io.IOException:-java.io.InputStream-"),
			52);
	  } catch (Throwable t) {
		// Throwing the helper's result tells the compiler that this path never completes, so the
		// final descriptor counts as assigned; any failure, checked or not, ends class
		// initialization.
		throw rethrow$(t);
	  }
}
}
