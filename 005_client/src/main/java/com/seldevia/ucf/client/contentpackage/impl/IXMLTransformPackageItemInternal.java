/*
 * Internal accessor pair for an XML transform item's ideal file name.
 */
package com.seldevia.ucf.client.contentpackage.impl;

public interface IXMLTransformPackageItemInternal {
	public void setIdealFileName(String fileName);
	public String getIdealFileName();
}
