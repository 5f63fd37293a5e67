/*
 * Steps through the request/response pairs returned by executing a server session.
 */
package com.seldevia.ucf.server.transport;

import com.seldevia.ucf.common.transport.TransportException;

public interface IRequestResponseIterator {

	public boolean hasNext();

	public IRequestResponsePair next() throws TransportException;
}
