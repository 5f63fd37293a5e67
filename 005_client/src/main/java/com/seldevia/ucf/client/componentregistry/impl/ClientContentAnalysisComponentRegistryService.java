package com.seldevia.ucf.client.componentregistry.impl;

import com.seldevia.ucf.client.componentregistry.IClientContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.componentregistry.ComponentRegistryException;
import com.seldevia.ucf.common.componentregistry.impl.ContentAnalysisComponentRegistryService;

import java.io.InputStream;

public class ClientContentAnalysisComponentRegistryService
      extends ContentAnalysisComponentRegistryService
         implements IClientContentAnalysisComponentRegistryService
{
   /**
    * Creates the registry and loads it from the given stream.
    */
   private ClientContentAnalysisComponentRegistryService(InputStream in) throws ComponentRegistryException
   {
      super(in);
      // The registry is read from the stream during construction, so a load failure means no
      // instance is ever returned.
      load();
   }

   /**
    * This method returns an instance of the IClientContentAnalysisComponentRegistryService from the input stream.
    * @param in InputStream containing the content of the registry XML
    * @return instance of the registry
    * @throws ComponentRegistryException if the registry cannot be loaded
    */
   public static synchronized IClientContentAnalysisComponentRegistryService getInstance(InputStream in) throws ComponentRegistryException
   {
      // Every call builds and loads a new registry and caches nothing; synchronized only keeps
      // concurrent constructions from overlapping.
      return new ClientContentAnalysisComponentRegistryService(in);

   }

}
