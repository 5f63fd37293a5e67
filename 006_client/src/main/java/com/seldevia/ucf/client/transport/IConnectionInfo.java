package com.seldevia.ucf.client.transport;

/**
 * Interface for a connection information interface.
 */
public interface IConnectionInfo
{
}
