/*
 * Runs registered content analysis components over the files of an inbound package and repeats the
 * scan on the child items those components leave behind. preProcess walks the root items: file
 * items go on a scan list, items with no file or client path go into an exclude set, and file
 * items are recorded by client path in m_originalItems. invokeScanRecursively then scans the list,
 * copies settings from each recorded original onto the children of the scanned items, and repeats
 * on those children until a round finds none. The fields are set only by preProcess, so it must
 * run before the private methods.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentanalysis.IClientContentAnalysisComponent;
import com.seldevia.ucf.client.contentpackage.ICheckinPackageItem;
import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IFormatMappingService;
import com.seldevia.ucf.client.contentpackage.IInboundPackage;
import com.seldevia.ucf.client.contentpackage.IInboundPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.mime.impl.MIMETypeRecognizer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InboundPackageProcessor 
{
    protected IInboundPackage m_inboundPkg;
    private IContentAnalysisComponentRegistryService m_compRegService;
    /**
     * Keyed by client file path, so a later item with the same path replaces the earlier one;
     * rebuilt on every preProcess call.
     */
    protected Map<String, IInboundPackageItem> m_originalItems;
	/**
	 * Invokes the registered content analysis components on the files
	 * specified in the IInboundPackage.
	 * 
	 * Child items produced by a scan are scanned in turn, until no
	 * new items remain.
	 */
	public void preProcess(IInboundPackage inboundPkg, IContentAnalysisComponentRegistryService regService) throws UCFException 
	{		  
		m_inboundPkg = inboundPkg;
		m_originalItems = new HashMap<String, IInboundPackageItem>();
		m_compRegService = regService;
		// The exclude set is only consulted when children are queued after a scan, so excluded
		// items can still receive copied settings.
		List<IInboundPackageItem> pkgItemsToBeScanned = new LinkedList<IInboundPackageItem>();
		Set<IInboundPackageItem> pkgItemsNotToBeScanned = new HashSet<IInboundPackageItem>();
		Iterator pkgItemsIter = m_inboundPkg.getRootLevelItems();
		while(pkgItemsIter.hasNext())
		{
			IInboundPackageItem pkgItem = (IInboundPackageItem)pkgItemsIter.next();
			IClientServerFile csFile = pkgItem.getFile();
			// An item with no file is excluded together with its whole subtree.
			if(csFile == null)
			{
				excludePkgItemsForScan(pkgItem, pkgItemsNotToBeScanned);
				continue;
			}
			
			// Directories are never scanned themselves; only their file descendants are queued.
			if(csFile.isDirectory())
			{
				// process again for children
				setupScanForDir(pkgItem, pkgItemsToBeScanned, pkgItemsNotToBeScanned);
			}
			else
			{
				String clientFilePath = csFile.getClientFilePath();
				if(clientFilePath == null)
				{
					excludePkgItemsForScan(pkgItem, pkgItemsNotToBeScanned);
					continue;
				}
				if (csFile.getClientFilePath() != null)
				{
					pkgItemsToBeScanned.add(pkgItem);
					// Records the whole subtree of this root file item, skipping empty paths,
					// whereas setupScanForDir records only the file children it queues.
					populateOriginalItemMap(pkgItem);					
				}
			}
		}
		
		Set<String> filePathsScanned = new HashSet<String>();
		invokeScanRecursively(pkgItemsToBeScanned, pkgItemsNotToBeScanned, filePathsScanned);
	}

	/**
	 * populates a map which is keyed by client file path and containing its original package item
	 * @param pkgItem the item whose subtree is added to the map
	 */
	private void populateOriginalItemMap(IInboundPackageItem pkgItem)
	{
		IClientServerFile csFile = pkgItem.getFile();
		if(csFile != null)
		{
			String clientPath = csFile.getClientFilePath();
			if(clientPath != null && clientPath.length() > 0)
			{
				m_originalItems.put(clientPath, pkgItem);
			}
		}
		Iterator childItems = pkgItem.getChildren();
		while(childItems.hasNext())
		{
			IInboundPackageItem childItem = (IInboundPackageItem)childItems.next();
			populateOriginalItemMap(childItem);
		}
	}
	
	/**
	 * Puts the directory into the exclude set and queues each file child with a client path. A
	 * child with no file is excluded with its subtree, but a child with no client path is excluded
	 * alone, leaving its children unmarked.
	 */
	private void setupScanForDir(IInboundPackageItem pkgItem, List<IInboundPackageItem> pkgItemsToBeScanned, Set<IInboundPackageItem> pkgItemsNotToBeScanned)
	{
		pkgItemsNotToBeScanned.add(pkgItem);
		Iterator childItems = pkgItem.getChildren();
		while(childItems.hasNext())
		{
			IInboundPackageItem childItem = (IInboundPackageItem)childItems.next();

			IClientServerFile csFile = childItem.getFile();
			if(csFile == null)
			{
				excludePkgItemsForScan(childItem, pkgItemsNotToBeScanned);
				continue;
			}
			if(csFile.isDirectory())
			{
				setupScanForDir(childItem, pkgItemsToBeScanned, pkgItemsNotToBeScanned);
			}
			else
			{
				String clientFilePath = csFile.getClientFilePath();
				if(clientFilePath == null)
				{
					pkgItemsNotToBeScanned.add(childItem);
					continue;
				}
				pkgItemsToBeScanned.add(childItem);
				m_originalItems.put(csFile.getClientFilePath(), childItem);
			}			
		}
	}
	
	private void excludePkgItemsForScan(IInboundPackageItem pkgItem, Set<IInboundPackageItem> pkgItemsNotToBeScanned)
	{
		pkgItemsNotToBeScanned.add(pkgItem);
		Iterator childItems = pkgItem.getChildren();
		while(childItems.hasNext())
		{
			IInboundPackageItem childItem = (IInboundPackageItem)childItems.next();
			excludePkgItemsForScan(childItem, pkgItemsNotToBeScanned);
		}
	}
	
	/**
	 * Each call scans one generation and then gathers the children of that generation. For
	 * example, root file A is scanned and yields child B; B is queued and scanned in the next
	 * call, and if B has no children the new list is empty and the calls stop.
	 */
	private void invokeScanRecursively(List<IInboundPackageItem> pkgItemsToBeScanned, Set pkgItemsNotToBeScanned, Set<String> filePathsScanned) throws UCFException 
	{
		invokeScan(pkgItemsToBeScanned, filePathsScanned);
		List<IInboundPackageItem> newPkgItemsToBeScanned = new LinkedList<IInboundPackageItem>();
		
		for (IInboundPackageItem pkgItem : pkgItemsToBeScanned)
		{
			Iterator children = pkgItem.getChildren();
			while(children.hasNext())
			{
				IInboundPackageItem childItem = (IInboundPackageItem)children.next();
				IClientServerFile csFile = childItem.getFile();
				// A child without a file gets no copied settings and is never queued.
				if (csFile == null) 
				{
					continue;
				}
				String clientFilePath = csFile.getClientFilePath();
				
				// transfer properties from original item to child item
				IInboundPackageItem originalItem = m_originalItems.get(clientFilePath);
				// Paths never stored in the map, including null, give no original, so such a child
				// is queued without copied settings.
				if(originalItem != null)
				{
					// handle object id
					String originalObjectId = originalItem.getObjectId();
					if(originalObjectId != null)
					{
						// Assumes every child also implements IInboundPackageItemInternal;
						// otherwise the cast throws ClassCastException.
						IInboundPackageItemInternal internal = (IInboundPackageItemInternal)childItem;
						internal.setObjectId(originalItem.getObjectId());
					}
					
					if(childItem instanceof ICheckinPackageItem)
					{
						// handle retain lock
						IContentPackageItemInternal internal = (IContentPackageItemInternal) originalItem;
						// Retain lock is copied only if it was explicitly set on the original;
						// otherwise the child keeps its own value. Version policy and page number
						// are copied unconditionally.
						if (internal.isBooleanMethodSet(IContentPackageInternal.SET_RETAIN_LOCK))
						{
							((ICheckinPackageItem)childItem).
								setRetainLock(((ICheckinPackageItem)originalItem).shouldRetainLock());
						}
						
						// handle versioning
						((ICheckinPackageItem)childItem).
							setCheckinVersionPolicy(((ICheckinPackageItem)originalItem).getCheckinVersionPolicy());
					
						// handle page number
						((ICheckinPackageItem)childItem).
							setContentPageNumber(((ICheckinPackageItem)originalItem).getContentPageNumber());
					}
					// handle keep local
					IContentPackageItemInternal internal = (IContentPackageItemInternal) originalItem;
					// Same rule as retain lock: copied only when explicitly set on the original.
					if (internal.isBooleanMethodSet(IContentPackageInternal.SET_KEEP_LOCAL_FILE))
					{
						childItem.setKeepLocalFile(originalItem.shouldKeepLocalFile());
					}
					
					// handle format
					childItem.setFormat(originalItem.getFormat());
					
					// handle version labels; an item that is its own original keeps them, since
					// setVersionLabels empties the list that this iterator reads
					if (originalItem != childItem)
						childItem.setVersionLabels(originalItem.getVersionLabels());
					
					// handle fulltext indexing
					if (internal.isBooleanMethodSet(IContentPackageInternal.SET_FULL_TEXT_INDEX))
					{
						// Full text indexing also follows the explicitly-set rule; the remaining
						// settings below are always copied.
						childItem.setFullTextIndex(originalItem.shouldFullTextIndex());
					}
					
					// handle mac resource fork
					childItem.setMacResourceForkOption(originalItem.getMacResourceForkOption());
					
					// handle template object id
					childItem.setTemplateObjectId(originalItem.getTemplateObjectId());
					
					// handle lifecycle state
					childItem.setLifecycleState(originalItem.getLifecycleState());
					
					// handle others
					childItem.setFileReferencedAs(originalItem.getFileReferencedAs());
					childItem.setXMLApplicationName(originalItem.getXMLApplicationName());
					
				}
				// Excluded children have already had settings copied but are not scanned again.
				if(!pkgItemsNotToBeScanned.contains(childItem))
				{
					newPkgItemsToBeScanned.add(childItem);
				}
			}
		}
		
		if(newPkgItemsToBeScanned.size() > 0)
			invokeScanRecursively(newPkgItemsToBeScanned, pkgItemsNotToBeScanned, filePathsScanned);
	}
	
	/**
	 * Scans each item whose path has not been scanned during this preProcess run. The path is
	 * passed to MIMETypeRecognizer.getType, that value is used as the extension for the format
	 * lookup, and the format selects a component descriptor.
	 */
	private void invokeScan(List<IInboundPackageItem> pkgItemsToBeScanned, Set<String> filePathsScanned) throws UCFException 
	{
		for (IInboundPackageItem pkgItem : pkgItemsToBeScanned)
		{
			IClientServerFile csFile = pkgItem.getFile();
			// The file is not null here: root items without one were excluded, and children
			// without one are skipped before being queued.
			String clientFilePath = csFile.getClientFilePath();
			if (filePathsScanned.contains(clientFilePath)) 
			{
				//already scanned
				continue;
			}
			String extension = MIMETypeRecognizer.getType(clientFilePath);
			IFormatMappingService service = FormatMappingService.getInstance();
			String format = service.getFormatFromExtension(extension);
			if (format == null) 
			{
				// With no format or no descriptor, the item is skipped without being marked, so
				// another item with the same path is looked up again.
				continue;
			}
			IContentAnalysisComponentDescriptor descriptor = 
				m_compRegService.getClientContentAnalysisComponentDescriptor(format);
			if(descriptor == null)
			{
				continue;
			}
			String fullyQualifiedClassName = descriptor.getEntryPoint();
			try 
			{
				// A new component instance is loaded by class name for every scanned item and must
				// be initialized and validated before scan.
				Class c = Class.forName(fullyQualifiedClassName);
				IClientContentAnalysisComponent component = (IClientContentAnalysisComponent)c.newInstance();
				component.initialize();
				component.validateEnv(); 
	
				component.scan(pkgItem);
			} catch (ClassNotFoundException e) {
				// Reflection failures are wrapped in UCFException, which stops the remaining items
				// of this and later rounds.
				throw new UCFException(e);
			} catch (IllegalAccessException e) {
				throw new UCFException(e);
			} catch (InstantiationException e) {
				throw new UCFException(e);			
			}
			
			// Marked only after scan returns, so a path that fails is not recorded as scanned.
			filePathsScanned.add(clientFilePath);
		}
	}
	

}
