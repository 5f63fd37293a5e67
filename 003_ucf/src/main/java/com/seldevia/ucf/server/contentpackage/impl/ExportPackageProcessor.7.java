package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.common.DfException;
import com.seldevia.operations.IDfExportOperationInternal;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfExportPackage;
import com.seldevia.operations.contentpackage.IDfExportPackageItem;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.operations.contentpackage.impl.IDfOutboundPackageItemInternal;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;

import java.util.Enumeration;

/**
 * Export-specific hooks of the outbound package processor: resolving the client
 * base directory for XML application supporting documents, the parent XML
 * application name, and the read-only and view-mode flags of the export package.
 */
public class ExportPackageProcessor extends OutboundPackageProcessor
	implements
		IPackageProcessor
{
	@Override
	protected String getOperationType()
	{
		return "Export";
	}

	@Override
	protected IDfOperationInternal getOperation()
	{
		return m_operation;
	}

	@Override
	protected String getXMLAppSuppDocsClientBaseDir(final IDfOutboundPackageItem pkgItem) throws UCFException
	{
		final IOSInfoService service = m_ucfSession.getClientProxyFactory().getOSInfoService();
		final boolean isClientOSWindows = service.isOSWindows();
		final String docbaseName;
		try
		{
			docbaseName = m_operation.getSession().getDocbaseName();
		}
		catch (final DfException e)
		{
			throw new UCFException(e);
		}

		final IDfExportPackageItem exportPkgItem = (IDfExportPackageItem) pkgItem;
		final IDfOutboundPackageItem parentPkgItem = exportPkgItem.getParent();

		final String clientBaseDir;
		if ((parentPkgItem == null) || (parentPkgItem.getFile() == null) || (parentPkgItem.getFile().getClientFile() == null))
		{
			// No usable parent file: fall back to the first root-level item of the package
			assert (m_outboundPkg.getRootLevelItemCount() > 0);
			final Enumeration<?> rootLevelElems = m_outboundPkg.getRootLevelItems();
			final IDfOutboundPackageItem rootXMLPkgItem = (IDfOutboundPackageItem) rootLevelElems.nextElement();

			final String clientFullPath = rootXMLPkgItem.getFile().getClientFile().getFullPath();
			clientBaseDir = PackageProcessorUtils.getDir(clientFullPath, isClientOSWindows);
		}
		else
		{
			final String clientFullPath = parentPkgItem.getFile().getClientFile().getFullPath();
			clientBaseDir = PackageProcessorUtils.getDir(clientFullPath, isClientOSWindows);
		}
		return PackageProcessorUtils.concatenatePath(clientBaseDir, docbaseName, isClientOSWindows);
	}

	@Override
	protected String getParentXMLAppName(final IDfOutboundPackageItem pkgItem)
	{
		final IDfExportPackageItem exportPkgItem = (IDfExportPackageItem) pkgItem;
		final IDfOutboundPackageItemInternal parentPkgItem = (IDfOutboundPackageItemInternal) exportPkgItem.getParent();
		if (parentPkgItem == null)
		{
			return null;
		}
		return parentPkgItem.getXMLApplicationName();
	}

	@Override
	protected boolean isReadOnly()
	{
		return ((IDfExportPackage) m_outboundPkg).isReadOnly();
	}

	@Override
	protected boolean isViewMode()
	{
		return ((IDfExportPackage) m_outboundPkg).shouldRecordAsViewedObjects();
	}

	private IDfExportOperationInternal m_operation;
}
