package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.common.install.InstallException;

import java.io.InputStream;
import java.util.Vector;

public class JavaLocatorProcessorFactory  
{
   /**
    * Returns a shared singleton instance of this factory
    */
   public static synchronized JavaLocatorProcessorFactory getInstance() 
   {
      // Lazy creation is guarded by the synchronized method, so only one instance is ever created.
      if(s_instance == null)
         s_instance = new JavaLocatorProcessorFactory();
      
      return s_instance;
   }
   
   /**
    * Returns an initialized array of hint processors
    */
   public IHintProcessor[] getProcessors(HintProcessorContext ctx)
   {
      // Requires init() first; otherwise m_parser is null and this throws.
      IHint[] hints = m_parser.getHints();
      Vector v = new Vector(hints.length);
   
      for(int i = 0; i < hints.length; i++)
      {
         IHint hint = hints[i];
         // One processor per hint, in configuration order.
         v.addElement(hint.getProcessor(ctx));
      }
   
      IHintProcessor[] ret = new IHintProcessor[v.size()];
      v.copyInto(ret);
      return ret;
   }

   /**
    * This method must be called in order for the factory to be initialized and functional.
    */
   public void init() throws InstallException
   {
      m_parser = new JavaLocatorConfigurationParser();

      // The hints file is the classpath resource at the root; its absence is an install error, not
      // an empty hint list.
      InputStream fin = getClass().getResourceAsStream("/ucf.java.locator.hints.xml");
      if(fin == null)
         throw new InstallException("UCF_E_HINTS_FILE_NOT_FOUND");

      m_parser.parse(fin);
   }   
   
   private JavaLocatorProcessorFactory()
   {
   }
      
   private JavaLocatorConfigurationParser m_parser;      
   
   private static JavaLocatorProcessorFactory s_instance;
}
