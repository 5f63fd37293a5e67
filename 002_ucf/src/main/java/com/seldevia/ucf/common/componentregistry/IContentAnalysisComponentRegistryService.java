package com.seldevia.ucf.common.componentregistry;

import java.util.List;

/**
 * This interface provides APIs to store and retrieve content analysis components
 * (native and server). Content analysis components are
 * components that analyze file contents to extract metadata
 * in file format supported by specific platforms such as
 * Windows, Solaris, and so on. These platform-specific
 * components are typically written in C/C++. Content analysis
 * components have the following characteristics:
 * <UL>
 * <LI>Component name
 * <LI>Version of the application needing this component
 * <LI>Location of the component - Native client path or Java application server path
 * <LI>Components entry point - Entry point where the component accepts control in the caller process
 * <LI>mapping of file formats to be excracted , to  the entry point. For exmaple "mswrd6 -> ScanWordDoc"
 * can map "mswrd6" format to "ScanWordDoc" entry point.
 * </UL>
 * <br><br>
 */
public interface IContentAnalysisComponentRegistryService
{
	/**
	 * Creates and retrieves a new CaComponentDescriptor for a component on the client.
	 * The component and version combination must be unique.
	 * This method does not persist the CaComponentDescriptor.
	 * This is because it is immediately modified, whereupon it is saved.
	 *
	 * @param name Component name. For example, metadata reader/extractor
	 * component for Excel documents on a client system.
	 *
	 * @param formatsList Ordered string of File formats used by a content analysis component.
	 *
	 * @return an <code>IContentAnalysisComponentDescriptor</code> object.
	 */
	public IContentAnalysisComponentDescriptor createClientComponentDescriptor(String name,
																		  List <String> formatsList);

	/**
	 * Creates and retrieves a new CaComponentDescriptor for a component on the server.
	 * The component and version combination must be unique.
	 * This method does not persist the CaComponentDescriptor.
	 * This is because it is immediately modified, whereupon it is saved.
	 *
	 * @param name Name of the PDF content-analysis component. For example,
	 *'ucf-pdftk-content-extractor'.
	 *
	 * @param formatsList Ordered string of File formats used by a content analysis component.
	 *
	 * @return an <code>IContentAnalysisComponentDescriptor</code> object.
	 */
	public IContentAnalysisComponentDescriptor createServerComponentDescriptor(String name,
																		  List <String> formatsList);

	/**
	 * Retrieves the IContentAnalysisComponentDescriptor for content analysis component on the client.
	 * The component and version combination must be unique.
	 * This method does not persist the CaComponentDescriptor.
	 * This is because it is immediately modified, whereupon it is saved.
	 *
	 * @param name Component name. For example, metadata reader/extractor
	 * component for Excel documents on a client system.
	 *
	 * @return an <code>IContentAnalysisComponentDescriptor</code> object.
	 */
	public IContentAnalysisComponentDescriptor getClientContentAnalysisComponentDescriptor(String name);

	/**
	 * Retrieves the <code>IContentAnalysisComponentDescriptor</code> of the server component specified, if it is present in the registry;
	 * otherwise, returns null.
	 *
	 * @param name This parameter is used to identify the component
	 * in the registry. An example might be "ucf-ms-office-content-extractor".
	 * @return an <code>IContentAnalysisComponentDescriptor</code> object.
	 */
	public IContentAnalysisComponentDescriptor getServerContentAnalysisComponentDescriptor(String name);


	/**
	 * Sets the format to entrypoint mapping.
	 * If the format already exists, it is replaced by this method.
	 *
	 * @param format File format used by a content analysis component.
	 *
	 * @param entryPoint Name of the entry point to be loaded in the address space of the context
	 *                caller. For example, "ScanMsWorkDoc".
	 */
	public void setFormatToEntrypointMapping(String format, String entryPoint);
}
