/*
 * Holds one content entry of a registry store on top of the property storage inherited from
 * RegistryItem. Reference object IDs and the last-modified time live in that storage, the time as
 * a string. Shared-by document IDs and alternate file paths sit in lazily created in-memory lists,
 * where null means empty. Path merges go through getAllFilePaths, which lists the primary path
 * before the alternates, so new paths are checked against every known one.
 */
package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.util.impl.StringUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class RegistryContentItem extends RegistryItem implements
		IRegistryContentItemInternal
{
	RegistryContentItem(String registryStoreName, String itemId)
	{
		super(registryStoreName, itemId);
	}

	public int getReferenceObjectIdsCount()
	{
		return getRepeatingPropertyCount(RegistryConstants.VALUE_NAME_REFERENCE_OBJECT_ID);
	}

	public Iterator getReferenceObjectIds()
	{
		return getRepeatingProperty(RegistryConstants.VALUE_NAME_REFERENCE_OBJECT_ID);
	}

	public void setReferenceObjectIds(Iterator it)
	{
		setRepeatingProperty(RegistryConstants.VALUE_NAME_REFERENCE_OBJECT_ID,
				it);
	}

	public int getSharedByDocumentIdsCount()
	{
		// A list never set or appended to counts as zero and iterates as empty, so callers need no
		// null check.
		return (m_sharedByDocumentIds == null) ? 0 : m_sharedByDocumentIds
				.size();
	}

	public Iterator getSharedByDocumentIds()
	{
		return (m_sharedByDocumentIds == null) ? Collections.EMPTY_LIST
				.iterator() : m_sharedByDocumentIds.iterator();
	}

	public void setSharedByDocumentIds(String[] docIds)
	{
		setSharedByDocumentIds(Arrays.asList(docIds).iterator());
	}

	/**
	 * Replaces any earlier list instead of merging, draining the iterator; an empty iterator
	 * leaves an empty list, not null.
	 */
	public void setSharedByDocumentIds(Iterator it)
	{
		m_sharedByDocumentIds = new LinkedList();
		while (it.hasNext())
		{
			m_sharedByDocumentIds.add(it.next());
		}
	}

	public int getAlternateFilePathsCount()
	{
		return (m_filePaths == null) ? 0 : m_filePaths.size();
	}

	public Iterator getAlternateFilePaths()
	{
		return (m_filePaths == null) ? Collections.EMPTY_LIST.iterator()
				: m_filePaths.iterator();
	}

	public void setAlternateFilePaths(String[] filePaths)
	{
		setAlternateFilePaths(Arrays.asList(filePaths).iterator());
	}

	public void setAlternateFilePaths(Iterator it)
	{
		m_filePaths = new LinkedList();
		while (it.hasNext())
		{
			m_filePaths.add(it.next());
		}
	}

	public Calendar getLastModified()
	{
		try
		{
			String lastModified = getProperty(RegistryConstants.VALUE_NAME_MODIFIED);
			// Throwing here sends a missing value through the same debug log and fallback as a
			// parse failure, so callers never get null.
			if (lastModified == null)
			{
				throw new RegistryException("UCF_E_INVALID_DATE_FROMAT",
						new String[] { lastModified });
			}
			return RegistryUtils.formatLastModified(lastModified);
		} catch (RegistryException e)
		{
			// Missing or unparsable value falls back to the current time
			ILogger logger = LoggerFactory.getLogger();
			logger.debug(this, e.toString(), null, e);
			return Calendar.getInstance();
		}
	}

	public void setLastModified(Calendar date)
	{
		String lastModified = RegistryUtils.formatLastModified(date);
		setProperty(RegistryConstants.VALUE_NAME_MODIFIED, lastModified);
	}

	public void appendSharedByDocumentId(String docId)
	{
		if (m_sharedByDocumentIds == null)
		{
			m_sharedByDocumentIds = new LinkedList();
		}
		// Duplicates are not filtered; each call adds one entry at the end.
		m_sharedByDocumentIds.addLast(docId);
	}

	public long getChecksum()
	{
		return m_checksum;
	}

	public void setChecksum(long checksum)
	{
		m_checksum = checksum;
	}

	public String getContentIdentifier()
	{
		return m_contentIdentifier;
	}

	public void setContentIdentifier(String id)
	{
		m_contentIdentifier = id;
	}

	/**
	 * Merges new paths into the known ones without duplicates, then drops the primary. Example:
	 * primary a, alternates [b], new [b, c, a] gives [a, b, c] after the loop and [b, c] as the
	 * stored alternates.
	 */
	public void updateAlternateFilePaths(List<String> newFilePaths)
	{
		List<String> filePathsOfCurrentItem = getAllFilePaths();
		for (String newFilePath : newFilePaths)
		{
			if (!filePathsOfCurrentItem.contains(newFilePath))
			{
				filePathsOfCurrentItem.add(newFilePath);
			}
		}
	
		// The primary path is kept separately, not among the alternates
		String primaryFilePath = getFilePath();
		// Only a non-blank primary is removed; the remaining paths keep their order.
		if (!StringUtils.isBlank(primaryFilePath))
		{
			filePathsOfCurrentItem.remove(primaryFilePath);
		}
		setAlternateFilePaths(filePathsOfCurrentItem.iterator());
	}

	public List<String> getAllFilePaths()
	{
		// Built fresh on each call, so adding to the result, as updateAlternateFilePaths does,
		// leaves the stored alternates untouched until they are set again.
		List<String> filePaths = new LinkedList<String>();
		String primaryFilePath = getFilePath();
		if (primaryFilePath != null)
		{
			filePaths.add(primaryFilePath);
		}
	
		Iterator altFilePathsIt = getAlternateFilePaths();
		while (altFilePathsIt.hasNext())
		{
			filePaths.add((String) altFilePathsIt.next());
		}
		return filePaths;
	}
	
	private LinkedList m_sharedByDocumentIds = null;
	private LinkedList m_filePaths = null;
	/**
	 * Starts at -1 until setChecksum is called.
	 */
	private long m_checksum = -1L;
	private String m_contentIdentifier;
}
