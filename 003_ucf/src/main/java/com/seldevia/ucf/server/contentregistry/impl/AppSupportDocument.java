/*
 * Presents an application support document record through IDfAppSupportDocumentInternal by
 * forwarding each getter and setter to a single IAppSupportDocItem, so this class keeps no state
 * of its own. The item is either built by the registry service from the docbase, user, application
 * and object id, or handed in ready-made, and the setters change that item directly.
 */
package com.seldevia.ucf.server.contentregistry.impl;

import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;
import com.seldevia.registry.IDfAppSupportDocumentInternal;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal;

import java.util.Calendar;

public class AppSupportDocument implements IDfAppSupportDocumentInternal
{
	private IAppSupportDocItem m_appSupportDocItem;
	
	/**
	 * Has the registry service create a new item, passing the object id as a string; if the
	 * service throws RegistryException, no document is constructed.
	 */
	AppSupportDocument(IRegistryServiceInternal registrySvc, String docbaseName, String docbaseUser,
					   String appName, IDfId objectId)
		throws RegistryException
	{
		m_appSupportDocItem = registrySvc.createAppSupportDocItem(docbaseName, docbaseUser, appName,
																  objectId.toString());
	}
	
	AppSupportDocument(IAppSupportDocItem appSupportItem)
	{
		m_appSupportDocItem = appSupportItem;
	}
	
	public IDfId getObjectId()
	{
		// Builds a new DfId from the stored id string on each call.
		return new DfId(m_appSupportDocItem.getObjectId());
	}
	
	public String getApplicationName()
	{
		return m_appSupportDocItem.getApplicationName();
	}
	
	public String getUser()
	{
		return m_appSupportDocItem.getDocbaseUser();
	}

	public String getDocbaseName()
	{
		return m_appSupportDocItem.getDocbaseName();
	}
	
	public Calendar getLastModified()
	{
		return m_appSupportDocItem.getLastModified();
	}

	public void setLastModified(Calendar lastModified)
	{
		m_appSupportDocItem.setLastModified(lastModified);
	}

	public String getFilePath()
	{
		return (m_appSupportDocItem.getFilePath() == null) ? null : m_appSupportDocItem.getFilePath();
	}
	
	public void setFilePath(String filePath)
	{
		m_appSupportDocItem.setFilePath(filePath);
	}

	public int getVStamp()
	{
		return m_appSupportDocItem.getVStamp();
	}
	
	public void setVStamp(int vStamp)
	{
		m_appSupportDocItem.setVStamp(vStamp);
	}

}
