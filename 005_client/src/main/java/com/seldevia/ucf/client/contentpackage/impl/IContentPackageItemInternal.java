package com.seldevia.ucf.client.contentpackage.impl;

public interface IContentPackageItemInternal {
	
	public String getId();

	public void setIsDirty(boolean value);
	public boolean isDirty();
	
	/**
	* Return boolean value of specified boolean method.  The number values for the methods 
	* are defined as constants.
	*/	
	public boolean isBooleanMethodSet(int whichMethod); 
	
	/**
	* Set processDfcOLELinks boolean value for the item
	*/
	public void setProcessDfcOLELinks(boolean booleanValue);
	/**
	 * Reads the value stored by setProcessDfcOLELinks.
	 */
	public boolean getProcessDfcOLELinks();
}
