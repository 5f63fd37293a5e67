/*
 * A marker interface that adds no methods to IServerRequest and only gives this request its own
 * type.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.server.transport.IServerRequest;

public abstract interface IExecuteOutboundPostProcessingRequest
  extends IServerRequest
{}
