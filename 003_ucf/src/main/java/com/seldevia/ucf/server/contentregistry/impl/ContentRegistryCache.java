/*
 * Keeps registry objects in an insertion-ordered list plus two lookup maps, one keyed by object id
 * strings and one by file path, so the content registry can find an object either way. Adds and
 * removes go through the overload that matches the object's kind: checked-out objects also map
 * their reference and master ids, and viewed objects also map each extra file path. A later add
 * under an existing key replaces that map entry.
 */
package com.seldevia.ucf.server.contentregistry.impl;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.seldevia.registry.IDfCheckedOutObject;
import com.seldevia.registry.IDfCheckedOutObjectInternal;
import com.seldevia.registry.IDfClientRegistryObject;
import com.seldevia.registry.IDfViewedObject;

import java.util.HashMap;

/**
 * Stores all the Cache of the objects
 */
class ContentRegistryCache
{
	private IDfList m_regObjects;
	private HashMap m_objectIdMapping;
	private HashMap m_filePathMapping;
	/**
	 * Fixed at construction; when false, paths are lower-cased on store, removal and lookup alike,
	 * so all three must agree.
	 */
	private boolean m_isFilePathCaseSensitive;
	
	ContentRegistryCache(boolean isFilePathCaseSensitive)
	{
		m_regObjects = new DfList();
		m_filePathMapping = new HashMap( );
		m_isFilePathCaseSensitive = isFilePathCaseSensitive;
		m_objectIdMapping = new HashMap( );
	}
	
	void add(IDfClientRegistryObject regObject)
		throws DfException
	{
		m_regObjects.append(regObject);
		
		String objectId = regObject.getObjectId();
		if (objectId != null)
		{
			m_objectIdMapping.put(objectId, regObject);
		}
		
		String path = regObject.getFilePath();
		if (path != null)
		{
			// For example, "A.DOC" and "a.doc" both become the key "a.doc" and so share one entry.
			if (!m_isFilePathCaseSensitive)
				path = path.toLowerCase();
			m_filePathMapping.put(path, regObject);
		}
	}

	void add(IDfCheckedOutObject regObject)
		throws DfException
	{
		add((IDfClientRegistryObject)regObject);
		IDfCheckedOutObjectInternal ccInter = (IDfCheckedOutObjectInternal)regObject;
		IDfEnumeration refs = ccInter.getReferenceObjectIds();
		while (refs.hasMoreElements())
		{
			String refObjId = (String)refs.nextElement();
			m_objectIdMapping.put(refObjId, regObject);
		}
		
		String masterObjId = regObject.getMasterObjectId();
		// The master id is mapped only when it differs from the object's own id, which the general
		// add has already mapped.
		if (masterObjId != null && !(regObject.getObjectId().equals(masterObjId)))
		{
			m_objectIdMapping.put(masterObjId, regObject);
		}
	}

	void add(IDfViewedObject regObject)
		throws DfException
	{
		add((IDfClientRegistryObject)regObject);
		IDfList filePaths = regObject.getFilePaths( );
		int numFilePaths = filePaths.getCount();
		for (int counter = 0; counter < numFilePaths; counter++)
		{
			String path = filePaths.getString(counter);
			if (!m_isFilePathCaseSensitive) path = path.toLowerCase();
			m_filePathMapping.put(path, regObject);
		}
	}

	void remove(IDfClientRegistryObject regObject)
		throws DfException
	{
		// An object not in the list is ignored, so removing it a second time does nothing.
		int index = m_regObjects.findIndex(regObject); 
		if (index != -1)
		{
			m_regObjects.remove(index);
			String objId = regObject.getObjectId();
			if (objId != null) m_objectIdMapping.remove(objId);
			// The reference and master ids are unmapped only while they still lead to this object,
			// so an entry that another cached object holds under the same id stays.
			if (regObject instanceof IDfCheckedOutObject)
			{
				IDfEnumeration refs = ((IDfCheckedOutObjectInternal)regObject).getReferenceObjectIds();
				while (refs.hasMoreElements())
					m_objectIdMapping.remove((String)refs.nextElement(), regObject);
				String masterObjId = ((IDfCheckedOutObject)regObject).getMasterObjectId();
				if (masterObjId != null) m_objectIdMapping.remove(masterObjId, regObject);
			}
			String path = regObject.getFilePath( );
			if (path != null)
			{
				if (!m_isFilePathCaseSensitive) path = path.toLowerCase();
				// Unlike the reference and master ids, the path entry is removed whichever object
				// it now leads to.
				m_filePathMapping.remove(path);
			}
		}
	}

	void remove(IDfViewedObject regObject)
		throws DfException
	{
		// The general remove runs first, and the extra paths are removed afterwards even if the
		// object was not in the list.
		remove((IDfClientRegistryObject)regObject);
		IDfList filePaths = regObject.getFilePaths( );
		int numFilePaths = filePaths.getCount();
		for (int counter = 0; counter < numFilePaths; counter++)
		{
			String path = filePaths.getString(counter);
			if (!m_isFilePathCaseSensitive) path = path.toLowerCase();
			m_filePathMapping.remove(path);
		}
	}

	IDfClientRegistryObject getObjectById(IDfId objectId)
	{
		// Looks the object up by the id's string form, so a checked-out object's reference and
		// master ids lead to that same object; returns null when the id is not mapped.
		return (IDfClientRegistryObject)m_objectIdMapping.get(objectId.toString());
	}

	IDfClientRegistryObject getObjectByPath(String path)
	{
		if (!m_isFilePathCaseSensitive) path = path.toLowerCase();
		IDfClientRegistryObject regObject = (IDfClientRegistryObject)m_filePathMapping.get(path);
		return regObject;
	}

	IDfList getObjects()
	{
		// Returns the field itself, so callers who change the list change the cache's list too.
		return m_regObjects;
	}
}
