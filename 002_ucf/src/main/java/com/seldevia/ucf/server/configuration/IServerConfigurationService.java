package com.seldevia.ucf.server.configuration;

import com.seldevia.ucf.common.configuration.IConfigurationService;

//----------------------------------------------------------------------------
/** 
 * Server configuration service interface, extends the
 * {@link com.seldevia.ucf.common.configuration.IConfigurationService},
 * defining service to retrieve client ucf configuration parameters.
 */
public interface IServerConfigurationService extends IConfigurationService {

}
