package com.seldevia.wdk.extnnative.applets;

import java.awt.Image;
import java.awt.Panel;
import java.net.URL;

/**
 * Applet class representing the interface for comosnents that replace the html applets for replacing with native dialogs.
 */
public abstract class INativeApplet extends Panel
{
   /** Constructors */
   public INativeApplet()
   {

   }

   /**
    * This method should be implemented by callers to read the parameter value that was sent from the javascript.
    * @param key - query string value to be read
    * @return Value of the parameter
    */
   public abstract String getParameter(String key);

   /**
    * This method should be implemented by callers to read the document base value that was sent from the javascript.
    * @return Value of the document base url
    */
   public abstract URL getDocumentBase();

   /**
    * This method should be implemented by callers to load the image at the given url.
    * @param url - location of the image
    * @return Value of the image
    */
   public abstract Image getImage(URL url);

   /**
    * This method should be implemented by callers to read the code base value that was sent from the javascript.
    * @return Value of the code base url
    */
   public abstract URL getCodeBase();

   /**
    * This method should be implemented by callers to read the parameter value for int that was sent from the javascript.
    * @param key - query string value to be read
    * @return Value of the parameter
    */
   public abstract int getInt(String key);
}
