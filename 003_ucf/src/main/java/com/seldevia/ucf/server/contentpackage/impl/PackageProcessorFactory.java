/*
 * Maps each content-package operation type to the processor that will handle its package on the
 * server. A factory instance holds one server session, set at construction, and passes it to every
 * processor it builds for import, export, checkout, checkin, cancel-checkout and XML transform.
 * Copy, move and delete instead get a DefaultPackageProcessor, which is built without the
 * operation, the package or the session. Each call returns a new processor object, and the session
 * is the only thing those processors share.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.IDfCancelCheckoutOperation;
import com.seldevia.operations.IDfCheckinOperation;
import com.seldevia.operations.IDfCheckoutOperation;
import com.seldevia.operations.IDfCopyOperation;
import com.seldevia.operations.IDfDeleteOperation;
import com.seldevia.operations.IDfExportOperation;
import com.seldevia.operations.IDfImportOperation;
import com.seldevia.operations.IDfMoveOperation;
import com.seldevia.operations.IDfXMLTransformOperation;
import com.seldevia.operations.contentpackage.IDfCancelCheckoutPackage;
import com.seldevia.operations.contentpackage.IDfCheckinPackage;
import com.seldevia.operations.contentpackage.IDfCheckoutPackage;
import com.seldevia.operations.contentpackage.IDfCopyPackage;
import com.seldevia.operations.contentpackage.IDfDeletePackage;
import com.seldevia.operations.contentpackage.IDfExportPackage;
import com.seldevia.operations.contentpackage.IDfImportPackage;
import com.seldevia.operations.contentpackage.IDfMovePackage;
import com.seldevia.operations.contentpackage.IDfXMLTransformPackage;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.contentpackage.IPackageProcessorFactory;
import com.seldevia.ucf.server.transport.IServerSession;

/**
 * Implementation of factory that creates processor objects for each package 
 * type.
 * @see IPackageProcessorFactory
 * 
 */
public class PackageProcessorFactory implements IPackageProcessorFactory
{
    public PackageProcessorFactory(IServerSession ucfSession)
    {
        // The session is stored as given, with no null check, and no other code here changes it.
        // Every session-bound processor created later receives this same reference.
        m_ucfSession =ucfSession;
    }
    
    public IPackageProcessor newImportPackageProcessor(
            IDfImportOperation importOperation, IDfImportPackage importPkg)
    {
        // The arguments go in the order operation, package, session, and each session-bound
        // processor below uses the same order.
        return new ImportPackageProcessor(importOperation, importPkg, m_ucfSession);
    }

    public IPackageProcessor newExportPackageProcessor(
            IDfExportOperation exportOperation, IDfExportPackage exportPkg)
    {
        return new ExportPackageProcessor(exportOperation, exportPkg, m_ucfSession);
    }

    public IPackageProcessor newCheckoutPackageProcessor(
            IDfCheckoutOperation checkoutOperation, IDfCheckoutPackage checkoutPkg)
    {
        return new CheckoutPackageProcessor(checkoutOperation, checkoutPkg, m_ucfSession);
    }    
    
    public IPackageProcessor newCheckinPackageProcessor(
            IDfCheckinOperation checkinOperation, IDfCheckinPackage checkinPkg)
    {
        return new CheckinPackageProcessor(checkinOperation, checkinPkg, m_ucfSession);
    }
    
    public IPackageProcessor newCancelCheckoutPackageProcessor(
            IDfCancelCheckoutOperation cancelCheckoutOperation,
            IDfCancelCheckoutPackage cancelCheckoutPkg)
    {
        return new CancelCheckoutPackageProcessor(cancelCheckoutOperation, cancelCheckoutPkg, m_ucfSession);
    }    
   
    // use a default package processor for copy, move, and delete
    public IPackageProcessor newCopyPackageProcessor(
            IDfCopyOperation operation, IDfCopyPackage idcp)
    {
        // The operation and package arguments are ignored here, and the default processor is built
        // without the session.
        return new DefaultPackageProcessor();
    }
    public IPackageProcessor newMovePackageProcessor(
            IDfMoveOperation operation, IDfMovePackage idmp)
    {
        return new DefaultPackageProcessor();
    }
    public IPackageProcessor newDeletePackageProcessor(
            IDfDeleteOperation operation, IDfDeletePackage iddp)
    {
        return new DefaultPackageProcessor();
    }

    public IPackageProcessor newXMLTransformPackageProcessor(
            IDfXMLTransformOperation xmlTransformOperation, IDfXMLTransformPackage xmlTransformPkg)
    {
    	// XML transform, like import and export, gets the full operation, package and session
    	// rather than the default processor.
    	return new XMLTransformPackageProcessor(xmlTransformOperation, xmlTransformPkg, m_ucfSession);
    }
    
    /**
     * Field initializers run before the constructor body, so this null is always replaced by the
     * constructor's assignment.
     */
    private IServerSession m_ucfSession = null;

}
