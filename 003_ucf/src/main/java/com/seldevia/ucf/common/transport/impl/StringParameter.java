/*
 * Carries a single string value that serializes as the int type tag 2 followed by the string, both
 * written through StreamHelper. The stream constructor reads only the string, not the tag that
 * serialize writes first, so whoever reads the stream must consume the tag before calling it. Each
 * StreamHelper call is wrapped with Tracing advice that runs before the call, after it returns and
 * after it throws. The static join point parts for these calls are built once at class load.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class StringParameter implements IParameter {
	
	/**
	 * No null check is made, so a null value is stored and later handed to writeString as it is.
	 */
	private String m_val;
	
	public StringParameter(String val) {
		m_val = val;
	}
	
	/**
	 * Reads just the value. A failed read is reported to tracing and rethrown unchanged, so the
	 * object is never built.
	 */
	public StringParameter(InputStream in) throws IOException {
		JoinPoint point = Factory.makeJP(readValJp, this, null, in);
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(readValJp, point);
			String val = StreamHelper.readString(in);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(val, readValJp, point);
			m_val = val;
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, readValJp, point);
			throw e;
		}
	}

	public void serialize(OutputStream out) throws IOException {
		//write type
		int type = 2;
		// Conversions.intObject boxes the tag so it can be recorded among the join point
		// arguments.
		JoinPoint typePoint = Factory.makeJP(writeTypeJp, this, null, out, Conversions.intObject(type));
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(writeTypeJp, typePoint);
			StreamHelper.writeInt(out, type);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, writeTypeJp, typePoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, writeTypeJp, typePoint);
			throw e;
		}
		//write value
		String val = m_val;
		// The value follows the tag, and any reader expects them in this order.
		JoinPoint valPoint = Factory.makeJP(writeValJp, this, null, out, val);
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(writeValJp, valPoint);
			StreamHelper.writeString(out, val);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, writeValJp, valPoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, writeValJp, valPoint);
			throw e;
		}
	}
		
	
	/**
	 * Returns the same constant that serialize writes as its tag, so the two must change together.
	 */
	public int getType() {
		return 2;
	}

	public Object getValue() {
		return m_val;
	}
	
	static {
	    try
	    {
	        // Failures while building the static parts are rethrown unwrapped and stop the class
	        // from initializing.
	        Factory factory = new Factory("StringParameter.java", Class.forName("com.seldevia.ucf.common.transport.impl.StringParameter"));
	        readValJp = factory.makeSJP("method-call", factory.makeMethodSig("9-readString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 24);
	        writeTypeJp = factory.makeSJP("method-call", factory.makeMethodSig("9-writeInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:int:-out:value:-java.io.IOException:-void-"), 29);
	        writeValJp = factory.makeSJP("method-call", factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"), 30);
	    } catch (Throwable thrown) {
	        throw rethrow(thrown);
	    }
	}

	    private static final JoinPoint.StaticPart readValJp;
	    private static final JoinPoint.StaticPart writeTypeJp;
	    private static final JoinPoint.StaticPart writeValJp;

	// rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets any Throwable, checked or not, leave without being declared or
		// wrapped.
		throw (T) thrown;
	}

}
