/*
 * Builds and reads back a GetCanonicalPath command request whose parameter list holds two strings:
 * the parent path at index 0 and the child path at index 1. Both constructors end in the
 * three-argument one. It passes the command name to ServerBaseRequest, then appends the two paths
 * in that fixed order, and the getters rely on that order when they index into getParameters().
 * Each addParameter, getParameters and getValue call is wrapped in before, afterReturning and
 * afterThrowing calls on the Tracing aspect. These calls use static join point descriptors built
 * once in the static initializer.
 */
package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IGetCanonicalPathRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Request for the GetCanonicalPath command. Its parameters are the parent path
 * and the child path.
 */

public class GetCanonicalPathRequest extends ServerBaseRequest implements
		IGetCanonicalPathRequest {
	/**
	 * Command name passed to ServerBaseRequest; every instance of this class carries the same one.
	 */
	private final static String COMMAND = "GetCanonicalPath";

	/**
	 * With only a parent path, the child slot is still filled with UCFConstants.EMPTY_STRING, so
	 * getChildFilePath finds a parameter at index 1 instead of running past the end of the array.
	 */
	public GetCanonicalPathRequest(IServerSession p_session, String parentPath) {
		this(p_session, parentPath, UCFConstants.EMPTY_STRING);
	}

	public GetCanonicalPathRequest(IServerSession p_session,
			String parentPath, String childPath) {
		// The language requires the super call to come first; parameters can only be added to this
		// request after it.
		super(p_session, COMMAND);
		// The dynamic join point pairs the static descriptor with this request as caller and
		// target and the parent path as argument, so the tracing advice can report what is being
		// added.
		JoinPoint parentPoint = Factory.makeJP(joinPoint0, this, this, parentPath);
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(joinPoint0, parentPoint);
			// The parent goes in first because getParentFilePath reads index 0; swapping these two
			// additions would swap the results of the two getters.
			this.addParameter(parentPath);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, joinPoint0, parentPoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, joinPoint0, parentPoint);
			// The failure is rethrown unchanged after the afterThrowing advice has seen it, so
			// tracing never hides an error from the caller.
			throw e;
		}
		JoinPoint childPoint = Factory.makeJP(joinPoint1, this, this, childPath);
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(joinPoint1, childPoint);
			// Appended second, at index 1; with the one-argument constructor this is the empty
			// string.
			this.addParameter(childPath);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, joinPoint1, childPoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, joinPoint1, childPoint);
			throw e;
		}
	}

	/**
	 * Fetches the whole parameter array, takes element 0 and casts its value to String; for new
	 * GetCanonicalPathRequest(s, "/a", "b") it returns "/a", and a non-String value raises
	 * ClassCastException.
	 */
	public String getParentFilePath() {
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
		// A null value passes the cast and is returned as null.
		return (String) value;
	}

	/**
	 * Same steps as getParentFilePath but on index 1, so the example request yields "b", and a
	 * request built from the parent alone yields the empty string.
	 */
	public String getChildFilePath() {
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
		return (String) value;
	}

	/**
	 * Static descriptors for the traced calls: 0 and 1 for the two addParameter calls in the
	 * constructor, 2 and 3 for getParameters and getValue in getParentFilePath, 4 and 5 for the
	 * same pair in getChildFilePath.
	 */
	private static final JoinPoint.StaticPart joinPoint0;
	private static final JoinPoint.StaticPart joinPoint1;

	private static final JoinPoint.StaticPart joinPoint2;
	private static final JoinPoint.StaticPart joinPoint3;

	private static final JoinPoint.StaticPart joinPoint4;
	private static final JoinPoint.StaticPart joinPoint5;
	static {
		try {
			// Class.forName resolves this class by its literal name, so renaming or moving the
			// class without updating the string makes class initialization fail.
			Factory factory = new Factory("GetCanonicalPathRequest.java",
					Class.forName("com.seldevia.ucf.server.transport.requests.impl.GetCanonicalPathRequest"));

			// Both addParameter descriptors share one method signature and differ only in the
			// trailing number given to makeSJP.
			joinPoint0 = factory.makeSJP("method-call",
					factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.GetCanonicalPathRequest-java.lang.String:-val:--void-"), 24);
			joinPoint1 = factory.makeSJP("method-call",
					factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.GetCanonicalPathRequest-java.lang.String:-val:--void-"), 25);

			joinPoint2 = factory.makeSJP("method-call",
					factory.makeMethodSig("1-getParameters-com.seldevia.ucf.server.transport.requests.impl.GetCanonicalPathRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 30);
			joinPoint3 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 30);

			joinPoint4 = factory.makeSJP("method-call",
					factory.makeMethodSig("1-getParameters-com.seldevia.ucf.server.transport.requests.impl.GetCanonicalPathRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 35);
			joinPoint5 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 35);
		} catch (Throwable e) {
			// The static fields are final, so this block must end abruptly on failure for them to
			// count as definitely assigned. Throwing rethrow's result does that while passing the
			// original throwable on, which the JVM reports as ExceptionInInitializerError unless
			// it is already an Error.
			throw rethrow(e);
		}
	}

	// Rethrows any throwable unchanged, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so nothing is converted at runtime and the
		// original throwable object leaves this method; the declared RuntimeException return is
		// never produced.
		throw (T) thrown;
	}

}
