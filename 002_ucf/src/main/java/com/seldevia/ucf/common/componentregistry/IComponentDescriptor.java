package com.seldevia.ucf.common.componentregistry;

/**
 * An interface to represent one component
 * descriptor. This is used by the
 * {@link IComponentRegistryService} to store and retrieve data
 * from the registry on behalf of components.
 * <br><br>
 */
public interface IComponentDescriptor
{
	/**
	 * Retrieves the name of the
	 * component, used along with
	 * type, version and
	 * implementation type to uniquely
	 * identify the component within the
	 * registry. An example might be
	 * "UserAgent". This value is immutable,
	 * and is always set by the registry
	 * during construction.
	 *
	 * @return the name of the component.
	 */
	public String getName();

	/**
	 * Retrieves the type of the
	 * component, used along with
	 * name, version and
	 * implementation type to uniquely
	 * identify the component within the
	 * registry. An example might be
	 * "client".  This value is immutable,
	 * and is always set by the registry
	 * during construction.
	 *
	 * @return the type of the component.
	 */
	public String getType();

	/**
	 * Retrieves the version of the
	 * component, used along with
	 * name, type and
	 * implementation type to uniquely
	 * identify the component within the
	 * registry. An example might be
	 * "7.2".  This value is immutable,
	 * and is always set by the registry
	 * during construction.
	 *
	 * @return the version of the component.
	 */
	public String getVersion();

	/**
	 * Retrieves the description for
	 * the component descriptor.
	 *
	 * @return the description for the component descriptor.
	 */
	public String getDescription();

	/**
	 * Sets the description for the
	 * component descriptor.
	 *
	 * @param description the new description for this configuration
	 * descriptor.
	 */
	public void setDescription(String description);

	/**
	 * Retrieves the implementation type
	 * for configuration, used along with
	 * name, type and version to uniquely
	 * identify the component within the
	 * registry. An example might be
	 * "VC6" or "Java".
	 *
	 * @return the implementation type of the component.
	 */
	public String getImplementationType();

	/**
	 * Sets the implementation type
	 * for configuration, used along with
	 * name, type and version to uniquely
	 * identify the component within the
	 * registry. An example might be
	 * "VC6" or "Java".
	 *
	 * @param implementationType the new implementation type for this configuration
	 * descriptor. See {@link #getImplementationType()}.
	 */
	public void setImplementationType(String implementationType);

	/**
	 * Retrieves the actual file path
	 * to the component.
	 *
	 * @return the component file path persisted in this component descriptor.
	 */
	public String getFilePath();

	/**
	 * Sets the actual file path
	 * to the component.
	 *
	 * @param filePath the new component file path for this component
	 * descriptor.
	 */
	public void setFilePath(String filePath);

	/**
	 * Retrieves the compatible version of the
	 * component. May be the same as the stand version of
	 * component.
	 *
	 * @return the compatible version of the component persisted in this component descriptor.
	 */
	public String getCompatibleVersion();

	/**
	 * Sets the compatible version of the
	 * component. May be the same as the stand version of
	 * component.
	 *
	 * @param compatibleVersion the new compatible version of the component for this component
	 * descriptor.
	 */
	public void setCompatibleVersion(String compatibleVersion);
}
