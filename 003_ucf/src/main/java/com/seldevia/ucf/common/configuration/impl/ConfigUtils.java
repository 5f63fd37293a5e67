/*
 * Turns size strings such as "64K" or "2M" into Integer or Long values. parseSize reads an
 * optional trailing K or M into a multiplier and stores the remaining text, still unparsed, in a
 * FileSize. getIntSizeValue and getLongSizeValue then call parseSize and the matching getter on
 * the result. Building the FileSize, the call to parseSize and the call to the getter are each
 * bracketed by the Tracing aspect's before, after-returning and after-throwing advice, using
 * join-point descriptors the static initializer builds once. An exception at any of these steps
 * reaches the aspect first and is then rethrown unchanged.
 */
package com.seldevia.ucf.common.configuration.impl;

import com.seldevia.ucf.aspects.Tracing;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfigUtils {
	
	/**
	 * The private constructor keeps the class to its static methods.
	 */
	private ConfigUtils() {
	}

	/**
	 * Parses a size string with an optional 'K'/'k' or 'M'/'m' suffix.
	 */
	private static FileSize parseSize(String str) {
		// The multiplier stays 1 when the last character is not a recognised suffix, so the whole
		// string is taken as the number.
		int multiplier = 1;
		int size = str.length();
		boolean hasSizeExt = false;
		java.lang.String s;
		// The last character decides the unit. A null string has already thrown
		// NullPointerException at length(), and an empty string makes charAt(-1) throw
		// StringIndexOutOfBoundsException before any tracing runs.
		switch (str.charAt(size - 1)) {
		case 77: // 'M'
		case 109: // 'm'
			// 1048576 is 1024 * 1024, so "2M" becomes 2 * 1048576 = 2097152 once a getter parses
			// it.
			multiplier = 1048576;
			hasSizeExt = true;
			break;

		case 75: // 'K'
		case 107: // 'k'
			multiplier = 1024;
			hasSizeExt = true;
			break;

		default:
			hasSizeExt = false;
			break;
		}
		// Boxed once because both the join point arguments and the FileSize constructor take an
		// Integer.
		Integer multiplierValue = Integer.valueOf(multiplier);
		if (hasSizeExt) {
			// Only the suffix is dropped and the digits are not checked here, so "1.5K" stores
			// "1.5" and "K" alone stores an empty string; both fail only when a getter parses
			// them.
			s=str.substring(0, size - 1);
			// The join point records the FileSize construction with the stripped text and
			// multiplier as arguments; this and target are null because the method is static.
			JoinPoint joinPoint = Factory.makeJP(jpFileSizeWithSuffix,(Object) null, (Object) null, s, multiplierValue);
			try {
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpFileSizeWithSuffix, joinPoint);
	
				FileSize result = new FileSize(s, multiplierValue);
	
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
						result, jpFileSizeWithSuffix, joinPoint);
	
				return result;
			} catch (Throwable ex) {
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
						ex, jpFileSizeWithSuffix, joinPoint);
				throw ex;
			}
		} else {
			// With no suffix the whole string is kept with multiplier 1, so "10" later yields 10.
			s=str;
			JoinPoint joinPoint2 = Factory.makeJP(jpFileSizePlain,(Object) null, (Object) null, s, multiplierValue);
			try {
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpFileSizePlain, joinPoint2);
	
				FileSize result = new FileSize(s, multiplierValue);
	
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
						result, jpFileSizePlain, joinPoint2);
	
				return result;
			} catch (Throwable ex) {
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
						ex, jpFileSizePlain, joinPoint2);
				throw ex;
			}
		}
	}

	/**
	 * Works in two traced steps: parseSize(str), then getIntValue() on the result. For example,
	 * "64K" gives the text "64" and multiplier 1024, which becomes 65536. A NumberFormatException
	 * comes from the second step, not the first. The product is computed in int arithmetic, so
	 * "4096M" is 4096 * 1048576 = 4294967296, which wraps to 0.
	 */
	public static Integer getIntSizeValue(String str) {
		FileSize fSize;
		JoinPoint joinPoint = Factory.makeJP(jpParseSizeInt,(Object) null, (Object) null, str);
		
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpParseSizeInt, joinPoint);

			fSize = parseSize(str);

			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
					fSize, jpParseSizeInt, joinPoint);
		} catch (Throwable ex) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
					ex, jpParseSizeInt, joinPoint);
			throw ex;
		}

		// This join point names fSize as the target and has no arguments, matching a call to
		// getIntValue on it.
		JoinPoint joinPoint2 = Factory.makeJP(jpGetIntValue,(Object) null, fSize);
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetIntValue, joinPoint2);

			Integer intValue = fSize.getIntValue();

			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
					intValue, jpGetIntValue, joinPoint2);

			return intValue;
		} catch (Throwable ex2) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
					ex2, jpGetIntValue, joinPoint2);
			throw ex2;
		}
	}

	/**
	 * Takes the same two traced steps as getIntSizeValue but calls getLongValue, so "4096M" yields
	 * 4294967296 instead of wrapping.
	 */
	public static Long getLongSizeValue(String string) {
		FileSize fSize;
		JoinPoint joinPoint = Factory.makeJP(jpParseSizeLong,(Object) null, (Object) null,string);
		
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpParseSizeLong, joinPoint);

			fSize = parseSize(string);

			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
					fSize, jpParseSizeLong, joinPoint);
		} catch (Throwable ex) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
					ex, jpParseSizeLong, joinPoint);
			throw ex;
		}

		JoinPoint joinPoint2 = Factory.makeJP(jpGetLongValue,(Object) null, fSize);
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpGetLongValue, joinPoint2);

			Long longValue = fSize.getLongValue();

			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
					longValue, jpGetLongValue, joinPoint2);

			return longValue;
		} catch (Throwable ex2) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
					ex2, jpGetLongValue, joinPoint2);
			throw ex2;
		}
	}
	 /**
	  * Holds the unparsed text and its multiplier. Parsing is deferred to the getters, so
	  * construction never fails on bad digits, and every getter call parses the text again.
	  */
	 private static class FileSize {

	        private String m_value;

	        private Integer m_multiplier;
	        
	        public FileSize(String s,Integer multiplier) {
	           m_value=s;
	           m_multiplier=multiplier;
	        }
	        public final Integer getIntValue() {
	            // Integer.parseInt throws NumberFormatException for text such as "1.5" or an empty
	            // string; the product is an int and wraps silently on overflow.
	            return Integer.parseInt(m_value) * m_multiplier;
	        }

	        public final Long getLongValue() {
	            // The Integer multiplier is unboxed and widened, so the multiplication is done in
	            // long.
	            return Long.parseLong(m_value) * m_multiplier;
	        }

	    }
	
	// Static join points reported to the Tracing aspect
	static {
		// Builds the six StaticPart descriptors once. The two FileSize constructor parts share one
		// signature and differ only in the final argument; the int and long parseSize parts
		// likewise share one. Any failure, including ClassNotFoundException from Class.forName,
		// escapes through rethrow and fails class initialization.
		try {
		Factory factory = new Factory("ConfigUtils.java", Class.forName("com.seldevia.ucf.common.configuration.impl.ConfigUtils"));
		
			jpFileSizeWithSuffix=factory.makeSJP("constructor-call",factory.makeConstructorSig("1--com.seldevia.ucf.common.configuration.impl.ConfigUtils$FileSize-java.lang.String:java.lang.Integer:-value:multiplier:--"), 39);
			jpFileSizePlain=factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.configuration.impl.ConfigUtils$FileSize-java.lang.String:java.lang.Integer:-value:multiplier:--"), 41);
			jpParseSizeInt=factory.makeSJP("method-call", factory.makeMethodSig("a-parseSize-com.seldevia.ucf.common.configuration.impl.ConfigUtils-java.lang.String:-value:--com.seldevia.ucf.common.configuration.impl.ConfigUtils$FileSize-"), 46);
			jpGetIntValue=factory.makeSJP("method-call",factory.makeMethodSig("11-getIntValue-com.seldevia.ucf.common.configuration.impl.ConfigUtils$FileSize----java.lang.Integer-"), 47);
			jpParseSizeLong=factory.makeSJP("method-call", factory.makeMethodSig(
							"a-parseSize-com.seldevia.ucf.common.configuration.impl.ConfigUtils-java.lang.String:-value:--com.seldevia.ucf.common.configuration.impl.ConfigUtils$FileSize-"), 52);
			jpGetLongValue=factory.makeSJP(
					"method-call", factory.makeMethodSig("11-getLongValue-com.seldevia.ucf.common.configuration.impl.ConfigUtils$FileSize----java.lang.Long-"), 53);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Assigned only in the static block above; each advice call receives one of these to identify
	 * which call is being traced.
	 */
	private static final JoinPoint.StaticPart jpFileSizeWithSuffix;
	private static final JoinPoint.StaticPart jpFileSizePlain;
	private static final JoinPoint.StaticPart jpParseSizeInt;
	private static final JoinPoint.StaticPart jpGetIntValue;
	private static final JoinPoint.StaticPart jpParseSizeLong;
	private static final JoinPoint.StaticPart jpGetLongValue;
	
	/**
	 * The unchecked cast to T lets any Throwable, checked or not, be thrown unchanged. The
	 * RuntimeException return type exists only so that callers can write "throw rethrow(t)" and
	 * end the catch block in a throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow( Throwable e)throws T {
		throw (T) e;
	}


}
