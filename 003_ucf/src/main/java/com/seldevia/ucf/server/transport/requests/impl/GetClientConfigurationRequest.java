/*
 * Builds and reads back a GetClientConfiguration command request carrying two long parameters: the
 * length at index 0 and the offset at index 1. The one-argument constructor delegates with a
 * length of -1 and an offset of 0. The two-argument constructor passes the command name to
 * ServerBaseRequest before appending the two values in that order. getLength and getOffset fetch
 * the parameter array and unbox the value at their fixed index, so they depend on that order.
 * Every addParameter, getParameters and getValue call is reported to the Tracing aspect before it
 * runs, after it returns and when it throws.
 */
package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Request for the GetClientConfiguration command. Its parameters are the
 * length and the offset.
 */

public class GetClientConfigurationRequest extends ServerBaseRequest {
	/**
	 * Command name passed to ServerBaseRequest, shared by every instance.
	 */
	private final static String COMMAND = "GetClientConfiguration";

	public GetClientConfigurationRequest(IServerSession p_session) {
		// With these defaults getLength returns -1 and getOffset returns 0.
		this(p_session, -1L, 0L);
	}

	/**
	 * The parameter lengh holds the length; neither value is range-checked, so negative lengths or
	 * offsets are stored as given.
	 */
	public GetClientConfigurationRequest(IServerSession p_session, long lengh,
			long offset) {
		super(p_session, COMMAND);
		// Conversions.longObject boxes the primitive so it can travel as the join point argument,
		// while addParameter below still receives the primitive long.
		JoinPoint lengthPoint = Factory.makeJP(joinPoint0, this, this, Conversions.longObject(lengh));
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(joinPoint0, lengthPoint);
			// Length goes first, at index 0, which getLength reads; swapping this with the offset
			// would swap both getters.
			this.addParameter(lengh);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, joinPoint0, lengthPoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, joinPoint0, lengthPoint);
			// The failure is rethrown unchanged after the afterThrowing advice has seen it, so
			// tracing never swallows it.
			throw e;
		}
		JoinPoint offsetPoint = Factory.makeJP(joinPoint1, this, this, Conversions.longObject(offset));
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(joinPoint1, offsetPoint);
			// Offset goes second, at index 1, which getOffset reads.
			this.addParameter(offset);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, joinPoint1, offsetPoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, joinPoint1, offsetPoint);
			throw e;
		}
	}

	/**
	 * Reads parameter 0, casts its value to Long and unboxes it; for new
	 * GetClientConfigurationRequest(s, 4096L, 512L) it returns 4096.
	 */
	public long getLength() {
		JoinPoint parametersPoint = Factory.makeJP(joinPoint2, this, this);
		IParameter[] parameters;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(joinPoint2, parametersPoint);
			parameters = getParameters();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameters, joinPoint2, parametersPoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, joinPoint2, parametersPoint);
			throw e;
		}
		IParameter param = parameters[0];
		JoinPoint valuePoint = Factory.makeJP(joinPoint3, this, param);
		Object value;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(joinPoint3, valuePoint);
			value = param.getValue();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(value, joinPoint3, valuePoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, joinPoint3, valuePoint);
			throw e;
		}
		// A null value throws NullPointerException on unboxing, and a value of another type throws
		// ClassCastException.
		return (Long) value;
	}

	/**
	 * Same steps on index 1, so the example above returns 512 and a request from the one-argument
	 * constructor returns 0.
	 */
	public long getOffset() {
		JoinPoint parametersPoint = Factory.makeJP(joinPoint4, this, this);
		IParameter[] parameters;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(joinPoint4, parametersPoint);
			parameters = getParameters();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameters, joinPoint4, parametersPoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, joinPoint4, parametersPoint);
			throw e;
		}
		IParameter param = parameters[1];
		JoinPoint valuePoint = Factory.makeJP(joinPoint5, this, param);
		Object value;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(joinPoint5, valuePoint);
			value = param.getValue();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(value, joinPoint5, valuePoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, joinPoint5, valuePoint);
			throw e;
		}
		// The same cast and unboxing failures as in getLength apply here.
		return (Long) value;
	}

	/**
	 * Static descriptors: 0 and 1 for the constructor's two addParameter calls, 2 and 3 for
	 * getParameters and getValue in getLength, 4 and 5 for the same pair in getOffset.
	 */
	private static final JoinPoint.StaticPart joinPoint0;
	private static final JoinPoint.StaticPart joinPoint1;

	private static final JoinPoint.StaticPart joinPoint2;
	private static final JoinPoint.StaticPart joinPoint3;

	private static final JoinPoint.StaticPart joinPoint4;
	private static final JoinPoint.StaticPart joinPoint5;
	static {
		try {
			// Class.forName looks this class up by its literal name, so the string must follow any
			// rename or move or class initialization fails.
			Factory factory = new Factory("GetClientConfigurationRequest.java",
					Class.forName("com.seldevia.ucf.server.transport.requests.impl.GetClientConfigurationRequest"));

			joinPoint0 = factory.makeSJP("method-call",
					factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.GetClientConfigurationRequest-long:-val:--void-"), 16);
			joinPoint1 = factory.makeSJP("method-call",
					factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.GetClientConfigurationRequest-long:-val:--void-"), 17);

			joinPoint2 = factory.makeSJP("method-call",
					factory.makeMethodSig("1-getParameters-com.seldevia.ucf.server.transport.requests.impl.GetClientConfigurationRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 27);
			joinPoint3 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 27);

			joinPoint4 = factory.makeSJP("method-call",
					factory.makeMethodSig("1-getParameters-com.seldevia.ucf.server.transport.requests.impl.GetClientConfigurationRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 32);
			joinPoint5 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 32);
		} catch (Throwable e) {
			// Ending the block with a throw keeps the final static fields definitely assigned, and
			// the original throwable reaches the JVM, which wraps it in
			// ExceptionInInitializerError unless it is an Error.
			throw rethrow(e);
		}
	}

	// Rethrows any throwable unchanged, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The erased, unchecked cast converts nothing at runtime, so the same throwable object
		// propagates.
		throw (T) thrown;
	}

}
