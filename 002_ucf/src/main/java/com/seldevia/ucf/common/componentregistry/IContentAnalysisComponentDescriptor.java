package com.seldevia.ucf.common.componentregistry;

import java.util.ArrayList;

/**
 * An interface to represent one content analysis component
 * descriptor. This is used by the
 * {@link IContentAnalysisComponentRegistryService} to store and retrieve data
 * from the registry on behalf of components.
 * <br><br>
 */
public interface IContentAnalysisComponentDescriptor
{
	/**
	 * Retrieves the name of the operating system that the client content
	 * analysis component runs on. This value is immutable.
	 * This method does not persist the descriptor. The user of the interface
	 * is responsible for persisting the data.
	 *
	 * @return the operating system name, can be null.
	 */
	public String getOS();

	/**
	 * Sets the name of the operating system that the client content analysis
	 * component (content or format analysis) runs on.
	 * This method does not persist the descriptor. The user of the interface
	 * is responsible for persisting the data.
	 *
	 * @param os Operating system that the client content analysis component
	 *           runs on. For example, "windows" to indicate Windows 2000/NT
	 *           platform.
	 */
	public void setOS(String os);

	/**
	 *  Retrieves the component name.
	 *
	 * @return the component name.
	 */
	public String getComponentName();

	/**
	 * Sets the component name.
	 * This method does not persist the descriptor. The user of the interface
	 * is responsible for persisting the data.
	 *
	 * @param componentName Component name.
	 * For example, "ucfc-ex.dll" to identify metadata reader/extractor
	 * component for Excel documents on a client system.
	 */
	public void setComponentName(String componentName);

	/**
	 * Retrieves the invocation location.
	 * This value is immutable.
	 *
	 * @return the invocation location.
	 */
	public String getInvocationLocation();

	/**
	 * Sets the invocation location.
	 * This method does not persist the descriptor. The user of the interface
	 * is responsible for persisting the data.
	 *
	 * @param invocationLocation Location where the component is present.
	 */
	public void setInvocationLocation(String invocationLocation);


	/**
	 * This method returns the minimum version required for the component
	 * to be functional. This value is immutable after the first call to
	 * 'setMinimumVersion' is made.
	 *
	 * @return the minimum version : <BR>
	 *         For client component, version of the application.
	 *         For example "5.3" for webtop 5.3. <BR>
	 *         For server component, version of the UCF library
	 *    Example: "1.1 sp3" for UCF 1.1 sp 3 version
	 */
	public String getMinimumVersion();

	/**
	 * This method sets the minimum version required for the component
	 * to be functional. This value is immutable after the first call to
	 * 'setMinimumVersion' is made.
	 * This method does not persist the descriptor. The user of the interface
	 * is responsible for persisting the data.
	 *
	 * @param version Version specific to the component layer such as application
	 *                or ucf version which needs a component to be minimum functional unit.
	 */
	public void setMinimumVersion(String version);

	/**
	 * Retrieves the formats handled by the component.
	 *
	 * @return an <code>ArrayList</code> of the formats.
	 */
	public ArrayList getFormats();

	/**
	 * Sets formatsEntrypoint Mapping.
	 * This method does not persist the descriptor. The user of the interface
	 * is responsible for persisting the data.
	 *
	 * @param format Format.
	 */
	public void setFormat(String format);

	/**
	 * Sets mapping entry point. from the format
	 *
	 * @param entryPoint Entry point.
	 * This method does not persist the descriptor. The user of the interface
	 * is responsible for persisting the data.
	 *
	 */
	public void setEntryPoint(String entryPoint);


	/**
	 * Retrieves the component's entry point.
	 * This value is immutable.
	 *
	 * @return String the component's entrypoint.
	 */

	public String getEntryPoint();

}
