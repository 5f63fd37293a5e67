/*
 * Internal toggle and query for whether an outbound package uses I18N-safe file names.
 */
package com.seldevia.ucf.client.contentpackage.impl;

public interface IOutboundPackageInternal {

	public void setUseI18NSafeFileNames(boolean value);
	public boolean shouldUseI18NSafeFileNames();

}
