package com.seldevia.ucf.client.transport.requesthandlers.impl;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;

/**
 * Adds no members; all request handling is inherited from BaseRequestHandler.
 */
public class AcceleratedExportHandler extends AcceleratedCheckoutHandler {
}
