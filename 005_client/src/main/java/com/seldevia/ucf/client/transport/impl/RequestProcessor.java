/*
 * Routes each client request to the handler registered for its command string and returns that
 * handler's result package. Handlers are either added explicitly or, on first use, loaded from a
 * classpath resource named "<command>.properties" whose "class" property names the implementation.
 * A loaded handler is created through its no-argument constructor and cached in the same map, so
 * later calls skip the resource lookup. Load failures are logged and rethrown as
 * RequestHandlerError.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IRequestHandler;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.RequestHandlerError;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

public class RequestProcessor {

	/**
	 * Keys are command strings and values are IRequestHandler instances; Hashtable rejects null
	 * keys and values with NullPointerException.
	 */
	private Map m_handlers;

	public RequestProcessor() {
		m_handlers = new Hashtable();
	}

	/**
	 * Replaces any handler already stored under the same command.
	 */
	public void addHandler(String command, IRequestHandler handler) {
		m_handlers.put(command, handler);
	}

	public IRequestHandler getHandler(String command) {
		IRequestHandler requesthandler = (IRequestHandler) m_handlers
				.get(command);
		if (requesthandler != null) {
			return requesthandler;
		}

		// Not registered yet: load the handler class named in "<command>.properties"
		ClassLoader classloader = getClass().getClassLoader();
		InputStream inputstream = classloader
				.getResourceAsStream(command + ".properties");
		// No resource means no handler is known for this command, so null is returned and
		// handleRequest turns that into RequestHandlerError.
		if (inputstream != null) {

			try {
				Properties properties = new Properties();
				properties.load(inputstream);
				// The named class must have an accessible no-argument constructor and implement
				// IRequestHandler, otherwise the cast throws ClassCastException.
				requesthandler = (IRequestHandler) Class.forName(
						properties.getProperty("class")).newInstance();
				// Caching the instance means the properties resource is read at most once per
				// command on this path.
				addHandler(command, requesthandler);
			} catch (IOException ioexception) {
				ILogger log = ClientFactory.getLogger();
				log.error(this, "{0}", new String[] { "Can not read Class for Request Handler for "
						+ command }, ioexception);
				throw new RequestHandlerError(ioexception);
			} catch (IllegalAccessException illegalaccessexception) {
				ILogger log1 = ClientFactory.getLogger();
				log1.error(this, "{0}",
						new String[] { "Illegal access exception for Request Handler for "
								+ command }, illegalaccessexception);
				throw new RequestHandlerError(illegalaccessexception);
			} catch (ClassNotFoundException classnotfoundexception) {
				ILogger log2 = ClientFactory.getLogger();
				log2.error(this, "{0}",
						new String[] { "Class not found for Request Handler for "
								+ command }, classnotfoundexception);
				throw new RequestHandlerError(classnotfoundexception);
			} catch (InstantiationException instantiationexception) {
				ILogger log3 = ClientFactory.getLogger();
				log3.error(this, "{0}",
						new String[] { "Failed instantiate Request Handler for "
								+ command }, instantiationexception);
				throw new RequestHandlerError(instantiationexception);
			}
			return requesthandler;
		} else {
			return null;
		}
	}

	public IResultPackage handleRequest(IClientRequest clientrequest)
			throws RequestHandlerMismatchException {

		String command = clientrequest.getCommand();

		IRequestHandler requesthandler = getHandler(command);

		// Null here means the command was neither registered nor backed by a properties resource.
		if (requesthandler == null) {
			throw new RequestHandlerError();
		} else {
			return requesthandler.process(clientrequest);
		}
	}
}
