package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.common.install.configuration.impl.ConfigurationDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * This class writes out the logging template file to a given directory. This
 * template file can be used as a basis to write out the logging configuration.
 */
public class LoggingTemplateWriter
{
   private static final String SECTION_DELIMITER = "#-------------------";

   /**
    * Writes out the logging template file unless the logging properties file
    * already exists in the directory.
    * 
    * @param ucfConfigDesc
    *            The UCF configuration descriptor; currently unused.
    * @param configDir
    *            The directory where to write out the properties file.
    */
   public void write(ConfigurationDescriptor ucfConfigDesc, File configDir) throws IOException
   {
      File templateFile = new File(configDir, "ucf.client.logging.template.properties");
      File loggingFile = new File(configDir, "ucf.client.logging.properties");

      // Nothing is written when the real logging file exists; the template is only a starting
      // point for it.
      if(loggingFile.exists()) return;

      FileOutputStream out = null;
      boolean isSuccess = false;

      try
      {
         // An existing template file is overwritten.
         out = new FileOutputStream(templateFile);
         writeDefaults(new PrintWriter(out));

         isSuccess = true;
      }
      finally
      {
         if(out != null)
         {
            // On failure the partial template is closed and deleted so no truncated file is left
            // behind.
            if(isSuccess)
            {
               out.flush();
               out.close();
            }
            else
            {
               out.close();
               templateFile.delete();
            }
         }
      }
   }

   /**
    * Write out the defaults for the common loggers.
    * 
    * @param writer
    *            The writer whereto write the defaults.
    */
   private void writeDefaults(PrintWriter writer)
   {
      // write out the log handler list
      writer.println("handlers=java.util.logging.FileHandler, java.util.logging.ConsoleHandler, com.seldevia.ucf.client.logging.impl.ServerSubmitterHandler");
      writer.println(".level=WARNING");

      // write out the file handler section
      writer.println(SECTION_DELIMITER);
      // The $ucf{logs.dir} token is left as is for the consumer of the template to resolve; %u is
      // the FileHandler unique number.
      writer.println("java.util.logging.FileHandler.pattern=$ucf{logs.dir}/ucf.client%u.log");
      // 10485760 bytes is 10 MB per log file, with count 1 keeping a single file.
      writer.println("java.util.logging.FileHandler.limit=10485760");
      writer.println("java.util.logging.FileHandler.count=1");
      writer.println("java.util.logging.FileHandler.formatter=java.util.logging.SimpleFormatter");
      writer.println("java.util.logging.FileHandler.encoding=UTF-8");

      // write out suggested console handler section
      writer.println(SECTION_DELIMITER);
      writer.println("java.util.logging.ConsoleHandler.level=OFF");
      // print rather than println, so the file ends without a trailing newline.
      writer.print("java.util.logging.ConsoleHandler.formatter=java.util.logging.SimpleFormatter");

      writer.flush();
   }
}
