/*
 * Hands out server-side implementations of the configuration, component registry, content analysis
 * registry, OS information, logger and resource bundle services, typed as their interfaces. Each
 * accessor except getLogger works the same way. It builds a JoinPoint from a static descriptor and
 * calls the Tracing aspect's before advice. It then fetches the object from a static getInstance,
 * getInsance or ResourceBundleFactory method. Finally it reports either the returned value or the
 * thrown exception, and passes that on unchanged. The descriptors are created once in the static
 * initialiser and read by every accessor, so the class must initialise before any traced accessor
 * can run.
 */
package com.seldevia.ucf.server;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.componentregistry.ComponentRegistryException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.impl.ResourceBundleFactory;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.server.componentregistry.IServerComponentRegistryService;
import com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService;
import com.seldevia.ucf.server.componentregistry.impl.ServerContentAnalysisComponentComponentRegistryService;
import com.seldevia.ucf.server.configuration.IServerConfigurationService;
import com.seldevia.ucf.server.configuration.impl.ServerConfigurationService;
import com.seldevia.ucf.server.logging.impl.ServerLogger;
import com.seldevia.ucf.server.os.impl.ServerOSInfoService;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ServerFactory {
	
	
	/**
	 * There is one descriptor per traced accessor. The two getErrorResourceBundle overloads need
	 * separate descriptors because only the second has a Locale parameter to record.
	 */
	private static final JoinPoint.StaticPart getConfigurationServiceJoinPoint;
	private static final JoinPoint.StaticPart getComponentRegistryServiceJoinPoint;
	private static final JoinPoint.StaticPart getContentAnalysisComponentRegistryServiceJoinPoint;
	private static final JoinPoint.StaticPart getOSInfoServiceJoinPoint;
	private static final JoinPoint.StaticPart getErrorResourceBundleJoinPoint;
	private static final JoinPoint.StaticPart getErrorResourceBundleLocaleJoinPoint;
	private static final JoinPoint.StaticPart getNotificationResourceBundleJoinPoint;

	
	static {
		// Any failure here, such as Class.forName not finding this class, is rethrown unchanged
		// and fails class initialisation. After that, any use of ServerFactory in the same class
		// loader fails with NoClassDefFoundError.
		try {
			Factory factory = new Factory("ServerFactory.java", Class.forName("com.seldevia.ucf.server.ServerFactory"));
			getConfigurationServiceJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("29-getInstance-com.seldevia.ucf.server.configuration.impl.ServerConfigurationService---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.server.configuration.IServerConfigurationService-"), 30);
			getComponentRegistryServiceJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("29-getInstance-com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-com.seldevia.ucf.server.componentregistry.IServerComponentRegistryService-"), 36);
			getContentAnalysisComponentRegistryServiceJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("29-getInstance-com.seldevia.ucf.server.componentregistry.impl.ServerContentAnalysisComponentComponentRegistryService---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService-"), 42);
			// The signature text names getInsance and declares no exceptions, the same as the
			// method getOSInfoService calls.
			getOSInfoServiceJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("29-getInsance-com.seldevia.ucf.server.os.impl.ServerOSInfoService----com.seldevia.ucf.common.os.IOSInfoService-"), 47);
			getErrorResourceBundleJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9-getErrorResourceBundle-com.seldevia.ucf.common.impl.ResourceBundleFactory----com.seldevia.ucf.common.IAggregateResourceBundle-"), 57);
			getErrorResourceBundleLocaleJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("29-getErrorResourceBundle-com.seldevia.ucf.common.impl.ResourceBundleFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 62);
			getNotificationResourceBundleJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("29-getNotificationResourceBundle-com.seldevia.ucf.common.impl.ResourceBundleFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 67);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	
	public static IServerConfigurationService getConfigurationService() throws ConfigurationException {
		// A static call has no this or target object, hence the two nulls, and the called method
		// takes no arguments, so none are recorded.
		JoinPoint joinPoint = Factory.makeJP(getConfigurationServiceJoinPoint, null, null);

		IServerConfigurationService result;
		// The order is the before advice, then the service lookup, then afterReturning with the
		// very object that is returned. If either the lookup or afterReturning throws,
		// afterThrowing gets the exception and it is rethrown.
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getConfigurationServiceJoinPoint, joinPoint);
			IServerConfigurationService instance;
			IServerConfigurationService returned = instance = ServerConfigurationService.getInstance();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(instance, getConfigurationServiceJoinPoint, joinPoint);
			result = returned;
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getConfigurationServiceJoinPoint, joinPoint);
			// Rethrowing the caught Throwable compiles because the try body can throw only
			// ConfigurationException or unchecked exceptions, which the throws clause already
			// covers.
			throw e;
		}

		return result;
	}

	public static IServerComponentRegistryService getComponentRegistryService() throws ComponentRegistryException {
		// Same pattern as getConfigurationService, and ComponentRegistryException is the only
		// checked exception that can pass through.
		JoinPoint joinPoint = Factory.makeJP(getComponentRegistryServiceJoinPoint, null, null);

		IServerComponentRegistryService result;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getComponentRegistryServiceJoinPoint, joinPoint);
			IServerComponentRegistryService instance;
			IServerComponentRegistryService returned = instance = ServerComponentRegistryService.getInstance();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(instance, getComponentRegistryServiceJoinPoint, joinPoint);
			result = returned;
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getComponentRegistryServiceJoinPoint, joinPoint);
			throw e;
		}

		return result;
	}

	/**
	 * The return type is the common IContentAnalysisComponentRegistryService interface, though the
	 * object comes from the server package's implementation class.
	 */
	public static IContentAnalysisComponentRegistryService getContentAnalysisComponentRegistryService() throws ComponentRegistryException {
		JoinPoint joinPoint = Factory.makeJP(getContentAnalysisComponentRegistryServiceJoinPoint, null, null);

		IContentAnalysisComponentRegistryService result;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getContentAnalysisComponentRegistryServiceJoinPoint, joinPoint);
			IContentAnalysisComponentRegistryService instance;
			// Whatever the implementation's getInstance returns, including null, is passed to
			// afterReturning and returned unchanged.
			IContentAnalysisComponentRegistryService returned = instance = ServerContentAnalysisComponentComponentRegistryService.getInstance();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(instance, getContentAnalysisComponentRegistryServiceJoinPoint, joinPoint);
			result = returned;
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getContentAnalysisComponentRegistryServiceJoinPoint, joinPoint);
			throw e;
		}

		return result;
	}

	/**
	 * No checked exceptions are declared, so the rethrow below can carry only unchecked exceptions
	 * or errors.
	 */
	public static IOSInfoService getOSInfoService() {
		JoinPoint joinPoint = Factory.makeJP(getOSInfoServiceJoinPoint, null, null);

		IOSInfoService result;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getOSInfoServiceJoinPoint, joinPoint);
			IOSInfoService instance;
			// The lookup goes through getInsance, the method name this implementation class
			// exposes and the one the descriptor records.
			IOSInfoService returned = instance = ServerOSInfoService.getInsance();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(instance, getOSInfoServiceJoinPoint, joinPoint);
			result = returned;
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getOSInfoServiceJoinPoint, joinPoint);
			// The precise-rethrow rule lets a Throwable be thrown here even though the method
			// declares nothing.
			throw e;
		}

		return result;
	}

	/**
	 * Unlike the other accessors, this builds no join point and never calls the tracer, so logger
	 * lookups leave no trace entries.
	 */
	public static ILogger getLogger() {
		return ServerLogger.getInstance();
	}

	public static IAggregateResourceBundle getErrorResourceBundle() {
		// No arguments are recorded, and the choice of locale is left entirely to
		// ResourceBundleFactory.
		JoinPoint joinPoint = Factory.makeJP(getErrorResourceBundleJoinPoint, null, null);

		IAggregateResourceBundle result;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getErrorResourceBundleJoinPoint, joinPoint);
			IAggregateResourceBundle bundle;
			IAggregateResourceBundle returned = bundle = ResourceBundleFactory.getErrorResourceBundle();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(bundle, getErrorResourceBundleJoinPoint, joinPoint);
			result = returned;
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getErrorResourceBundleJoinPoint, joinPoint);
			throw e;
		}

		return result;
	}

	public static IAggregateResourceBundle getErrorResourceBundle(Locale locale) {
		// The locale is held in a local so that the traced argument and the one passed to
		// ResourceBundleFactory are the same reference. A null is recorded and passed on as it is.
		Locale requestedLocale = locale;
		// The locale is the only recorded argument, so the trace shows which locale the bundle was
		// requested for.
		JoinPoint joinPoint = Factory.makeJP(getErrorResourceBundleLocaleJoinPoint, null, null, requestedLocale);

		IAggregateResourceBundle result;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getErrorResourceBundleLocaleJoinPoint, joinPoint);
			IAggregateResourceBundle bundle;
			// The factory call receives exactly the locale recorded in the join point above.
			IAggregateResourceBundle returned = bundle = ResourceBundleFactory.getErrorResourceBundle(requestedLocale);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(bundle, getErrorResourceBundleLocaleJoinPoint, joinPoint);
			result = returned;
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getErrorResourceBundleLocaleJoinPoint, joinPoint);
			throw e;
		}

		return result;
	}

	public static IAggregateResourceBundle getNotificationResourceBundle(Locale locale) {
		// Same structure as the locale overload of getErrorResourceBundle, but it uses its own
		// descriptor and delegates to getNotificationResourceBundle.
		Locale requestedLocale = locale;
		JoinPoint joinPoint = Factory.makeJP(getNotificationResourceBundleJoinPoint, null, null, requestedLocale);

		IAggregateResourceBundle result;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getNotificationResourceBundleJoinPoint, joinPoint);
			IAggregateResourceBundle bundle;
			IAggregateResourceBundle returned = bundle = ResourceBundleFactory.getNotificationResourceBundle(requestedLocale);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(bundle, getNotificationResourceBundleJoinPoint, joinPoint);
			result = returned;
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getNotificationResourceBundleJoinPoint, joinPoint);
			// Any exception from the bundle lookup or from afterReturning reaches the caller after
			// afterThrowing has seen it.
			throw e;
		}

		return result;
	}

	// Rethrows any throwable unchecked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T lets a checked throwable leave the static initialiser without
		// wrapping. The RuntimeException return type only makes throw rethrow(...) a valid
		// statement.
		throw (T) thrown;
	}

}
