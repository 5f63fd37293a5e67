package com.seldevia.ucf.server.contentpackage;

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

//----------------------------------------------------------------------------
/**
 * Defines interface of the factory which creates set of
 * <code>IPackageProcessor</code> objects to process transport
 * packages.
 * 
 * In order to provide own 'processing' behavior of the package one should
 * derive from this correspondent implementation and customize this
 * behavior for supporting operation pre or post processing.
 */
public interface IPackageProcessorFactory 
{

	/**
	 * Creates ImportPackage processor. 
	 */
	IPackageProcessor newImportPackageProcessor(IDfImportOperation operation,
			IDfImportPackage importPackage);

	/**
	 * Creates ExportPackage processor  
	 */
	IPackageProcessor newExportPackageProcessor(IDfExportOperation operation,
			IDfExportPackage exportPackage);

	/**
	 * Creates CheckoutPackage processor. 
	 */
	IPackageProcessor newCheckoutPackageProcessor(IDfCheckoutOperation operation,
			IDfCheckoutPackage checkoutPackage);

	/**
	 * Creates CheckinPackage processor. 
	 */
	IPackageProcessor newCheckinPackageProcessor(IDfCheckinOperation operation,
			IDfCheckinPackage checkinPackage);

	/**
	 * Creates CancelCheckoutPackage processor. 
	 */
	IPackageProcessor newCancelCheckoutPackageProcessor(IDfCancelCheckoutOperation operation,
			IDfCancelCheckoutPackage ccoPackage);

	
	/**
	 * Create Copy package processor
	 */
	IPackageProcessor newCopyPackageProcessor(
			IDfCopyOperation operation, 
			IDfCopyPackage copyPackage);
	
	/**
	 * Create Move package processor
	 */
	IPackageProcessor newMovePackageProcessor(
			IDfMoveOperation operation, 
			IDfMovePackage movePackage);

	
	/**
	 * Create Delete package processor
	 */
	IPackageProcessor newDeletePackageProcessor(
			IDfDeleteOperation operation, 
			IDfDeletePackage deletePackage);


	/**
	 * Create XML Transform package processor
	 */
	IPackageProcessor newXMLTransformPackageProcessor(
			IDfXMLTransformOperation operation, 
			IDfXMLTransformPackage xmlPackage);
	
}
