/*
 * Abstract base for data providers that declares no members of its own.
 */
package com.seldevia.ucf.common.transport.parallel.io.stream;

public abstract class BaseDataProvider implements IDataProvider
{
}
