package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSessionManager;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.IDfOutboundPackage;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.operations.contentpackage.impl.IDfOutboundPackageItemInternal;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.mime.impl.MIMETypeRecognizer;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.contentanalysis.IServerContentAnalysisComponent;
import java.util.HashSet;
import java.util.List;

/*
 * Package processor working on an outbound (transformed) package.
 * This class also invokes the XML content analysis component to patch the
 * XML content of the package items on the content server.
 */
abstract class OutboundPackageProcessor extends PackageProcessor
{
	// Member variables

	/*
	 * outbound (transformed) package object
	 */
	protected IDfOutboundPackage m_outboundPkg = null;

	// Patches the XML files of the package item and of all its descendants
	// on the server, skipping files that have already been patched
	private void invokePatch(IDfOutboundPackageItem pkgItem, HashSet<String> pkgItemPatchDoneSet, List<IDfOutboundPackageItem> peerPatchList) throws UCFException
	{
		// for each simple file item only
		IDfClientServerFile csFile = pkgItem.getFile();
		if (csFile != null)
		{
			IDfServerFile serverFile = csFile.getServerFile();
			// process local, not yet patched, non-directory server files only
			if (serverFile != null && !serverFile.isServerFileRemote() && !pkgItemPatchDoneSet.contains(serverFile.getFullPath()) && !csFile.isDirectory() && !((IDfOutboundPackageItemInternal) pkgItem).isXMLAppSupportDoc())
			{
				String serverPath = serverFile.getFullPath();
				// Skip files that are not recognized as XML
				String mimeType = MIMETypeRecognizer.getType(serverPath);
				// A null MIME type skips patching, even when the item's format alone would mark it
				// as XML.
				if (mimeType != null && isXML(pkgItem.getFormat(), serverPath))
				{
					// Retrieve descriptor for the XML content analysis component for the server format XML
					IContentAnalysisComponentRegistryService r_registry = ServerFactory.getContentAnalysisComponentRegistryService();
					IContentAnalysisComponentDescriptor descriptor = r_registry.getServerContentAnalysisComponentDescriptor("XML");
					// Create and initialize the XML content analysis component. Failure to initialize should be properly propagated as an Exception
					try
					{
						// The component class is named by the registry descriptor and loaded
						// reflectively, so a missing or unloadable class surfaces as one of the
						// three reflection exceptions below.
						Class componentClass = Class.forName(descriptor.getEntryPoint());
						// The class must have an accessible no-argument constructor and implement
						// IServerContentAnalysisComponent; otherwise newInstance or the cast
						// fails.
						IServerContentAnalysisComponent component = (IServerContentAnalysisComponent) componentClass.newInstance();
						IDfSession dfcSession = getDFCSession();
						IDfSessionManager sessionMgr = dfcSession.getSessionManager();
						String docbaseName = dfcSession.getDocbaseName();
						// The component must be initialized with the session manager, repository
						// name and UCF session before any other call on it.
						component.initialize(sessionMgr,docbaseName,m_ucfSession);
						// Validate environment; the result does not stop the patching
						component.validateEnv();

						// Pass peer patch list to the component
						component.setPeerPatchList(peerPatchList);
						// Pass operation to the component
						IDfOperationInternal oper=getOperation();
						// The peer list and the operation are handed over before patch, so the
						// component has them while patching this item.
						component.setOperation(oper);
						component.patch(pkgItem);
					}
					catch(ClassNotFoundException classNotFoundException)
					{
						// The MIME type is the message argument for all three reflection failures,
						// so they report alike and differ only in the wrapped cause.
						throw new UCFException("UCF_E_CANNOT_INVOKE_CONTENT_ANALYSIS_COMPONENT",new String[] {mimeType},classNotFoundException);
					}
					catch(IllegalAccessException illegalAccessException)
					{
						throw new UCFException("UCF_E_CANNOT_INVOKE_CONTENT_ANALYSIS_COMPONENT",new String[] {mimeType},illegalAccessException);
					}
					catch(InstantiationException instantiationException)
					{
						throw new UCFException("UCF_E_CANNOT_INVOKE_CONTENT_ANALYSIS_COMPONENT",new String[] {mimeType},instantiationException);
					}
					catch (DfException e)
					{
						// DFC failures from session access or from the component are rethrown
						// wrapped, which aborts the whole recursive patch.
						throw new UCFException(e); 
					}
				}
				// Recorded even when the file is not XML, so a path shared by several items is
				// recognized and examined only once per traversal.
				pkgItemPatchDoneSet.add(serverPath);
			}
		}
		// For all of the children
		IDfEnumeration pkgItemsIter = pkgItem.getChildren();
		// Children are visited even when this item has no file or was skipped, so nested items are
		// still patched. The same done-set and peer list are shared across the whole subtree.
		while (pkgItemsIter.hasMoreElements())
			invokePatch((IDfOutboundPackageItem) pkgItemsIter.nextElement(), pkgItemPatchDoneSet, peerPatchList);
	}

	/**
	 * Returns base directory for getting XML application support documents
	 * on the client.
         *
	 * @param t_item Outbound package item whose client base directory for
	 * 				 XML application support documents	has to be returned
	 */
	protected abstract String getXMLAppSuppDocsClientBaseDir(IDfOutboundPackageItem t_item) throws UCFException;

	/*
	 * Returns name of the parent XML application for the outbound package
	 * item.
	 */
	protected abstract String getParentXMLAppName(IDfOutboundPackageItem t_item);

	/*
	 * Checks whether the package processor is in read-only mode.
	 */
	protected abstract boolean isReadOnly();

	/*
     * Checks if the underlying package processor is in view format only mode
	 */
	protected abstract boolean isViewMode();

	/*
	 * Check whether accelerated processing is allowed on the content
	 * server-side. Returns true when all the root level items of the
	 * outbound package are simple items.
     *
	 * @return indicator of the acceleration of the content transfer to the
	 * 		   client
     *
	 * @exception DfException
	 */
	protected boolean allowAcceleratedProcessing() throws DfException
	{
		// for each existing root item
		IDfContentPackageItem t_rootItem;
		IDfEnumeration rootItemsIter = m_outboundPkg.getRootLevelItems();
		while (rootItemsIter.hasMoreElements())
		{
			// if non-simple root item exists, disallow the accelerated processing
			t_rootItem = (IDfContentPackageItem)rootItemsIter.nextElement();
			// One non-simple root item is enough to disallow acceleration; a package with no root
			// items allows it.
			if (!isSimpleItem(t_rootItem))
				return false;
		}
		return true;
	}

}
