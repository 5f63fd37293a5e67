package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryService;
import java.util.Iterator;
import java.util.Map;

class WindowsRegistryService extends RegistryService
{
 
	private WindowsRegistry  m_registry = null;

	@Override
	protected void deleteRegistryItemFromPersistentStore(String category, 
			String objectId)
	throws RegistryException
	{
		// Interned string compared by reference; app-support-doc items are keyed by docbase, user
		// and app, so an object id alone cannot pick one out and this path always throws for that
		// category.
		if (category.intern() == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
		{
			throw new RegistryException(
                    "UCF_E_OBJECT_ID_NOT_UNIQUE_FOR_APP_SUPPORT_DOCS", (Object[]) null);			
		}
		
		// -1 marks "no handle opened" so the finally block closes only a key that was actually
		// opened.
		long key = -1;
		try
		{
			String categorySubKey = getCategorySubKey(category);
			String subKey = categorySubKey + "\\" + objectId;
			
			// -2147483647L is the predefined root key handle 0x80000001
			if (m_registry.isSubKey(-2147483647L, subKey))
			{
				// The parent category key is opened because deleteSubKey removes a named child of
				// an open key.
				key = m_registry.openKey(-2147483647L,
										 categorySubKey,
										 0);
				m_registry.deleteSubKey(key, objectId);
			}
		}
		finally
		{
			if (key != -1)
				m_registry.closeKey(key);
		}
	
	}	
	
	@Override
	protected void deleteAppSupportDocItemFromPersistentStore(String docbaseName,
                String docbaseUser,
                String appName,
                String objectId)
                throws RegistryException
    {
        
        String categorySubKey = COMMON_SUB_KEY + "\\" + RegistryConstants.CATEGORY_APP_SUPPORT_DOCS;	    
        String docbaseUserKeyStr = categorySubKey + "\\" + docbaseName +
                                   "\\" + docbaseUser;
        String appNameKeyStr = docbaseUserKeyStr + "\\" + appName;
        String objectIdKeyStr = appNameKeyStr + "\\" + objectId;	    
    
        // -2147483647L is the predefined root key handle 0x80000001
        if (m_registry.isSubKey(-2147483647L, objectIdKeyStr))
        {
            long appNameKey = -1;
            try
            {
                appNameKey = m_registry.openKey(-2147483647L,
                                         appNameKeyStr,
                                         1);
                 // delete the keyname that matches the objectid specified                             
                 m_registry.deleteSubKey(appNameKey, objectId);
                 // check if there are any more keys under the key name. If there aren't
                 // delete the appName key
                 Iterator it = m_registry.getSubKeys(appNameKey);
                // Once the last object under appName is gone, the empty appName key is removed
                // from its docbaseUser parent.
                if (!it.hasNext())
                {
                    // The appName handle is closed and reset to -1 before its key is deleted, so
                    // the outer finally does not close it a second time.
                    m_registry.closeKey(appNameKey);
                    appNameKey = -1;
                    
                    long docbaseUserKey = -1;
                    try
                    {
                        docbaseUserKey = m_registry.openKey(-2147483647L,
                                                    docbaseUserKeyStr,
                                                    1);
                        m_registry.deleteSubKey(docbaseUserKey, appName);                        
                    }
                    finally
                    {
                        if (docbaseUserKey != -1)
                            m_registry.closeKey(docbaseUserKey);
                    }
                }
                
            }
            finally
            {
                if (appNameKey != -1)
                    m_registry.closeKey(appNameKey);
            }          
        }
    }	
	
	
	
	/**
	 * No-op: each registry call takes effect on its own, with nothing to batch.
	 */
	public void startBatchUpdates()
	{

	}

	public void endBatchUpdates()
	{
	}

	@Override
	protected void loadAttributes(IRegistryItem item, Map attrsMap) throws RegistryException
	{
		// Writes the file name back under the same name before the base class reads the map.
		String  fileName = (String)attrsMap.get(RegistryConstants.VALUE_NAME_FILE_NAME);
		attrsMap.put(RegistryConstants.VALUE_NAME_FILE_NAME, fileName);
		super.loadAttributes(item, attrsMap);
	}

	private static final String COMMON_SUB_KEY;
	 
}
