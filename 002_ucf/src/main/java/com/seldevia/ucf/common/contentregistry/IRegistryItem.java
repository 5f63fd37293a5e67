/*
 * Describes one registry entry: a category and object id with no setters here, a settable name,
 * type, file path and integer stamp, and string properties that hold one value or several values
 * per key.
 */
package com.seldevia.ucf.common.contentregistry;

import java.util.Iterator;

/**
 * Models an item contained within the
 * {@link IRegistryService}.
 *
 * <br><br>
 */
public interface IRegistryItem
{
	public String getCategory();
	public String getObjectId();

	public String getObjectName();
	public void setObjectName(String objectName);

	public String getObjectType();
	public void setObjectType(String objectType);

	public String getFilePath();
	public void setFilePath(String filePath);

	public void setVStamp(int vStamp);
	public int getVStamp();

	public void setProperty(String key, String value);
	public String getProperty(String key);
	public int getPropertyKeyCount();
	public Iterator getPropertyKeys();

	/**
	 * Repeating values may be supplied as an array or an Iterator, and their count is read back
	 * per key.
	 */
	public void setRepeatingProperty(String key, String[] values);
	public void setRepeatingProperty(String key, Iterator values);
	public int getRepeatingPropertyCount(String key);
	public Iterator getRepeatingProperty(String key);
	public int getRepeatingPropertyKeyCount();
	public Iterator getRepeatingPropertyKeys();
}
