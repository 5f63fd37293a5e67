package com.seldevia.ucf.common.configuration;

/**
 * This interface represents the Client version of the
 * {@link IConfigurationService}. Clients may update the
 * configuration service as necessary, and may save
 * the updates when complete. Implementations of this
 * interface should ensure that no concurrent edits are
 * supported, based on the last update time of the source.
 * <br><br>
 */
public interface IClientConfigurationService extends IConfigurationService
{
    /**
     * Saves any updates in the configuration to the backing store if
     * required.
     *
     * @throws ConfigurationException if the updates cannot be saved.
     */
    public void saveUpdates() throws ConfigurationException;
}
