package com.seldevia.ucf.common.componentregistry;

import java.util.Iterator;

/**
 * An interface to represent the registry database.
 * This is used by the components to populate and
 * manage the registry with component data and info.
 * <br><br>
 */

public interface IComponentRegistryService
{

	/**
	* Creates and returns a new ComponentDescriptor object.
	* The name, type and version
	* combinations must be unique. This
	* method does not persist the ComponentDescriptor.
	* This is because it is immediately modified,
	* whereupon it is saved.
	*
	* @param name this parameter is used
	* along with type and version to
	* uniquely identify the component in the
	* registry.  An example might be
	* "UserAgent".
	* @param type this parameter is used
	* along with name and version to uniquely
	* identify the component in the
	* registry.  An example might be
	* "client".
	* @param version this parameter is used
	* along with name and type to uniquely
	* identify the component in the
	* registry.  An example might be
	* "7.2".
	*
	* @return an <code>IComponentDescriptor</code>
	*    object.
	*/
	public IComponentDescriptor createComponentDescriptor(String name,
														  String type,
														  String version);

	/**
	* Returns the ComponentDescriptor which represents
	* its name, type and version
	* combinations must be unique. This
	* method does not persist the ComponentDescriptor.
	* This is because it is immediately modified,
	* this is why we need it back.
	*
	* @param name this parameter is used
	* along with type and version to
	* uniquely identify the component in the
	* registry.  An example might be
	* "UserAgent".
	* @param type this parameter is used
	* along with name and version to uniquely
	* identify the component in the
	* registry.  An example might be
	* "client".
	* @param version this parameter is used
	* along with name and type to uniquely
	* identify the component in the
	* registry.  An example might be
	* "7.2".
	*
	* @return an <code>IComponentDescriptor</code>
	*    object.
	*/
	public IComponentDescriptor getComponentDescriptor(String name,
													   String type,
													   String version);

	/**
	* Retrieves all of the ComponentDescriptors within the registry.
	*
	* @return an <code>Iterator</code> of <code>IComponentDescriptor</code>
	*    objects.
	*/

	public Iterator getComponentDescriptors();

	/**
	 * Removes the ComponentDescriptor from the registry.
	 *
	 * @param name this parameter is used
	 *             along with type and version to
	 *             uniquely identify the component in the
	 *             registry.  An example might be
	 *             "UserAgent".
	 * @param type this parameter is used
	 *             along with name and version to uniquely
	 *             identify the component in the
	 *             registry.  An example might be
	 *             "client".
	 * @param version this parameter is used
	 *             along with name and type to uniquely
	 *             identify the component in the
	 *             registry.  An example might be
	 *             "7.2".
	 *
	 * @return an <code>IComponentDescriptor</code> object.
	 */
	public IComponentDescriptor deleteComponentDescriptor(String name,
											  String type,
												   String version);
}
