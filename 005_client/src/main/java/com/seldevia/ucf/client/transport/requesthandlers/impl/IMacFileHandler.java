package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.common.transport.TransportException;

import java.lang.reflect.InvocationTargetException;

/**
 * Sends a Mac file to the server: attaches its data and its resource fork to the result. The Mac
 * library is reached by reflection, so its failures surface as reflection exceptions.
 */
public interface IMacFileHandler
{
    /**
     * Each reflection failure is declared separately. A caller that only reports errors can catch
     * Exception, as GetFileHandler does.
     */
    public void handle(BaseResultPackage result) throws TransportException, IllegalAccessException, InvocationTargetException,
        NoSuchMethodException, InstantiationException, ClassNotFoundException;
}
