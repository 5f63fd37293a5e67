/*
 * Represents a service error as a code and a human-readable message. It is built either from two
 * non-null strings or by reading them from a stream. The stream constructor reads the code and
 * then the message, and serialize writes them in that same order with no type tag, so its output
 * can be read back by the stream constructor. Every StreamHelper call is wrapped with Tracing
 * advice that runs before the call, after it returns with its result, and after it throws, with
 * the exception rethrown unchanged. The static join point parts those calls use are built once
 * when the class loads.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Class that implements error (exception) response for a service
 */
public class ResponseError implements IResponseError {


	/**
	 * Constructs ResponseError object with given elements.
	 * 
	 * @param code - error code.
	 * @param errorMsg - human readable error message.
	 */
	public ResponseError(String code, String errorMsg) {
		// Both values are required, and a null for either one fails before any field is set.
		if (code == null || errorMsg == null)
			throw new NullPointerException();
		m_code = code;
		m_errorMsg = errorMsg;
	}

	/**
	 * Constructs ResponseError object and reads all its elements from the input stream.
	 * 
	 * @param in - the input stream that contains ResponseError serialization representation.
	 * 
	 * @throws IOException if I/O error occurs. 
	 */
	public ResponseError(InputStream in) throws IOException {
		// The join point pairs this object and the stream argument with the shared static part, so
		// the tracing advice can describe this particular read.
		JoinPoint codePoint = Factory.makeJP(readCodeJp, this, null, in);
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(readCodeJp, codePoint);
			String code = StreamHelper.readString(in);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(code, readCodeJp, codePoint);
			m_code = code;
		} catch (Throwable e) {
			// The failure is reported to the tracing advice and then rethrown as is, so callers
			// still see the original IOException or runtime exception.
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, readCodeJp, codePoint);
			throw e;
		}
		// The message is read only after the code read succeeded, and this order has to match
		// serialize.
		JoinPoint messagePoint = Factory.makeJP(readMessageJp, this, null, in);
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(readMessageJp, messagePoint);
			String errorMsg = StreamHelper.readString(in);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(errorMsg, readMessageJp, messagePoint);
			m_errorMsg = errorMsg;
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, readMessageJp, messagePoint);
			throw e;
		}
	}
	
	public String getCode() {
		return m_code;
	}

	public String getMessage() {
		return m_errorMsg;
	}

	/**
	 * Writes the code and then the message, which is exactly what the InputStream constructor
	 * reads back.
	 */
	public void serialize(OutputStream out)	throws IOException {
		String code = m_code;
		JoinPoint codePoint = Factory.makeJP(writeCodeJp, this, null, out, code);
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(writeCodeJp, codePoint);
			StreamHelper.writeString(out, code);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, writeCodeJp, codePoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, writeCodeJp, codePoint);
			throw e;
		}
		String errorMsg = m_errorMsg;
		JoinPoint messagePoint = Factory.makeJP(writeMessageJp, this, null, out, errorMsg);
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(writeMessageJp, messagePoint);
			StreamHelper.writeString(out, errorMsg);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, writeMessageJp, messagePoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, writeMessageJp, messagePoint);
			throw e;
		}
	}

	private String m_code;
	private String m_errorMsg;
	
	static {
	    try
	    {
	        // Any failure here, such as Class.forName not finding the class, is rethrown without
	        // wrapping and stops the class from initializing.
	        Factory factory = new Factory("ResponseError.java", Class.forName("com.seldevia.ucf.common.transport.impl.ResponseError"));
	        readCodeJp = factory.makeSJP("method-call", factory.makeMethodSig("9-readString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 28);
	        // This is a separate static part with the same signature as the code read, so tracing
	        // output can tell the message read apart from the code read.
	        readMessageJp = factory.makeSJP("method-call", factory.makeMethodSig("9-readString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 29);
	        writeCodeJp = factory.makeSJP("method-call", factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"), 44);
	        writeMessageJp = factory.makeSJP("method-call", factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"), 45);
	    } catch (Throwable thrown) {
	        throw rethrow(thrown);
	    }
	}

	    private static final JoinPoint.StaticPart readCodeJp;
	    private static final JoinPoint.StaticPart readMessageJp;
	    private static final JoinPoint.StaticPart writeCodeJp;
	    private static final JoinPoint.StaticPart writeMessageJp;

	// rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked Throwable escape without being declared. The
		// RuntimeException return type only lets callers write throw rethrow(...) so that the
		// statement ends the block.
		throw (T) thrown;
	}

}
