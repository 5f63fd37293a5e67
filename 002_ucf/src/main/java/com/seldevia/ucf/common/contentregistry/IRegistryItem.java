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
	public void setObjectName(String val);

	public String getObjectType();
	public void setObjectType(String val);

	public String getFilePath();
	public void setFilePath(String val);

	/**
	 * The stamp is stored and returned as given; setters here change the item in memory only until
	 * saveRegistryItem is called.
	 */
	public void setVStamp(int val);
	public int getVStamp();

	public void setProperty(String val, String val2);
	public String getProperty(String val1);
	public int getPropertyKeyCount();
	public Iterator getPropertyKeys();

	/**
	 * Adding a repeating property that already exists throws the unchecked
	 * DuplicatePropertyException, so callers need not declare it.
	 */
	public void setRepeatingProperty(String val, String[] val2);
	public void setRepeatingProperty(String val, Iterator it);
	public int getRepeatingPropertyCount(String val1);
	public Iterator getRepeatingProperty(String val1);
	public int getRepeatingPropertyKeyCount();
	public Iterator getRepeatingPropertyKeys();
}
