/*
 * Keeps content registry items for the current user in the Windows registry, one key per item
 * below a category key, and every registry call goes through the shared WindowsRegistry wrapper
 * using long key handles. Reading walks a category key, opens each object key, and turns its
 * values into an item created by the RegistryService base class. Writing deletes the item's key,
 * recreates it and writes the values and sub keys for the item's kind. Custom categories sit one
 * level lower, below a custom registry key, and their loaders report each registry call to the
 * Tracing aspect. Each handle opened here is closed again in a finally block or on the matching
 * error path.
 */
package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem;
import com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryService;
import com.seldevia.ucf.common.contentregistry.impl.RegistryUtils;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.LinkedList;
import java.util.Map;
import java.util.StringTokenizer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Extends RegistryService with storage below the current user's root key. The base class creates
 * the items and holds the loaded state, while the overrides here read and write the registry keys.
 */
class WindowsRegistryService extends RegistryService
{

 
	/**
	 * Wrapper used for every registry call, created once in the constructor and shared by all
	 * methods. Methods pass the long handles returned by openKey back to it and must close each
	 * one.
	 */
	private WindowsRegistry  m_registry = null;

	/**
	 * Removes one item's key below its category key, and does nothing when that key is absent. App
	 * support documents are refused here; they are deleted through
	 * deleteAppSupportDocItemFromPersistentStore, whose key path also holds docbase, user and
	 * application.
	 */
	@Override
	protected void deleteRegistryItemFromPersistentStore(String category, 
			String objectId)
	throws RegistryException
	{
		// intern lets the category be compared with the constant by reference, as the other
		// category tests in this class do.
		if (category.intern() == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
		{
			throw new RegistryException(
                    "UCF_E_OBJECT_ID_NOT_UNIQUE_FOR_APP_SUPPORT_DOCS", (Object[]) null);			
		}
		
		// -1 marks that no handle was opened, so the finally block closes only a key that really
		// was opened.
		long key = -1;
		try
		{
			String categorySubKey = getCategorySubKey(category);
			// For category C and object id 0901 this gives getCategorySubKey(C) + "\0901". For a
			// custom category, the custom registry key path sits in front of the category name.
			String subKey = categorySubKey + "\\" + objectId;
			
			// The existence check keeps a missing item from opening the category key at all. The
			// delete then runs against the category key, because deleteSubKey takes the parent
			// handle and the child's name.
			if (m_registry.isSubKey(HKEY_CURRENT_USER, subKey))
			{
				key = m_registry.openKey(HKEY_CURRENT_USER,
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
        
        // Built here from COMMON_SUB_KEY and the category name, so it equals
        // APP_SUPPORT_DOCS_SUB_KEY.
        String categorySubKey = COMMON_SUB_KEY + "\\" + RegistryConstants.CATEGORY_APP_SUPPORT_DOCS;	    
        String docbaseUserKeyStr = categorySubKey + "\\" + docbaseName +
                                   "\\" + docbaseUser;
        String appNameKeyStr = docbaseUserKeyStr + "\\" + appName;
        String objectIdKeyStr = appNameKeyStr + "\\" + objectId;	    
    
        if (m_registry.isSubKey(HKEY_CURRENT_USER, objectIdKeyStr))
        {
            long appNameKey = -1;
            try
            {
                appNameKey = m_registry.openKey(HKEY_CURRENT_USER,
                                         appNameKeyStr,
                                         1);
                 // delete the keyname that matches the objectid specified                             
                 m_registry.deleteSubKey(appNameKey, objectId);
                 // check if there are any more keys under the key name. If there aren't
                 // delete the appName key
                 Iterator it = m_registry.getSubKeys(appNameKey);
                // An empty iterator means the object just removed was the application's last
                // document.
                if (!it.hasNext())
                {
                    // The application key's handle is closed before that key is deleted through
                    // the user key. Resetting it to -1 keeps the outer finally from closing the
                    // same handle a second time.
                    m_registry.closeKey(appNameKey);
                    appNameKey = -1;
                    
                    long docbaseUserKey = -1;
                    try
                    {
                        docbaseUserKey = m_registry.openKey(HKEY_CURRENT_USER,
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
	 * Empty: this class keeps no batch state, and each write in addRegistryItemToPersistentStore
	 * reaches the registry as it is made.
	 */
	public void startBatchUpdates()
	{

	}

	public void endBatchUpdates()
	{
	}

	/**
	 * Hands the attribute map to the base class loader after putting the file name entry back
	 * under its own name.
	 */
	@Override
	protected void loadAttributes(IRegistryItem item, Map attrsMap) throws RegistryException
	{
		String  fileName = (String)attrsMap.get(RegistryConstants.VALUE_NAME_FILE_NAME);
		attrsMap.put(RegistryConstants.VALUE_NAME_FILE_NAME, fileName);
		super.loadAttributes(item, attrsMap);
	}

	 



    /**
     * Removes the version stamp entry from the map and, when one is present, sets it on the item.
     * An Integer is used directly; any other type raises the ClassCastException, which sends it to
     * Integer.parseInt, so "7" gives 7. A value that is neither Integer nor String fails the
     * String cast, non-numeric text throws NumberFormatException, and an absent entry leaves the
     * stamp unchanged.
     */
    @Override
    protected void loadVStampAttribute(IRegistryItem pItem, Map pAttrMap) {
        Object aVStamp = pAttrMap.remove(RegistryConstants.VALUE_NAME_V_STAMP);
        if (aVStamp != null) {
            try {
                Integer aValue = (Integer) aVStamp;
                pItem.setVStamp(aValue.intValue());
            } catch (ClassCastException e) {
                pItem.setVStamp(Integer.parseInt((String) aVStamp));
            }
        }
    }

    /* (non-Javadoc)
     * @see com.seldevia.ucf.common.contentregistry.impl.RegistryService#getRepeatingAttrCount(java.lang.String, java.util.Map)
     */
    @Override
    protected int getRepeatingAttrCount(String pValueName, Map pAttrMap) {
        Object aCount = pAttrMap.get(pValueName);
        try {
            Integer aValue = (Integer) aCount;
            return aValue.intValue();
        } catch (ClassCastException e) {
            return Integer.parseInt((String) aCount);
        }
    }

    /**
     * Sends one opened category key to the loader for its category. Any name other than the five
     * built-in categories counts as custom, and pSubKey is then the custom registry root, below
     * which loadCustomRegistryItems looks for the category's own key.
     */
    private void loadRegistryItems(long pSubKey, String pCategory)
            throws RegistryException {
        // intern the category so we can compare by reference.
        pCategory = pCategory.intern();
        // These == tests work only while the RegistryConstants categories are the interned
        // instances of their strings.
        if (pCategory == RegistryConstants.CATEGORY_VIEWED_FILES) {
            loadViewedFiles(pSubKey);
        } else if (pCategory == RegistryConstants.CATEGORY_WORKING_FILES) {
            loadWorkingFiles(pSubKey);
        } else if (pCategory == RegistryConstants.CATEGORY_INLINE_DESCENDANTS) {
            loadInlineDescendants(pSubKey);
        } else if (pCategory == RegistryConstants.CATEGORY_LOCAL_FILES) {
            loadLocalFiles(pSubKey);
        } else if (pCategory == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS) {
            loadAppSupportDocItems(pSubKey);
        } else {
            loadCustomRegistryItems(pSubKey, pCategory);
        }
    }





    /**
     * Builds one viewed-file item from the values of its object key. ObjectType, Checksum and the
     * content identifier are removed before loadAttributes, so only the remaining values reach it.
     * Checksum is stored as decimal text, so "12345" becomes 12345L, while non-numeric text throws
     * NumberFormatException.
     */
    private void loadViewedFiles(String objectId, long objectIdKey) throws RegistryException {
        IRegistryContentItem regItem = super.createViewedItem(objectId);
        Map attrMap = m_registry.getValues(objectIdKey);
        String type = (String) attrMap.remove(RegistryConstants.VALUE_NAME_OBJECT_TYPE);
        String checksum = (String) attrMap.remove("Checksum");
        if (checksum != null) {
            regItem.setChecksum(Long.parseLong(checksum));
        }
        String contentIdentifier = (String) attrMap.remove(RegistryConstants.VALUE_CONTENT_INDENTIFIER);
        if (contentIdentifier != null) {
            regItem.setContentIdentifier(contentIdentifier);
        }
        loadAttributes(regItem, attrMap);
        // loadAttributes sets the type from "Type"; an "ObjectType" value only fills it when
        // "Type" is absent.
        if (type != null && regItem.getObjectType() == null) {
            regItem.setObjectType(type);
        }
        // Alternate paths live in a sub key of the object key. Without that sub key, the item's
        // alternate paths are not set at all.
        if (m_registry.isSubKey(objectIdKey, RegistryConstants.KEY_NAME_ALT_FILE_PATHS)) {
            long altFilePathsKey = -1L;
            try {
                altFilePathsKey = m_registry.openKey(objectIdKey, RegistryConstants.KEY_NAME_ALT_FILE_PATHS, 1);
                // Paths from all values are collected in the order in which the values map
                // iterates them.
                LinkedList altFilePaths = new LinkedList<>();
                Map filePathMap = m_registry.getValues(altFilePathsKey);
                if (filePathMap != null) {
                    String filePaths = null;
                    Iterator it = filePathMap.values().iterator();
                    while (it.hasNext()) {
                        filePaths = (String) it.next();
                        // A null value is skipped, since StringTokenizer would throw on a null
                        // string.
                        if (filePaths == null) {
                            continue;
                        }
                        // each value holds several paths separated by '<'
                        StringTokenizer tokenizer = new StringTokenizer(filePaths, "<");
                        // StringTokenizer drops empty tokens, so "a<<b" gives exactly the two
                        // paths a and b.
                        while (tokenizer.hasMoreTokens()) {
                            altFilePaths.add((String) tokenizer.nextElement());
                        }
                    }
                }
                // A sub key that exists but holds no values still sets an empty iterator.
                regItem.setAlternateFilePaths(altFilePaths.iterator());
            } finally {
                if (altFilePathsKey != -1L)
                    m_registry.closeKey(altFilePathsKey);
            }
        }
    }


    /**
     * Assigned once in the static initializer. Each descriptor belongs to one traced call site
     * below and is passed to Factory.makeJP and to every Tracing advice call for that site.
     */
    private static final JoinPoint.StaticPart ajc$tjp_184;
    private static final JoinPoint.StaticPart ajc$tjp_185;
    private static final JoinPoint.StaticPart ajc$tjp_186;
    private static final JoinPoint.StaticPart ajc$tjp_187;
    private static final JoinPoint.StaticPart ajc$tjp_188;
    private static final JoinPoint.StaticPart ajc$tjp_189;
    private static final JoinPoint.StaticPart ajc$tjp_190;
    private static final JoinPoint.StaticPart ajc$tjp_191;
    private static final JoinPoint.StaticPart ajc$tjp_192;
    private static final JoinPoint.StaticPart ajc$tjp_193;
    private static final JoinPoint.StaticPart ajc$tjp_194;

    /*
     * Walks the category key below the custom registry key, opens each object
     * key beneath it and loads it as a registry item; every opened key is
     * closed again, also when loading fails.
     */
    private void loadCustomRegistryItems(long customRegistrySubKey, String category) throws RegistryException {
        // Each registry call below follows one pattern. A JoinPoint is made from the descriptor,
        // target and arguments, Tracing's before advice runs, then the call, then afterReturning
        // with the result. afterThrowing sees any failure before it is rethrown unchanged.
        WindowsRegistry m_registry = this.m_registry;
        String subKeyName = category;
        long parentKey = customRegistrySubKey;
        WindowsRegistry windowsRegistry = m_registry;
        JoinPoint isSubKeyPoint = Factory.makeJP(ajc$tjp_184, this, windowsRegistry, Conversions.longObject(parentKey), subKeyName);
        boolean isSubKey = false;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_184, isSubKeyPoint);
            isSubKey = windowsRegistry.isSubKey(parentKey, subKeyName);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(isSubKey), ajc$tjp_184, isSubKeyPoint);
        }
        catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_184, isSubKeyPoint);
            throw throwable;
        }
        // A category with no key under the custom root has no items, so nothing is opened or
        // loaded.
        if (!isSubKey) {
            return;
        }
        // Stays -1 until the category key is opened. Both the error path and the normal exit close
        // it only when it has been set.
        long categoryKey = -1L;
        try {
            WindowsRegistry categoryRegistry = this.m_registry;
            // Mode 1 is the same mode the other readers in this class pass to openKey.
            int openMode = 1;
            String categoryName = category;
            long customKey = customRegistrySubKey;
            windowsRegistry = categoryRegistry;
            JoinPoint openCategoryPoint = Factory.makeJP(ajc$tjp_185, this, windowsRegistry, new Object[]{Conversions.longObject(customKey), categoryName, Conversions.intObject(openMode)});
            long openedCategoryKey = -1L;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_185, openCategoryPoint);
                openedCategoryKey = windowsRegistry.openKey(customKey, categoryName, openMode);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(openedCategoryKey), ajc$tjp_185, openCategoryPoint);
            }
            catch (Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_185, openCategoryPoint);
                throw throwable;
            }
            categoryKey = openedCategoryKey;
            WindowsRegistry subKeysRegistry = this.m_registry;
            long listedKey = categoryKey;
            windowsRegistry = subKeysRegistry;
            JoinPoint getSubKeysPoint = Factory.makeJP(ajc$tjp_186, this, windowsRegistry, Conversions.longObject(listedKey));
            Iterator subKeys = null;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_186, getSubKeysPoint);
                subKeys = windowsRegistry.getSubKeys(listedKey);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(subKeys, ajc$tjp_186, getSubKeysPoint);
            }
            catch (Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_186, getSubKeysPoint);
                throw throwable;
            }
            Iterator objectIds = subKeys;
            // Each sub key name under the category key is one object id and becomes one item.
            while (objectIds.hasNext()) {
                // Reset on every pass, so the catch below closes only the handle opened in this
                // pass.
                long objectIdKey = -1L;
                try {
                    String objectId = (String)objectIds.next();
                    WindowsRegistry objectRegistry = this.m_registry;
                    int objectOpenMode = 1;
                    String objectName = objectId;
                    long parentCategoryKey = categoryKey;
                    windowsRegistry = objectRegistry;
                    JoinPoint openObjectPoint = Factory.makeJP(ajc$tjp_187, this, windowsRegistry, new Object[]{Conversions.longObject(parentCategoryKey), objectName, Conversions.intObject(objectOpenMode)});
                    long openedObjectKey = -1L;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_187, openObjectPoint);
                        openedObjectKey = objectRegistry.openKey(parentCategoryKey, objectName, objectOpenMode);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(openedObjectKey), ajc$tjp_187, openObjectPoint);
                    }
                    catch (Throwable throwable) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_187, openObjectPoint);
                        throw throwable;
                    }
                    objectIdKey = openedObjectKey;
                    long itemKey = objectIdKey;
                    String itemObjectId = objectId;
                    String itemCategory = category;
                    WindowsRegistryService windowsRegistryService = this;
                    JoinPoint loadItemPoint = Factory.makeJP(ajc$tjp_188, this, windowsRegistryService, new Object[]{itemCategory, itemObjectId, Conversions.longObject(itemKey)});
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_188, loadItemPoint);
                        // Through this traced call, the item is created and filled from the values
                        // of its object key.
                        windowsRegistryService.loadCustomRegistryItem(itemCategory, itemObjectId, itemKey);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_188, loadItemPoint);
                    }
                    catch (Throwable throwable) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_188, loadItemPoint);
                        throw throwable;
                    }
                }
                catch (Throwable throwable) {
                    // On failure the object key is closed, traced under its own descriptor, and
                    // the original throwable is rethrown. That ends the loop and reaches the outer
                    // catch, which closes the category key.
                    if (objectIdKey != -1L) {
                        windowsRegistry = this.m_registry;
                        long objectKeyToClose = objectIdKey;
                        JoinPoint closeObjectOnErrorPoint = Factory.makeJP(ajc$tjp_190, this, windowsRegistry, Conversions.longObject(objectKeyToClose));
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_190, closeObjectOnErrorPoint);
                            windowsRegistry.closeKey(objectKeyToClose);
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_190, closeObjectOnErrorPoint);
                        }
                        catch (Throwable throwable2) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable2, ajc$tjp_190, closeObjectOnErrorPoint);
                            throw throwable2;
                        }
                    }
                    throw throwable;
                }
                // On the normal path the object key is closed before the next id, so at most one
                // object handle is open at a time.
                if (objectIdKey == -1L) continue;
                windowsRegistry = this.m_registry;
                long objectKeyToClose = objectIdKey;
                JoinPoint closeObjectPoint = Factory.makeJP(ajc$tjp_189, this, windowsRegistry, Conversions.longObject(objectKeyToClose));
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_189, closeObjectPoint);
                    windowsRegistry.closeKey(objectKeyToClose);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_189, closeObjectPoint);
                    continue;
                }
                catch (Throwable throwable) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_189, closeObjectPoint);
                    throw throwable;
                }
            }
        }
        catch (Throwable throwable) {
            // Error path for the category key: it is closed, then the throwable is rethrown. If
            // the close itself fails, that failure is thrown in place of the original.
            if (categoryKey != -1L) {
                windowsRegistry = this.m_registry;
                long categoryKeyToClose = categoryKey;
                JoinPoint closeCategoryOnErrorPoint = Factory.makeJP(ajc$tjp_192, this, windowsRegistry, Conversions.longObject(categoryKeyToClose));
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_192, closeCategoryOnErrorPoint);
                    windowsRegistry.closeKey(categoryKeyToClose);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_192, closeCategoryOnErrorPoint);
                }
                catch (Throwable throwable3) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable3, ajc$tjp_192, closeCategoryOnErrorPoint);
                    throw throwable3;
                }
            }
            throw throwable;
        }
        // The normal exit closes the category key under a descriptor of its own, separate from the
        // one used on the error path.
        if (categoryKey != -1L) {
            windowsRegistry = this.m_registry;
            long categoryKeyToClose = categoryKey;
            JoinPoint closeCategoryPoint = Factory.makeJP(ajc$tjp_191, this, windowsRegistry, Conversions.longObject(categoryKeyToClose));
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_191, closeCategoryPoint);
                windowsRegistry.closeKey(categoryKeyToClose);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_191, closeCategoryPoint);
            }
            catch (Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_191, closeCategoryPoint);
                throw throwable;
            }
        }
    }

    /**
     * Creates the item through the base class, then reads all values of the object key and passes
     * that map unchanged to loadAttributes. Both calls are traced like those in
     * loadCustomRegistryItems, and any failure goes to the caller, which closes the key.
     */
    private void loadCustomRegistryItem(String category, String objectId, long objectIdKey) throws RegistryException {
        IRegistryItem item = super.createRegistryItem(category, objectId);
        WindowsRegistry windowsRegistry = this.m_registry;
        long valuesKey = objectIdKey;
        WindowsRegistry valuesRegistry = windowsRegistry;
        JoinPoint getValuesPoint = Factory.makeJP(ajc$tjp_193, this, valuesRegistry, Conversions.longObject(valuesKey));
        Map values = null;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_193, getValuesPoint);
            values = valuesRegistry.getValues(valuesKey);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(values, ajc$tjp_193, getValuesPoint);
        }
        catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_193, getValuesPoint);
            throw throwable;
        }
        Map attrMap = values;
        Map attributes = attrMap;
        IRegistryItem targetItem = item;
        WindowsRegistryService windowsRegistryService = this;
        JoinPoint loadAttributesPoint = Factory.makeJP(ajc$tjp_194, this, windowsRegistryService, targetItem, attrMap);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_194, loadAttributesPoint);
            windowsRegistryService.loadAttributes(targetItem, attributes);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_194, loadAttributesPoint);
        }
        catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_194, loadAttributesPoint);
            throw throwable;
        }
    }



	// Registry sub-key paths, all below the common sub-key
	private static final String COMMON_SUB_KEY = WindowsRegistry.COMMON_SUB_KEY;  //$NON-NLS-1$
	/**
	 * Each built-in category has a fixed path made of COMMON_SUB_KEY, a backslash and the category
	 * name. Custom categories sit one level lower, below UCF_CUSTOM_REGISTRY_SUB_KEY.
	 */
	private static final String APP_SUPPORT_DOCS_SUB_KEY = COMMON_SUB_KEY + "\\" + RegistryConstants.CATEGORY_APP_SUPPORT_DOCS; //$NON-NLS-1$
	private static final String INLINE_DESCENDANTS_SUB_KEY  = COMMON_SUB_KEY + "\\" + RegistryConstants.CATEGORY_INLINE_DESCENDANTS; //$NON-NLS-1$
	private static final String LOCAL_FILES_SUB_KEY = COMMON_SUB_KEY + "\\" + RegistryConstants.CATEGORY_LOCAL_FILES; //$NON-NLS-1$
	private static final String VIEWED_FILES_SUB_KEY = COMMON_SUB_KEY + "\\" + RegistryConstants.CATEGORY_VIEWED_FILES; //$NON-NLS-1$
	private static final String WORKING_FILES_SUB_KEY = COMMON_SUB_KEY + "\\" + RegistryConstants.CATEGORY_WORKING_FILES; //$NON-NLS-1$
	private static final String UCF_CUSTOM_REGISTRY_SUB_KEY = COMMON_SUB_KEY + "\\" + RegistryConstants.KEY_NAME_UCF_CUSTOM_REGISTRY; //$NON-NLS-1$
	/**
	 * Key holding the housekeeping settings that loadHouseKeepingInfo reads.
	 */
	private static final String HOUSE_KEEPING_SUB_KEY = COMMON_SUB_KEY + "\\" + RegistryConstants.KEY_NAME_HOUSE_KEEPING; //$NON-NLS-1$


    /**
     * Handle of the current user's root key (HKEY_CURRENT_USER).
     */
    private static final long HKEY_CURRENT_USER = -2147483647L;

    /**
     * @throws RegistryException if the native registry access is not available
     */
    WindowsRegistryService() throws RegistryException
    {
        // The only wrapper instance for this object's lifetime; every method uses it through
        // m_registry.
        m_registry = new WindowsRegistry();
    }

    /**
     * Returns the key path of a category below the current user's root key; a category that is
     * not built in is kept below the custom registry key.
     */
    private String getCategorySubKey(String category)
    {
        // Example: a custom category Foo maps to UCF_CUSTOM_REGISTRY_SUB_KEY + "\Foo", the same
        // key loadCustomRegistryItems reaches by opening Foo under the custom root.
        category = category.intern();
        if (category == RegistryConstants.CATEGORY_VIEWED_FILES)
            return VIEWED_FILES_SUB_KEY;
        if (category == RegistryConstants.CATEGORY_WORKING_FILES)
            return WORKING_FILES_SUB_KEY;
        if (category == RegistryConstants.CATEGORY_LOCAL_FILES)
            return LOCAL_FILES_SUB_KEY;
        if (category == RegistryConstants.CATEGORY_INLINE_DESCENDANTS)
            return INLINE_DESCENDANTS_SUB_KEY;
        if (category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
            return APP_SUPPORT_DOCS_SUB_KEY;
        return UCF_CUSTOM_REGISTRY_SUB_KEY + "\\" + category;
    }

    /**
     * Covers the same five categories that getCategorySubKey and loadRegistryItems(long, String)
     * map to fixed paths. It must stay in step with them, or a category would be looked up under
     * the wrong key.
     */
    private static boolean isBuiltInCategory(String category)
    {
        category = category.intern();
        return category == RegistryConstants.CATEGORY_VIEWED_FILES
                || category == RegistryConstants.CATEGORY_WORKING_FILES
                || category == RegistryConstants.CATEGORY_LOCAL_FILES
                || category == RegistryConstants.CATEGORY_INLINE_DESCENDANTS
                || category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS;
    }

    /**
     * Registry values may arrive as Integer or as String. This turns either one into text and
     * keeps null for a missing value.
     */
    private static String valueToString(Object value)
    {
        return (value == null) ? null : value.toString();
    }

    /**
     * Reads the housekeeping settings only when their key exists; without it, none of the setters
     * is called. A value missing from the key passes null to its setter.
     */
    @Override
    protected void loadHouseKeepingInfo() throws RegistryException
    {
        if (!m_registry.isSubKey(HKEY_CURRENT_USER, HOUSE_KEEPING_SUB_KEY))
            return;
        long key = m_registry.openKey(HKEY_CURRENT_USER, HOUSE_KEEPING_SUB_KEY, 1);
        try
        {
            Map values = m_registry.getValues(key);
            setLastHouseKeeping(valueToString(values.get(RegistryConstants.VALUE_NAME_LAST_HOUSE_KEEPING)));
            setHouseKeepingFreq(valueToString(values.get(RegistryConstants.VALUE_NAME_NUM_OF_DAYS)));
            setViewedFilesCleanupFreq(valueToString(values.get(RegistryConstants.VALUE_NAME_DAYS_TO_KEEP_VIEWED_FILES)));
        }
        finally
        {
            m_registry.closeKey(key);
        }
    }

    /**
     * Loads the built-in categories and every custom category.
     */
    @Override
    protected void loadRegistryItems() throws RegistryException
    {
        // The five built-in categories are requested first, in a fixed order, then each sub key of
        // the custom root as a custom category. Without the custom root, only the built-in ones
        // are loaded.
        getRegistryItems(RegistryConstants.CATEGORY_VIEWED_FILES);
        getRegistryItems(RegistryConstants.CATEGORY_WORKING_FILES);
        getRegistryItems(RegistryConstants.CATEGORY_LOCAL_FILES);
        getRegistryItems(RegistryConstants.CATEGORY_INLINE_DESCENDANTS);
        getRegistryItems(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
        if (!m_registry.isSubKey(HKEY_CURRENT_USER, UCF_CUSTOM_REGISTRY_SUB_KEY))
            return;
        long key = m_registry.openKey(HKEY_CURRENT_USER, UCF_CUSTOM_REGISTRY_SUB_KEY, 1);
        try
        {
            for (Iterator it = m_registry.getSubKeys(key); it.hasNext();)
                getRegistryItems((String) it.next());
        }
        finally
        {
            m_registry.closeKey(key);
        }
    }

    /**
     * Returns the categories used through this service and every custom category stored in the
     * registry.
     */
    @Override
    public Iterator getCategories()
    {
        // LinkedHashSet keeps the base categories first and in order, and drops a custom name that
        // is already present.
        Set categories = new LinkedHashSet();
        for (Iterator it = super.getCategories(); it.hasNext();)
            categories.add(it.next());
        try
        {
            if (m_registry.isSubKey(HKEY_CURRENT_USER, UCF_CUSTOM_REGISTRY_SUB_KEY))
            {
                long key = m_registry.openKey(HKEY_CURRENT_USER, UCF_CUSTOM_REGISTRY_SUB_KEY, 1);
                try
                {
                    for (Iterator it = m_registry.getSubKeys(key); it.hasNext();)
                        categories.add(it.next());
                }
                finally
                {
                    m_registry.closeKey(key);
                }
            }
        }
        catch (RegistryException e)
        {
            // A registry failure is only logged, so callers still receive at least the categories
            // from the base class.
            ClientFactory.getLogger().warn(this, e.getMessage(), null, e);
        }
        // The returned iterator cannot remove: calling remove throws
        // UnsupportedOperationException.
        return Collections.unmodifiableSet(categories).iterator();
    }

    /**
     * Loads one category (RegistryService passes the category name).
     */
    @Override
    protected void loadRegistryItems(String category) throws RegistryException
    {
        // a custom category is looked up below the custom registry key by loadCustomRegistryItems
        String subKey = isBuiltInCategory(category) ? getCategorySubKey(category) : UCF_CUSTOM_REGISTRY_SUB_KEY;
        // A missing key means the category has no stored items, so nothing is loaded.
        if (!m_registry.isSubKey(HKEY_CURRENT_USER, subKey))
            return;
        // Closed in the finally below, even when loading one item fails.
        long key = m_registry.openKey(HKEY_CURRENT_USER, subKey, 1);
        try
        {
            loadRegistryItems(key, category);
        }
        finally
        {
            m_registry.closeKey(key);
        }
    }

    /**
     * The registry is loaded by whole categories; the filters select the category.
     */
    @Override
    protected void loadRegistryItems(String category, String objectNameFilter) throws RegistryException
    {
        getRegistryItems(category);
    }

    @Override
    protected void loadAppSupportDocItems() throws RegistryException
    {
        getRegistryItems(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
    }

    @Override
    protected void loadAppSupportDocItems(String applicationName, String docmentName, String instance)
            throws RegistryException
    {
        getRegistryItems(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
    }

    /**
     * Opens each object key in turn and closes it in a finally, so a failing item still releases
     * its handle. The exception still ends the loop, and the remaining objects are not loaded.
     */
    private void loadViewedFiles(long categoryKey) throws RegistryException
    {
        for (Iterator it = m_registry.getSubKeys(categoryKey); it.hasNext();)
        {
            String objectId = (String) it.next();
            long objectIdKey = m_registry.openKey(categoryKey, objectId, 1);
            try
            {
                loadViewedFiles(objectId, objectIdKey);
            }
            finally
            {
                m_registry.closeKey(objectIdKey);
            }
        }
    }

    /**
     * Reads each object key into a working item. The shared-by document list is set only when its
     * sub key exists.
     */
    private void loadWorkingFiles(long categoryKey) throws RegistryException
    {
        for (Iterator it = m_registry.getSubKeys(categoryKey); it.hasNext();)
        {
            String objectId = (String) it.next();
            long objectIdKey = m_registry.openKey(categoryKey, objectId, 1);
            try
            {
                IRegistryContentItem regItem = super.createWorkingItem(objectId);
                loadAttributes(regItem, m_registry.getValues(objectIdKey));
                // the documents sharing the file are the sub keys of the SharedByDocument key
                if (m_registry.isSubKey(objectIdKey, RegistryConstants.KEY_NAME_SHARED_BY_DOCUMENT))
                {
                    long sharedKey = m_registry.openKey(objectIdKey, RegistryConstants.KEY_NAME_SHARED_BY_DOCUMENT, 1);
                    try
                    {
                        regItem.setSharedByDocumentIds(m_registry.getSubKeys(sharedKey));
                    }
                    finally
                    {
                        m_registry.closeKey(sharedKey);
                    }
                }
            }
            finally
            {
                m_registry.closeKey(objectIdKey);
            }
        }
    }

    /**
     * The root id is taken out of the values before loadAttributes. An absent root id leaves the
     * item's root id unset.
     */
    private void loadInlineDescendants(long categoryKey) throws RegistryException
    {
        for (Iterator it = m_registry.getSubKeys(categoryKey); it.hasNext();)
        {
            String objectId = (String) it.next();
            long objectIdKey = m_registry.openKey(categoryKey, objectId, 1);
            try
            {
                IInlineDescendantItem regItem = super.createInlineDescendantItem(objectId);
                Map attrMap = m_registry.getValues(objectIdKey);
                String rootId = valueToString(attrMap.remove(RegistryConstants.VALUE_NAME_ROOT_ID));
                if (rootId != null)
                    regItem.setRootId(rootId);
                loadAttributes(regItem, attrMap);
            }
            finally
            {
                m_registry.closeKey(objectIdKey);
            }
        }
    }

    /**
     * Local files have no extra values, so every value of the object key goes to loadAttributes.
     */
    private void loadLocalFiles(long categoryKey) throws RegistryException
    {
        for (Iterator it = m_registry.getSubKeys(categoryKey); it.hasNext();)
        {
            String objectId = (String) it.next();
            long objectIdKey = m_registry.openKey(categoryKey, objectId, 1);
            try
            {
                IRegistryContentItem regItem = super.createLocalItem(objectId);
                loadAttributes(regItem, m_registry.getValues(objectIdKey));
            }
            finally
            {
                m_registry.closeKey(objectIdKey);
            }
        }
    }

    /**
     * Loads the application support documents, kept as the keys category, docbase, user, application, objectId below each other.
     */
    private void loadAppSupportDocItems(long categoryKey) throws RegistryException
    {
        for (Iterator docbases = m_registry.getSubKeys(categoryKey); docbases.hasNext();)
        {
            String docbaseName = (String) docbases.next();
            long docbaseKey = m_registry.openKey(categoryKey, docbaseName, 1);
            try
            {
                for (Iterator users = m_registry.getSubKeys(docbaseKey); users.hasNext();)
                {
                    String docbaseUser = (String) users.next();
                    long userKey = m_registry.openKey(docbaseKey, docbaseUser, 1);
                    try
                    {
                        for (Iterator apps = m_registry.getSubKeys(userKey); apps.hasNext();)
                        {
                            String appName = (String) apps.next();
                            long appKey = m_registry.openKey(userKey, appName, 1);
                            try
                            {
                                for (Iterator objectIds = m_registry.getSubKeys(appKey); objectIds.hasNext();)
                                {
                                    String objectId = (String) objectIds.next();
                                    long objectIdKey = m_registry.openKey(appKey, objectId, 1);
                                    try
                                    {
                                        loadAppSupportDocItem(docbaseName, docbaseUser, appName, objectId, objectIdKey);
                                    }
                                    finally
                                    {
                                        m_registry.closeKey(objectIdKey);
                                    }
                                }
                            }
                            finally
                            {
                                m_registry.closeKey(appKey);
                            }
                        }
                    }
                    finally
                    {
                        m_registry.closeKey(userKey);
                    }
                }
            }
            finally
            {
                m_registry.closeKey(docbaseKey);
            }
        }
    }

    /**
     * Checksum and Modified are removed before loadAttributes. The Modified text passes through
     * RegistryUtils.formatLastModified before setLastModified.
     */
    private void loadAppSupportDocItem(String docbaseName, String docbaseUser, String appName, String objectId,
            long objectIdKey) throws RegistryException
    {
        IAppSupportDocItem regItem = super.createAppSupportDocItem(docbaseName, docbaseUser, appName, objectId);
        Map attrMap = m_registry.getValues(objectIdKey);
        String checksum = valueToString(attrMap.remove(RegistryConstants.VALUE_NAME_CHECKSUM));
        if (checksum != null)
            regItem.setChecksum(Long.parseLong(checksum));
        String modified = valueToString(attrMap.remove(RegistryConstants.VALUE_NAME_MODIFIED));
        if (modified != null)
            regItem.setLastModified(RegistryUtils.formatLastModified(modified));
        // the object name of an app support document is its application name
        if (!attrMap.isEmpty())
            attrMap.put(RegistryConstants.VALUE_NAME_OBJECT_NAME, appName);
        // An object key that holds only Checksum and Modified reaches here with an empty map, so
        // no object name is added.
        loadAttributes(regItem, attrMap);
    }

    /**
     * Writes the item to its key, replacing what was stored there before.
     */
    @Override
    protected void addRegistryItemToPersistentStore(IRegistryItem item) throws RegistryException
    {
        // intern allows the == tests on the category here and in writeItemValues.
        String category = item.getCategory().intern();
        String parentSubKey;
        String itemKeyName = item.getObjectId();
        if (category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
        {
            IAppSupportDocItem appSupportDocItem = (IAppSupportDocItem) item;
            parentSubKey = APP_SUPPORT_DOCS_SUB_KEY + "\\" + appSupportDocItem.getDocbaseName() + "\\"
                    + appSupportDocItem.getDocbaseUser() + "\\" + appSupportDocItem.getApplicationName();
        }
        else
        {
            parentSubKey = getCategorySubKey(category);
        }
        // opening with all access creates the missing keys
        long parentKey = m_registry.openKey(HKEY_CURRENT_USER, parentSubKey, 0);
        try
        {
            // Deleting first removes values from an earlier write that the item no longer has.
            if (m_registry.isSubKey(parentKey, itemKeyName))
                m_registry.deleteSubKey(parentKey, itemKeyName);
            // Opened with the same mode as the parent, so the item key exists again before its
            // values are written.
            long key = m_registry.openKey(parentKey, itemKeyName, 0);
            try
            {
                writeItemValues(key, category, item);
            }
            finally
            {
                m_registry.closeKey(key);
            }
        }
        finally
        {
            m_registry.closeKey(parentKey);
        }
    }

    /**
     * Writes the common values first, then the values for the item's kind. Since setStringValue
     * skips nulls, an unset name, type or path leaves no value behind.
     */
    private void writeItemValues(long key, String category, IRegistryItem item) throws RegistryException
    {
        setStringValue(key, RegistryConstants.VALUE_NAME_OBJECT_NAME, item.getObjectName());
        setStringValue(key, RegistryConstants.VALUE_NAME_TYPE, item.getObjectType());
        setStringValue(key, RegistryConstants.VALUE_NAME_FILE_NAME, item.getFilePath());
        // -1 means no version stamp. The stamp is stored as an integer value, which is why
        // loadVStampAttribute accepts an Integer.
        if (item.getVStamp() != -1)
            m_registry.setIntValue(key, RegistryConstants.VALUE_NAME_V_STAMP, item.getVStamp());
        for (Iterator it = item.getPropertyKeys(); it.hasNext();)
        {
            String name = (String) it.next();
            setStringValue(key, name, item.getProperty(name));
        }
        // repeating values are kept as name%%Size and name%%1 .. name%%n
        for (Iterator it = item.getRepeatingPropertyKeys(); it.hasNext();)
        {
            String name = (String) it.next();
            setStringValue(key, name + RegistryConstants.REPEATING_VALUE_NAME_SIZE_SUFFIX,
                    Integer.toString(item.getRepeatingPropertyCount(name)));
            // Example: name Authors with values x and y writes the size entry "2", then index 1
            // holds x and index 2 holds y.
            int index = 1;
            for (Iterator values = item.getRepeatingProperty(name); values.hasNext();)
                setStringValue(key, name + RegistryConstants.REPEATING_VALUE_NAME_DELIM + index++, (String) values.next());
        }
        if (item instanceof IRegistryContentItem)
        {
            IRegistryContentItem contentItem = (IRegistryContentItem) item;
            // -1 means no checksum. The checksum is stored as decimal text, matching the
            // Long.parseLong in loadViewedFiles and loadAppSupportDocItem.
            if (contentItem.getChecksum() != -1L)
                setStringValue(key, RegistryConstants.VALUE_NAME_CHECKSUM, Long.toString(contentItem.getChecksum()));
            setStringValue(key, RegistryConstants.VALUE_CONTENT_INDENTIFIER, contentItem.getContentIdentifier());
            if (category == RegistryConstants.CATEGORY_VIEWED_FILES)
            {
                // Each entry becomes one value in the alternate paths sub key, where
                // loadViewedFiles reads it back and splits it on '<'.
                Map altFilePaths = RegistryUtils.formatAlternateFilePaths(contentItem);
                if (altFilePaths.size() > 0)
                {
                    long altKey = m_registry.openKey(key, RegistryConstants.KEY_NAME_ALT_FILE_PATHS, 0);
                    try
                    {
                        for (Iterator it = altFilePaths.entrySet().iterator(); it.hasNext();)
                        {
                            Map.Entry entry = (Map.Entry) it.next();
                            setStringValue(altKey, (String) entry.getKey(), (String) entry.getValue());
                        }
                    }
                    finally
                    {
                        m_registry.closeKey(altKey);
                    }
                }
            }
            else if (category == RegistryConstants.CATEGORY_WORKING_FILES && contentItem.getSharedByDocumentIdsCount() > 0)
            {
                // Each document id is written as an empty sub key, created by the open and closed
                // at once. loadWorkingFiles reads these names back as the shared-by ids.
                long sharedKey = m_registry.openKey(key, RegistryConstants.KEY_NAME_SHARED_BY_DOCUMENT, 0);
                try
                {
                    for (Iterator it = contentItem.getSharedByDocumentIds(); it.hasNext();)
                        m_registry.closeKey(m_registry.openKey(sharedKey, (String) it.next(), 0));
                }
                finally
                {
                    m_registry.closeKey(sharedKey);
                }
            }
        }
        else if (item instanceof IInlineDescendantItem)
        {
            // A null root id is not stored, and loadInlineDescendants then leaves it unset.
            setStringValue(key, RegistryConstants.VALUE_NAME_ROOT_ID, ((IInlineDescendantItem) item).getRootId());
        }
        else if (item instanceof IAppSupportDocItem)
        {
            IAppSupportDocItem appSupportDocItem = (IAppSupportDocItem) item;
            if (appSupportDocItem.getChecksum() != -1L)
                setStringValue(key, RegistryConstants.VALUE_NAME_CHECKSUM, Long.toString(appSupportDocItem.getChecksum()));
            // The date is turned into text by RegistryUtils.formatLastModified, and
            // loadAppSupportDocItem reads it back through the same helper.
            if (appSupportDocItem.getLastModified() != null)
                setStringValue(key, RegistryConstants.VALUE_NAME_MODIFIED,
                        RegistryUtils.formatLastModified(appSupportDocItem.getLastModified()));
        }
    }

    // a null value is not stored
    private void setStringValue(long key, String name, String value) throws RegistryException
    {
        if (value != null)
            m_registry.setStringValue(key, name, value);
    }

    // throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T
    {
        // The cast is unchecked, so t is thrown exactly as it is, while callers see no checked
        // exception. Writing throw rethrow$(t) marks the statement as never completing normally.
        throw (T) t;
    }

    // Join point descriptors of the calls in loadCustomRegistryItems and loadCustomRegistryItem.
    static
    {
        try
        {
            // A failure here, such as Class.forName not finding the class, is rethrown from the
            // static initializer. The JVM wraps any non-Error in ExceptionInInitializerError, and
            // the class then cannot be used.
            Factory factory = new Factory("WindowsRegistryService.java", Class.forName("com.seldevia.ucf.client.contentregistry.impl.WindowsRegistryService"));
            ajc$tjp_184 = factory.makeSJP("method-call", factory.makeMethodSig("0-isSubKey-com.seldevia.ucf.client.contentregistry.impl.WindowsRegistry-long:java.lang.String:-key:subKey:--boolean-"), 0);
            ajc$tjp_185 = factory.makeSJP("method-call", factory.makeMethodSig("0-openKey-com.seldevia.ucf.client.contentregistry.impl.WindowsRegistry-long:java.lang.String:int:-key:subKey:access:-com.seldevia.ucf.common.contentregistry.RegistryException:-long-"), 0);
            ajc$tjp_186 = factory.makeSJP("method-call", factory.makeMethodSig("0-getSubKeys-com.seldevia.ucf.client.contentregistry.impl.WindowsRegistry-long:-key:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 0);
            ajc$tjp_187 = factory.makeSJP("method-call", factory.makeMethodSig("0-openKey-com.seldevia.ucf.client.contentregistry.impl.WindowsRegistry-long:java.lang.String:int:-key:subKey:access:-com.seldevia.ucf.common.contentregistry.RegistryException:-long-"), 0);
            ajc$tjp_188 = factory.makeSJP("method-call", factory.makeMethodSig("2-loadCustomRegistryItem-com.seldevia.ucf.client.contentregistry.impl.WindowsRegistryService-java.lang.String:java.lang.String:long:-category:objectId:objectIdKey:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 0);
            // The four closeKey descriptors share one signature, as do the two openKey ones, but
            // each is a separate object, one for each call site in loadCustomRegistryItems.
            ajc$tjp_189 = factory.makeSJP("method-call", factory.makeMethodSig("0-closeKey-com.seldevia.ucf.client.contentregistry.impl.WindowsRegistry-long:-key:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 0);
            ajc$tjp_190 = factory.makeSJP("method-call", factory.makeMethodSig("0-closeKey-com.seldevia.ucf.client.contentregistry.impl.WindowsRegistry-long:-key:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 0);
            ajc$tjp_191 = factory.makeSJP("method-call", factory.makeMethodSig("0-closeKey-com.seldevia.ucf.client.contentregistry.impl.WindowsRegistry-long:-key:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 0);
            ajc$tjp_192 = factory.makeSJP("method-call", factory.makeMethodSig("0-closeKey-com.seldevia.ucf.client.contentregistry.impl.WindowsRegistry-long:-key:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 0);
            ajc$tjp_193 = factory.makeSJP("method-call", factory.makeMethodSig("0-getValues-com.seldevia.ucf.client.contentregistry.impl.WindowsRegistry-long:-key:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Map-"), 0);
            ajc$tjp_194 = factory.makeSJP("method-call", factory.makeMethodSig("4-loadAttributes-com.seldevia.ucf.client.contentregistry.impl.WindowsRegistryService-com.seldevia.ucf.common.contentregistry.IRegistryItem:java.util.Map:-item:attrsMap:-com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 0);
        }
        catch (Throwable t)
        {
            throw rethrow$(t);
        }
    }

}
