/*
 * Internal accessors on an outbound item for its ideal file name, XML support-document flag and
 * XML application name.
 */
package com.seldevia.ucf.client.contentpackage.impl;

public interface IOutboundPackageItemInternal {

	public void setIdealFileName(String fileName);
	public String getIdealFileName();
	public boolean isXMLAppSupportDoc();
	public void setIsXMLAppSupportDoc(boolean isXMLAppSupportDoc);
	public void setXMLApplicationName(String appName);
	public String getXMLApplicationName();
}
