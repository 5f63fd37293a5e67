/*
 * Internal setters for an inbound item's object id and XML support-document flag.
 */
package com.seldevia.ucf.client.contentpackage.impl;

public interface IInboundPackageItemInternal {

	public void setObjectId(String objectId);

	public boolean isXMLAppSupportDoc();
	public void setIsXMLAppSupportDoc(boolean isXMLAppSupportDoc);	

}
