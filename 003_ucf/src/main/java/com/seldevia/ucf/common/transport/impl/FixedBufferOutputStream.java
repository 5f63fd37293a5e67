/*
 * Collects written bytes in a fixed-size array and sends each full or flushed batch to a connector
 * as one writeBuffer call, keeping only the latest response stream. Writes fill the array through
 * a position counter; when it reaches the array's length the batch is sent at once, and flush or
 * finish send whatever is pending. Each send closes the response it replaces, and finish returns
 * the one still held. The Tracing aspect is told about every internal flush, write and send call
 * before it runs, after it returns and when it throws.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.logging.ILogger;

import java.io.IOException;
import java.io.InputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class FixedBufferOutputStream extends RemoteOutputStream
{

    /**
     * buffsize is the batch size for the life of the stream; the counter starts at zero and no
     * response is held yet, so finish before any send returns null.
     */
    public FixedBufferOutputStream(IRemoteContentConnector connector, int buffsize, ILogger logger)
    {
        m_connector = connector;
        m_contentBuffer = new byte[buffsize];
        m_pointer = 0;
        m_logger = logger;
    }

    public FixedBufferOutputStream(IRemoteContentConnector connector, ILogger logger)
    {
        // Defaults to 0x100000 bytes, that is 1,048,576 bytes (1 MiB) per batch.
        this(connector, 0x100000, logger);
    }

    public void write(int b)
        throws IOException
    {
        // Storing before checking means the array is sent as soon as its last slot is filled.
        m_contentBuffer[m_pointer++] = (byte)b;
        if(m_pointer >= m_contentBuffer.length)
        {
            JoinPoint point = Factory.makeJP(writeIntFlushTjp, this, this);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(writeIntFlushTjp, point);
                flush();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, writeIntFlushTjp, point);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, writeIntFlushTjp, point);
                throw e;
            }
        }
    }

    public void write(byte b[], int off, int len)
        throws IOException
    {
        // Copies only what fits. Example with the default size: position 1,048,000 and len 1,000
        // leave room for 576, so chunk is 576 and the array is now full.
        int chunk = Math.min(m_contentBuffer.length - m_pointer, len);
        System.arraycopy(b, off, m_contentBuffer, m_pointer, chunk);
        m_pointer += chunk;
        // If the array is not full, chunk equals len and the whole request fit; a short chunk
        // always means the array was filled.
        if(m_pointer >= m_contentBuffer.length)
        {
            JoinPoint point = Factory.makeJP(writeArrayFlushTjp, this, this, Conversions.booleanObject(false));
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(writeArrayFlushTjp, point);
                flush(false);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, writeArrayFlushTjp, point);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, writeArrayFlushTjp, point);
                throw e;
            }
            // Continuing the example, the 424 bytes left from offset off + 576 still have to be
            // written after the full batch went out.
            if(chunk < len)
            {
                // The response to the batch just sent is dropped before the rest is written;
                // setting it to null keeps the next send from closing it a second time.
                m_response.close();
                m_response = null;
                int restOff = off + chunk;
                int restLen = len - chunk;
                Object args[] = new Object[3];
                args[0] = b;
                args[1] = Conversions.intObject(restOff);
                args[2] = Conversions.intObject(restLen);
                JoinPoint writePoint = Factory.makeJP(writeArrayWriteTjp, this, this, args);
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(writeArrayWriteTjp, writePoint);
                    // The recursion starts with an empty array and sends one more full batch at
                    // each level, so a len of several buffer sizes recurses once per batch.
                    write(b, restOff, restLen);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, writeArrayWriteTjp, writePoint);
                }
                catch(Throwable e)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, writeArrayWriteTjp, writePoint);
                    throw e;
                }
            }
        }
    }

    public void flush()
        throws IOException
    {
        JoinPoint point = Factory.makeJP(flushTjp, this, this, Conversions.booleanObject(false));
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(flushTjp, point);
            flush(false);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, flushTjp, point);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, flushTjp, point);
            throw e;
        }
    }

    private void flush(boolean closeStream)
        throws IOException
    {
        // With nothing pending there is no call to the connector and the held response is left
        // alone, so repeated flushes send nothing twice and finish can still return the last
        // response.
        if(m_pointer == 0)
            return;
        try
        {
            IRemoteContentConnector connector = m_connector;
            byte buffer[] = m_contentBuffer;
            int length = m_pointer;
            Object args[] = new Object[3];
            args[0] = buffer;
            args[1] = Conversions.intObject(0);
            args[2] = Conversions.intObject(length);
            JoinPoint point = Factory.makeJP(writeBufferTjp, this, connector, args);
			InputStream response;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(writeBufferTjp, point);
                // If writeBuffer throws, the counter is untouched, so the buffered bytes stay
                // pending and a later flush will send them again.
                response = connector.writeBuffer(buffer, 0, length);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response, writeBufferTjp, point);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, writeBufferTjp, point);
                throw e;
            }
			
            // The new response is stored before the old one is closed, and the counter is reset
            // only after a successful send; when closeStream is true the new response is closed at
            // once, though it stays held.
            InputStream previous = m_response;
            m_response = response;
            if(closeStream)
            	m_response.close();
            
            m_pointer = 0;
            // The replaced response is closed last, so a failure there is reported after the batch
            // already counts as sent.
            if(previous != null)
                previous.close();
        }
        catch(IOException ie)
        {
            // Only IOExceptions are logged before being rethrown; unchecked exceptions from the
            // connector pass through with no log entry.
            m_logger.error(this, "Remote connector failed", null, ie);
            throw ie;
        }
    }

    public InputStream finish()
        throws IOException
    {
        JoinPoint point = Factory.makeJP(finishFlushTjp, this, this, Conversions.booleanObject(false));
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(finishFlushTjp, point);
            flush(false);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, finishFlushTjp, point);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, finishFlushTjp, point);
            throw e;
        }
        // Returns the response to the most recent send, which may come from an earlier call if
        // nothing was pending, or null if nothing was ever sent.
        return m_response;
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown)
        throws T
    {
        throw (T) thrown;
    }
      
	private static final JoinPoint.StaticPart writeBufferTjp;
	private static final JoinPoint.StaticPart writeIntFlushTjp;
	private static final JoinPoint.StaticPart writeArrayFlushTjp;
	private static final JoinPoint.StaticPart writeArrayWriteTjp;
	private static final JoinPoint.StaticPart flushTjp;
	private static final JoinPoint.StaticPart finishFlushTjp;

	//=============================================================
	// Aspect Definitions
	//=============================================================

	static
	{
		// Builds the static descriptors once, at class initialization; each traced call pairs one
		// with its own runtime join point. Three of them describe the same private flush
		// signature, and each caller uses its own.
		try {
		Factory factory = new Factory("FixedBufferOutputStream.java",
			Class.forName("com.seldevia.ucf.common.transport.impl.FixedBufferOutputStream"));

		writeIntFlushTjp = factory.makeSJP("method-call",
			factory.makeMethodSig("1-flush-com.seldevia.ucf.common.transport.impl.FixedBufferOutputStream---java.io.IOException:-void-"),
			34);

		writeArrayFlushTjp = factory.makeSJP("method-call",
			factory.makeMethodSig("2-flush-com.seldevia.ucf.common.transport.impl.FixedBufferOutputStream-boolean:-closeStream:-java.io.IOException:-void-"),
			47);

		writeArrayWriteTjp = factory.makeSJP("method-call",
			factory.makeMethodSig("1-write-com.seldevia.ucf.common.transport.impl.FixedBufferOutputStream-[B:int:int:-b:off:len:-java.io.IOException:-void-"),
			52);

		flushTjp = factory.makeSJP("method-call",
			factory.makeMethodSig("2-flush-com.seldevia.ucf.common.transport.impl.FixedBufferOutputStream-boolean:-closeStream:-java.io.IOException:-void-"),
			59);

		writeBufferTjp = factory.makeSJP("method-call",
			factory.makeMethodSig("601-writeBuffer-com.seldevia.ucf.common.transport.impl.IRemoteContentConnector-[B:int:int:-arg0:arg1:arg2:-java.io.IOException:-java.io.InputStream-"),
			71);

		finishFlushTjp = factory.makeSJP("method-call",
			factory.makeMethodSig("2-flush-com.seldevia.ucf.common.transport.impl.FixedBufferOutputStream-boolean:-closeStream:-java.io.IOException:-void-"),
			87);
	  } catch (Throwable t) {
		// Throwing the helper's result marks this path as never completing, so the final fields
		// count as assigned; any failure stops class initialization.
		throw rethrow$(t);
	  }
}

	//=============================================================
	// Declared Fields
	//=============================================================

    private byte m_contentBuffer[];
    /**
     * Index of the next free slot, and so the count of bytes waiting to be sent; reset to zero
     * after each successful send.
     */
    private int m_pointer;
    private IRemoteContentConnector m_connector;
    /**
     * Response to the latest send; closed when replaced and returned by finish.
     */
    private InputStream m_response;
    private ILogger m_logger;
    private static final int DEFAULT_BUFFER_SIZE = 0x100000;
}
