package com.seldevia.ucf.client.configuration.impl;

import com.seldevia.ucf.common.configuration.ConfigurationException;

import java.io.IOException;

/**
 * Common facade for client configuration holder classes.
 */
interface IUCFClientConfig {

   /**
    * Loads configuration data.
    */
   void populate() throws IOException, ConfigurationException;

   /**
    * Returns appropriate reg file for the default registration.
    */
   String getDefaultRegFile();

   /**
    * Returns appropriate registration mode for the default registration.
    */
   String getDefaultRegMode();
}
