/*
 * A memberless subtype of IRequest; IRequestFactory returns it from all three of its exit factory
 * methods.
 */
package com.seldevia.ucf.server.transport.requests.spi;

import com.seldevia.ucf.common.transport.IRequest;

public abstract interface IExitRequest
  extends IRequest
{}
