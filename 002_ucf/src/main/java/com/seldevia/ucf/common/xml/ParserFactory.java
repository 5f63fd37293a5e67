/*
 * Builds DOM and SAX parsers from new JAXP factories, set with validating and namespace-aware
 * flags and with external general and parameter entity resolution turned off. Each no-argument
 * method builds a JoinPoint and calls the Tracing aspect before the call, after it returns, and if
 * it throws. Each then delegates to its two-flag overload with both flags false. The two static
 * join point descriptors are built once when the class initialises and are shared by every later
 * call.
 */
package com.seldevia.ucf.common.xml;

import com.seldevia.ucf.aspects.Tracing;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ParserFactory {

	/**
	 * Shared by all calls of newDOMParser(); each call pairs it with a new JoinPoint that holds
	 * that call's arguments.
	 */
	private static final JoinPoint.StaticPart newDOMParserJoinPoint;
	private static final JoinPoint.StaticPart newSAXParserJoinPoint;
	
	static {
		// If building either descriptor fails, rethrow passes on the original throwable. Because
		// this runs in a static initialiser, the JVM reports it as an ExceptionInInitializerError
		// unless it is already an Error, and the class then cannot be used.
		try {
			Factory factory = new Factory("ParserFactory.java", Class.forName("com.seldevia.ucf.common.xml.ParserFactory"));
			newDOMParserJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9-newDOMParser-com.seldevia.ucf.common.xml.ParserFactory-boolean:boolean:-isValidating:isNamespaceAware:-javax.xml.parsers.ParserConfigurationException:-javax.xml.parsers.DocumentBuilder-"), 27);
			newSAXParserJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9-newSAXParser-com.seldevia.ucf.common.xml.ParserFactory-boolean:boolean:-isValidating:isNamespaceAware:-javax.xml.parsers.ParserConfigurationException:org.xml.sax.SAXException:-org.xml.sax.XMLReader-"), 51);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public static DocumentBuilder newDOMParser() throws ParserConfigurationException {
		boolean isNamespaceAware = false;
		boolean isValidating = false;
		// The boxed arguments follow the overload's parameter order, validating first, so the
		// tracer records false, false.
		JoinPoint joinPoint = Factory.makeJP(newDOMParserJoinPoint, null, null, Conversions.booleanObject(isValidating), Conversions.booleanObject(isNamespaceAware));

		DocumentBuilder result;
		// afterReturning is inside the try, so an exception it raises also reaches afterThrowing
		// before it propagates.
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(newDOMParserJoinPoint, joinPoint);
			DocumentBuilder builder;
			DocumentBuilder returned = builder = newDOMParser(isValidating, isNamespaceAware);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(builder, newDOMParserJoinPoint, joinPoint);
			result = returned;
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, newDOMParserJoinPoint, joinPoint);
			// Rethrowing a Throwable compiles because the try body can throw only
			// ParserConfigurationException or unchecked exceptions, so callers get the original
			// exception.
			throw e;
		}

		return result;
	}

	public static DocumentBuilder newDOMParser(boolean isValidating, boolean isNamespaceAware) throws ParserConfigurationException {
		// A new factory on each call, so settings made here never carry over to other parsers.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(isValidating);
		factory.setNamespaceAware(isNamespaceAware);
		// Do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return factory.newDocumentBuilder();
	}

	public static XMLReader newSAXParser() throws ParserConfigurationException, SAXException {
		boolean isNamespaceAware = false;
		boolean isValidating = false;
		// Same before, afterReturning, afterThrowing sequence as newDOMParser(), with the SAX
		// descriptor.
		JoinPoint joinPoint = Factory.makeJP(newSAXParserJoinPoint, null, null, Conversions.booleanObject(isValidating), Conversions.booleanObject(isNamespaceAware));

		XMLReader result;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(newSAXParserJoinPoint, joinPoint);
			XMLReader reader;
			XMLReader returned = reader = newSAXParser(isValidating, isNamespaceAware);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(reader, newSAXParserJoinPoint, joinPoint);
			result = returned;
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, newSAXParserJoinPoint, joinPoint);
			throw e;
		}

		return result;
	}

	public static XMLReader newSAXParser(boolean isValidating, boolean isNamespaceAware) throws ParserConfigurationException, SAXException {
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		parserFactory.setValidating(isValidating);
		parserFactory.setNamespaceAware(isNamespaceAware);
		// Do not resolve external entities
		parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = parserFactory.newSAXParser();
		// The reader is the one wrapped by the new SAXParser, so it keeps the factory's
		// validating, namespace and entity settings.
		return parser.getXMLReader();
	}

	// Rethrows any throwable unchecked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred at the call site and the cast is unchecked, so a checked throwable passes
		// through without wrapping. The RuntimeException return type exists only so callers can
		// write throw rethrow(...) and the compiler sees the statement end.
		throw (T) thrown;
	}
}
