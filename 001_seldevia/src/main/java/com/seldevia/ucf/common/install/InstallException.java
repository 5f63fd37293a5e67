package com.seldevia.ucf.common.install;

import com.seldevia.ucf.common.install.util.impl.InstallerLoggerUtil;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * InstallException defines an exception that will be thrown by installers if
 * an error occurs.
 * 
 */
public class InstallException extends Exception
{
   /**
    * Create an exception without any parameter.
    * 
    * @param errorCode - the resource bundle key of the error message.
    */      
   public InstallException(String errorCode)
   {
      // Uses an empty parameter array so that getFormattedString always receives a non-null array,
      // even for messages without placeholders.
      this(errorCode, EMPTY_STRING_ARRAY, null);
   }

   /**
    * Create an exception with the given parameters.
    * 
    * @param errorCode - the resource bundle key of the error message.
    * 
    * @param messageParams - the arguments that replace the message parameter
    *                        place holders.
    */      
   public InstallException(String errorCode, String[] messageParams)
   {
      this(errorCode, messageParams, null);
   }
   
   /**
    * Create an exception that wraps another exception.
    * 
    * @param cause the exception to wrap
    */
   public InstallException(Throwable cause)
   {
       // This constructor has no message and no error code, so getMessage and getErrorCode both
       // return null here.
       m_cause = cause;
   }

   /**
    * Create an exception with the given parameters that wraps another exception.
    * 
    * @param errorCode - the resource bundle key of the error message.
    * 
    * @param messageParams - the arguments that replace the message parameter
    *                        place holders.
    *                        
    * @param cause the exception to wrap
    */      
   public InstallException(String errorCode, String[] messageParams, Throwable cause)
   {
      // The message is resolved from the resource bundle at construction time, so an unknown
      // errorCode makes the constructor itself throw instead of building the exception.
      super(getFormattedString(errorCode, messageParams));
      m_errorCode = errorCode;
      m_cause = cause;
   }
   
   /**
    * Get the error code that represents the exception situation.
    * 
    * @return the error code as a String
    */
   public String getErrorCode()
   {
       return m_errorCode;
   }

   /* (non-Javadoc)
    * @see java.lang.Throwable#printStackTrace()
    */
   public void printStackTrace()
   {
       printStackTrace(System.err);
   }

   /* (non-Javadoc)
    * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
    */
   public void printStackTrace(PrintStream writer)
   {
	   // When logging to file, the trace goes to the installer log and the supplied stream gets
	   // nothing.
	   if(InstallerLoggerUtil.getInstance().isLogToFile())
	   {
		   InstallerLoggerUtil.getInstance().getInstallerLogger().writeLog(getStackTraceAsString());
	   }
	   else
	   {
		   super.printStackTrace(writer);
	   }
       if (null != m_cause)
       {
    	   if(InstallerLoggerUtil.getInstance().isLogToFile())
    	   {
    		   InstallerLoggerUtil.getInstance().getInstallerLogger().writeLog("Caused by:");
    		   // Only the cause's toString is logged here, not its stack trace, so the file log
    		   // holds less detail than the console path.
    		   InstallerLoggerUtil.getInstance().getInstallerLogger().writeLog(m_cause.toString());
    	   }
    	   else
    	   {
               writer.println("Caused by:");
               m_cause.printStackTrace(writer);
    	   }
       }
   }

   /* (non-Javadoc)
    * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
    */
   public void printStackTrace(PrintWriter writer)
   {
       // The PrintWriter variant always writes to the writer and ignores the log-to-file setting.
       super.printStackTrace(writer);
       if (null != m_cause)
       {
           writer.println("Caused by:");
           m_cause.printStackTrace(writer);
       }       
   }
   
   /**
    * Return a String representation of the stack trace.
    * 
    * @return the stack trace as a String
    */
   public String getStackTraceAsString()
   {
       StringWriter sw = new StringWriter();
       PrintWriter pw = new PrintWriter(sw);
       // This must call the PrintWriter overload; the PrintStream overload could route back into
       // the logger instead of filling the buffer.
       printStackTrace(pw);
       pw.flush();
       return sw.toString();
   }

   /**
    * Params replace MessageFormat placeholders such as {0}, so single quotes in the bundle pattern
    * are treated as escapes.
    */
   public static String getFormattedString(String key, Object[] params)
   {
      MessageFormat message = new MessageFormat("");
      message.applyPattern(ResourceBundleProvider.getResourceBundle().getString(key));
      return message.format(params);
   }
   
   /*
    * Nested class that can retrieve a resource bundle in the final static context.
    */
   private static final class ResourceBundleProvider
   {
      /**
       * Loads the bundle lazily, once; synchronized so that concurrent first calls load it a
       * single time.
       */
      private static synchronized ResourceBundle getResourceBundle()
      {
         if (null == s_resourceBundle)
         {
            s_resourceBundle = ResourceBundle.getBundle("com.seldevia.ucf.common.install.impl.InstallMessageCodesBundle");
         }                           
         return s_resourceBundle;
      }
      
      private static ResourceBundle s_resourceBundle = null;         
   }   
   
   private Throwable m_cause = null;
   private String m_errorCode = null;
   private static final String[] EMPTY_STRING_ARRAY = new String[0];
}
