package com.seldevia.ucf.client.transport.impl;

import java.io.IOException;

/**
 * Transport exception which is thrown when the server redirects the connection
 * to a different location.
 */
public class RedirectedException extends IOException

{

   /**
    * 
    * @param newLocation The URL of where the server wants to redirect the connection
    */
   public RedirectedException(final String newLocation)
   {
      // The requested location becomes an empty string, never null.
      this(newLocation, "");
   }

   /**
    * 
    * @param newLocation The URL of where the server wants to redirect the connection
    * @param requestedLocation The URL of the request which was redirected
    */
   public RedirectedException(final String newLocation, final String requestedLocation)
   {
      // The new location becomes the exception message, so getMessage() returns the redirect
      // target.
      super(newLocation);
      m_newLocation = newLocation;
      m_requestedLocation = requestedLocation;
   }

   /**
    * 
    * @return the URL of where the server wants to redirect the connection
    */
   public String getNewLocation()
   {
      return m_newLocation;
   }

   /**
    * @return the URL of the request which was redirected
    */
   public String getRequestedLocation()
   {
      return m_requestedLocation;
   }

   private String m_newLocation;
   private String m_requestedLocation;
}
