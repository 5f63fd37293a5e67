package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;

/**
 * Processor for the operations that move no content between client and server (copy, move,
 * delete): there is nothing to do before or after the operation runs.
 */
class DefaultPackageProcessor implements IPackageProcessor
{
    /**
     * Nothing to prepare; neither method ever throws despite the declared UCFException.
     */
    public void preProcess() throws UCFException
    {
    }

    public void postProcess() throws UCFException
    {
    }
}
