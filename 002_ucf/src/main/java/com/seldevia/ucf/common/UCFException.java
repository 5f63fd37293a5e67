/*
 * Checked exception that carries an error code and a message looked up from the error resource
 * bundle. The code-and-arguments constructor fetches the bundle and formats the message. Those two
 * calls, initCause in the cause-taking constructor, and printStackTrace in getStackTraceAsString
 * are each reported to Tracing. Each report is a before call followed by an after-returning or
 * after-throwing call. The static join point descriptions these reports need are built once in the
 * static initializer.
 */
package com.seldevia.ucf.common;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.impl.ResourceBundleFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * UCF-specific exception.
 * 
 */
public class UCFException extends Exception {

	public UCFException() {
		super();
	}

	/**
	 * Resolves the message first and hands it to the code-and-message constructor, so the error
	 * code is stored as well.
	 */
	public UCFException(String errorCode, Object[] messageArgs) {
		this(errorCode, formatMessage(errorCode, messageArgs));
	}

	/**
	 * Looks up the message for the error code in the error resource bundle,
	 * tracing both bundle calls.
	 */
	private static String formatMessage(String errorCode, Object[] messageArgs) {
		// The bundle getter is static, so both this and target are null, and Tracing then reports
		// a null class on exit.
		JoinPoint bundlePoint = Factory.makeJP(s_getErrorBundleJP, null, null);
		IAggregateResourceBundle resourceBundle;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(s_getErrorBundleJP, bundlePoint);
			resourceBundle = ResourceBundleFactory
					.getErrorResourceBundle();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(resourceBundle,
					s_getErrorBundleJP, bundlePoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, s_getErrorBundleJP,
					bundlePoint);
			// After the failure is reported, the same throwable is rethrown, so the caller sees
			// the lookup failure unchanged.
			throw e;
		}
		JoinPoint formatPoint = Factory.makeJP(s_getFormattedStringJP, null, resourceBundle, errorCode, messageArgs);
		String message;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(s_getFormattedStringJP,
					formatPoint);
			message = resourceBundle.getFormattedString(errorCode, messageArgs);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(message,
					s_getFormattedStringJP, formatPoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
					s_getFormattedStringJP, formatPoint);
			throw e;
		}
		return message;
	}

	/**
	 * The chained constructor calls super with only a message and leaves the cause unset. That is
	 * why initCause succeeds here; it would throw IllegalStateException if a cause were already
	 * set.
	 */
	public UCFException(String errorCode, Object[] messageArgs, Throwable cause) {
		this(errorCode, messageArgs);
		JoinPoint point = Factory.makeJP(s_initCauseJP, this, this, cause);
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(s_initCauseJP, point);
			Throwable result = initCause(cause);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(result, s_initCauseJP,
					point);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, s_initCauseJP, point);
			throw e;
		}
	}

	/**
	 * Message and cause come from the wrapped throwable; the error code stays null, as it also
	 * does for the no-argument constructor.
	 */
	public UCFException(Throwable cause) {
		super(cause);
	}

	public UCFException(String errorCode, String message) {
		super(message);
		m_errorCode = errorCode;
	}

	public String getStackTraceAsString() {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		JoinPoint point = Factory.makeJP(s_printStackTraceJP, this, this, pw);
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(s_printStackTraceJP, point);
			printStackTrace(pw);
			// printStackTrace returns void, so null is reported as the result.
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
					s_printStackTraceJP, point);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, s_printStackTraceJP,
					point);
			throw e;
		}
		// Pushes anything the PrintWriter has buffered into the StringWriter before its text is
		// read.
		pw.flush();
		return sw.toString();
	}

	/**
	 * Returns the code value of the exception. Can be used as a key to look up the value in
	 * the error resource bundle.
	 * 
	 * @return the code value of the exception.
	 */
	public String getErrorCode() {
		return m_errorCode;
	}

	/** The error code */
	private String m_errorCode = null;

	// Static join point descriptions for the traced calls
	private static final JoinPoint.StaticPart s_getErrorBundleJP;
	private static final JoinPoint.StaticPart s_getFormattedStringJP;
	private static final JoinPoint.StaticPart s_initCauseJP;
	private static final JoinPoint.StaticPart s_printStackTraceJP;

	static {
		Factory factory;
		try {
			// A failure to find this class is turned into ExceptionInInitializerError, so the
			// class fails to load.
			factory = new Factory("UCFException.java", Class.forName("com.seldevia.ucf.common.UCFException"));
		} catch (ClassNotFoundException e) {
			throw new ExceptionInInitializerError(e);
		}
		// Every description has kind method-call, which is what makes Tracing read a return type
		// name from its signature.
		s_getErrorBundleJP = factory.makeSJP("method-call",
				factory.makeMethodSig("9-getErrorResourceBundle-com.seldevia.ucf.common.impl.ResourceBundleFactory----com.seldevia.ucf.common.IAggregateResourceBundle-"),
				21);
		s_getFormattedStringJP = factory.makeSJP("method-call",
				factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"),
				21);
		s_initCauseJP = factory.makeSJP("method-call",
				factory.makeMethodSig("21-initCause-com.seldevia.ucf.common.UCFException-java.lang.Throwable:-arg0:--java.lang.Throwable-"),
				27);
		s_printStackTraceJP = factory.makeSJP("method-call",
				factory.makeMethodSig("1-printStackTrace-com.seldevia.ucf.common.UCFException-java.io.PrintWriter:-arg0:--void-"),
				45);
	}

}
