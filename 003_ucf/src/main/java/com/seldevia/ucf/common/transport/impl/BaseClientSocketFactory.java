/*
 * Abstract base for client socket factories that adds only a no-argument constructor.
 */
package com.seldevia.ucf.common.transport.impl;

public abstract class BaseClientSocketFactory implements IClientSocketFactory
{

    public BaseClientSocketFactory()
    {
    }
}
