package com.seldevia.ucf.server.contentpackage;

import com.seldevia.ucf.common.UCFException;

/**
 * Inteface for all classes which perform an operation on the package. The only
 * supposed client of this class is the Communication Module.
 * <p>
 * <code>IPackageProcessor</code> extends Command Pattern
 */
public interface IPackageProcessor {

    /**
     * Executes operation that has to be perform before the Client part of the
     * Protocol will be executed.
     */
    void preProcess() throws UCFException;

    /**
     * Executes operation that has to be perform after scanning of the package
     * module is executed. Normally it is a pre-reindex actions.
     */
    void postProcess() throws UCFException;
}
