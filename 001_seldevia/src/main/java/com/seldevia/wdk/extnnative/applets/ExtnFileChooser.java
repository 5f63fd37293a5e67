package com.seldevia.wdk.extnnative.applets;

import com.seldevia.wdk.extnnative.util.NativeLogging;
import com.seldevia.wdk.extnnative.util.WDKExtnNativeUtil;
import com.seldevia.web.applet.fileselector.ServerNlsSource;
import com.seldevia.web.applet.fileselector.resource.NlsManager;
import com.seldevia.web.util.Base64;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implem of the applet interface for replacing the file chooser/directory chooser components using swing.
 */
public class ExtnFileChooser extends INativeApplet
{
   /**
    * The parameters normally covered by the html object are passed via this JSON Object.
    */
   JSONObject input = null;

   /**
    * Constructor that stores the parameters and initializes the I18N manager.
    * 
    * @param json
    *            containing parameters required for the applet
    */
   public ExtnFileChooser(JSONObject json)
   {
      super();
      // Every getter reads from this object. A null json makes them throw NullPointerException.
      input = json;
      initManagers();
   }

   /**
    * Initialize NLS manager with Server source.
    */
   private void initManagers()
   {
      // The NLS manager is a shared default. Only the first instance initialises it, so later
      // choosers use the source bound to that first instance.
      final NlsManager nlsmgr = NlsManager.getDefaultManager();
      if (!nlsmgr.isInitialized())
      {
         nlsmgr.initManager(new ServerNlsSource(this));
      }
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
         // The key is tried as given, then in lower case. If neither exists, the error is logged
         // and null is returned.
         value = input.getString(key);
      }
      catch (JSONException ex)
      {
         try
         {
            value = input.getString(key.toLowerCase());
         }
         catch (JSONException e)
         {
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
         // getDocumentBase and getCodeBase both read "extncontext". A missing or malformed value
         // is logged and gives null.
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
   public Image getImage(URL url)
   {
      InputStream imageInputStream = null;
      BufferedImage img = null;

      try
      {
         // Both entries are required. If either is missing, a JSONException is thrown and no image
         // is loaded, even for URLs that need no cookie.
         String clientCookies = input.getString("CLIENT_COOKIE");
         String httpsHostValidation = input.getString("EXTENSION_HTTPS_HOST_VALIDATION");

         // This applies only to https URLs whose setting reads "false", in any letter case.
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

         // ImageIO.read returns null when no installed reader handles the data. Every failure also
         // ends with a null image.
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
         // The stream is closed on every path, and a failure to close is ignored.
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
      // -1 is returned when neither key form exists. A caller cannot tell this apart from a stored
      // -1.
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

   /**
    * Method that performs the actual replacement function. Uses the standard components in Swing to launch the dialog.
    * Accepts the parameters to launch the native dialog. If the user does not approve the selection an empty string
    * is returned to the caller.
    * 
    * @param dialogType
    *           indicate whether it's for Folder selection(1) or file selection (0).
    * @param filterVal
    *           Takes a comma separated value of filters. Null if all files are to be included.
    * @param allowMultiSelect
    *           whether multiple selection is enabled.
    * @return String denoting path of the file(s) or directories.
    */
   public String showDialog(int dialogType, String filterVal, boolean allowMultiSelect)
   {
      NativeLogging.getInstance().debug(
            "mode: " + dialogType + " filefilter: " + filterVal + " allowMultiple: " + allowMultiSelect);
      String dialogTitle = "";
      // dialogType uses JFileChooser modes 0, 1 and 2. Any other value leaves the title "", and
      // setFileSelectionMode then throws IllegalArgumentException.
      switch (dialogType)
      {
      case (JFileChooser.FILES_ONLY):
         dialogTitle = Base64.decode(getParameter("MSG_DLG_FILE_TITLE"));
         break;
      case (JFileChooser.DIRECTORIES_ONLY):
         dialogTitle = Base64.decode(getParameter("MSG_DLG_FOLDERS_TITLE"));
         break;
      case (JFileChooser.FILES_AND_DIRECTORIES):
         dialogTitle = Base64.decode(getParameter("MSG_DLG_FOLDERS_TITLE"));
         break;
      }
      // The titles and the OK label arrive Base64 encoded.
      String okButtonLabel = Base64.decode(getParameter("MSG_DLG_OK_BUTTON"));

      NativeLogging.getInstance().debug("dialogTitle: " + dialogTitle + " okButtonLabel: " + okButtonLabel);

      final JFrame frame = new JFrame(dialogTitle);
      frame.setAlwaysOnTop(true);
      try
      {
         // The look and feel must be set before the JFileChooser is built, because Swing
         // components take their UI when constructed. If this fails, the current look and feel is
         // kept.
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      catch (Throwable e)
      {

      }

      JFileChooser fileChooser = new JFileChooser();
      fileChooser.setDialogTitle(dialogTitle);
      fileChooser.setFileSelectionMode(dialogType);
      fileChooser.setMultiSelectionEnabled(allowMultiSelect);
      fileChooser.setApproveButtonText(okButtonLabel);
      if (filterVal != null && filterVal.length() != 0)
      {
         // With a filter, the "all files" choice is removed, so only listed extensions and
         // directories are shown.
         fileChooser.setAcceptAllFileFilterUsed(false);
         fileChooser.setFileFilter(createFileFilterVal(filterVal));
      }
      else
      {
         fileChooser.setAcceptAllFileFilterUsed(true);
      }
      // m_current_directory is static, so all instances share the last approved folder. While it
      // is null, the chooser opens in its default directory.
      fileChooser.setCurrentDirectory(m_current_directory);
      // A null label keeps the approve text set above.
      int returnVal = fileChooser.showDialog(frame, null);

      String result = "";
      // Cancel, error and closing the dialog all return "". Only approval updates the remembered
      // directory.
      switch (returnVal)
      {
      case JFileChooser.APPROVE_OPTION:
         if (allowMultiSelect == true)
         {
            // multiple selection yields an empty result
            result = "";
         }
         else
         {
            result = fileChooser.getSelectedFile().getAbsolutePath();
         }
         m_current_directory = fileChooser.getCurrentDirectory();
         break;
      case JFileChooser.CANCEL_OPTION:
         break;
      }
      return result;
   }

   /**
    * Implementation of the custom filter.
    */
   private class CustomFilter extends FileFilter
   {
      private String[] accept_ext;
      private String sDescription;

      /*
       * Custom user defined file filter accepting the comma separated extensions of the given filter.
       */
      CustomFilter(String filter, String sDesc)
      {
         accept_ext = filter.split(",");
         sDescription = sDesc;
      }

      @Override
      public boolean accept(File f)
      {
         // Directories are always accepted so that navigation still works.
         if (f.isDirectory())
            return true;
         int index = f.getName().lastIndexOf(".");
         if (index != -1)
         {
            // The extension keeps its dot, and only the last one counts: "a.tar.gz" gives ".gz".
            String ext = f.getName().substring(index);
            for (int i = 0; i < accept_ext.length; i++)
            {
               // Each entry must contain a "." or substring throws. Entries are not trimmed, so "
               // *.doc" keeps its space before the star, and only the part from the last dot is
               // used.
               String get_extension = accept_ext[i].substring(accept_ext[i].lastIndexOf("."));
               // The entry suffix is a case-sensitive regex in which "." matches any character.
               // "*.TXT" does not accept "a.txt".
               if (ext.matches(get_extension))
                  return true;
            }
         }
         return false;
      } // End of accept

      @Override
      public String getDescription()
      {
         return sDescription;
      }
   }

   /**
    * Creates the file filter for the filechooser.
    * 
    * @param sFilterVal comma separated filter value
    * @return the filter, or null if no filter value is given
    */
   private FileFilter createFileFilterVal(String sFilterVal)
   {
      CustomFilter sFilter = null;
      if (sFilterVal != null)
      {
         // The filter text also serves as the description shown in the chooser.
         sFilter = new CustomFilter(sFilterVal, sFilterVal);
      }
      return sFilter;
   }
   
   private static File m_current_directory = null;

}
