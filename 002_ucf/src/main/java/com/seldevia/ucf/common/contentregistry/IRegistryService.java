package com.seldevia.ucf.common.contentregistry;

import java.util.Iterator;

/**
 * This class loads and stores tracked items into
 * the registry.  The class has the ability to
 * generate new tracked items and output them into
 * the persistence stores.
 *
 * <br><br>
 */
public interface IRegistryService
{
	/**
	 * Interned so the category constant is the same String instance as any other interned
	 * "WorkingFiles".
	 */
	public static final String CATEGORY_CHECKED_OUT_FILES = "WorkingFiles".intern();

	public IRegistryItem createRegistryItem(String category, String key) throws RegistryException;
	public Iterator getRegistryItems(String category) throws RegistryException;
	public IRegistryItem getRegistryItem(String category, String key) throws RegistryException;
	public void deleteRegistryItem(String category, String key) throws RegistryException;
	/**
	 * Setter changes on an item are not persisted until this call.
	 */
	public void saveRegistryItem(IRegistryItem item) throws RegistryException;
	/**
	 * Updates between this call and endBatchUpdates are grouped; the two calls are meant to be
	 * paired.
	 */
	public void startBatchUpdates() throws RegistryException;
	public void endBatchUpdates() throws RegistryException;

	/**
	 * Searches the registry for a file marked as an inline relation.
	 * @param filePath The absolute path of the file to search for.
	 * @return Whether or not the file is an inline relation or not.
	 */
	public boolean isCheckedOutWithInlineDescendants(String filePath) throws RegistryException;
}
