/*
 * Serves applet-style lookups from the JSON object given to the constructor, in place of HTML
 * applet parameters. getParameter and getInt try the exact key and then its lower-case form.
 * getDocumentBase and getCodeBase both build a URL from the "extncontext" entry, and getImage
 * downloads and decodes an image, sending the stored cookies. Each lookup catches and logs its own
 * failures and returns null or -1 instead of throwing.
 */
package com.seldevia.wdk.extnnative.applets;

import com.seldevia.wdk.extnnative.util.NativeLogging;
import com.seldevia.wdk.extnnative.util.WDKExtnNativeUtil;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base implementation of a NativeApplet interface.
 */

public class ExtnFileSelector extends INativeApplet
{
   /**
    * The parameters normally covered by the html object are passed via this JSON Object.
    */
   private JSONObject input = null;

   /**
    * Constructor that stores the parameters of the File selector.
    * 
    * @param json
    *           containing parameters required for the applet
    */
   public ExtnFileSelector(JSONObject json)
   {
      super();
      input = json;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getParameter(String key)
   {
      String value = null;
      try
      {
         // A missing key throws JSONException, which sends the lookup on to the lower-case retry.
         value = input.getString(key);
      }
      catch (JSONException ex)
      {
         try
         {
            // For example, "MSG_DLG_OK_BUTTON" is retried as "msg_dlg_ok_button".
            value = input.getString(key.toLowerCase());
         }
         catch (JSONException e)
         {
            // Both lookups failed, so the method logs the error and returns null.
            NativeLogging.getInstance().error("Exception occurred: ", e);
         }
      }
      return value;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public URL getDocumentBase()
   {
      URL url = null;
      try
      {
         String value = input.getString("extncontext");
         // A missing entry or a malformed string is logged, and null is returned.
         url = new URL(value);
      }
      catch (JSONException ex)
      {
         NativeLogging.getInstance().error("Exception occurred: ", ex);
      }
      catch (MalformedURLException e)
      {
         NativeLogging.getInstance().error("Exception occurred: ", e);
      }
      return url;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Image getImage(URL url)
   {
      InputStream imageInputStream = null;
      BufferedImage img = null;

      try
      {
         // getString throws if either entry is absent, so a missing cookie entry aborts the whole
         // download and null is returned.
         String clientCookies = input.getString("CLIENT_COOKIE");
         String httpsHostValidation = input.getString("EXTENSION_HTTPS_HOST_VALIDATION");

         // This call happens only for https URLs whose validation entry reads "false" in any
         // letter case, and it runs before the connection is opened.
         if ((url.getProtocol().equalsIgnoreCase("https")) && (httpsHostValidation.equalsIgnoreCase("false")))
         {
            WDKExtnNativeUtil.setNoValidationTrustManager();
         }
         NativeLogging.getInstance().debug("URL " + url + "  invoked");
         URLConnection conn = url.openConnection();
         if (clientCookies != null)
            conn.setRequestProperty("Cookie", clientCookies);

         conn.setUseCaches(false);
         conn.setDoOutput(true);
         conn.setDoInput(true);
         imageInputStream = conn.getInputStream();

         // ImageIO.read returns null when no installed reader can decode the stream, so callers
         // must handle a null image.
         img = ImageIO.read(imageInputStream);
      }
      catch (IOException e)
      {
         NativeLogging.getInstance().error("Exception occurred: ", e);
      }
      catch (JSONException ex)
      {
         NativeLogging.getInstance().error("Exception occurred: ", ex);
      }
      catch (Exception ex)
      {
         NativeLogging.getInstance().error("Exception occurred: ", ex);
      }
      finally
      {
         // The stream is closed whether or not the read succeeded, and a failure to close is
         // ignored.
         if (imageInputStream != null)
         {
            try
            {
               imageInputStream.close();
            }
            catch (IOException e1)
            {

            }
         }
      }
      return img;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public URL getCodeBase()
   {
      URL url = null;
      try
      {
         // This uses the same key as getDocumentBase, so both methods return equal URLs.
         String value = input.getString("extncontext");
         url = new URL(value);
      }
      catch (JSONException ex)
      {
         NativeLogging.getInstance().error("Exception occurred: ", ex);
      }
      catch (MalformedURLException e)
      {
         NativeLogging.getInstance().error("Exception occurred: ", e);
      }
      return url;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getInt(String key)
   {
      // A value of -1 is returned when both lookups fail, so a stored -1 cannot be told apart from
      // a missing key.
      int value = -1;
      try
      {
         value = input.getInt(key);
      }
      catch (JSONException ex)
      {
         try
         {
            value = input.getInt(key.toLowerCase());
         }
         catch (JSONException e)
         {
            NativeLogging.getInstance().error("Exception occurred: ", e);
         }
      }
      return value;
   }
}
