package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.IDfImportOperationInternal;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;

/**
 * Import-side package processor; inherits inbound handling and holds the import operation it
 * serves.
 */
public class ImportPackageProcessor extends InboundPackageProcessor implements IPackageProcessor
{
    private IDfImportOperationInternal m_operation;
    /**
     * Defaults to false until set.
     */
    private boolean m_allowAcceleratedProcessing;
}
