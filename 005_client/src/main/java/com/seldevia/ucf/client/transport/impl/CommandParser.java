/*
 * Reads a command file of key=value lines into an in-memory map and then deletes the file. The
 * constructor does all the work: retrieveContent loads every line as UTF-8 and removes the file,
 * then each line is split into a trimmed key and value. After construction the parser only answers
 * lookups, through getValue and size, and never touches the file again.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.logging.impl.ClientLogger;
import com.seldevia.ucf.common.IAggregateResourceBundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The CommandParser is responsible for parsing the command file for a
 * given command. Each line of the file is a key=value pair; the file is
 * deleted once it has been read.
 */
public class CommandParser
{
   public CommandParser(File commandFile) throws IOException
   {
      m_commandFile = commandFile;
      // Reading also deletes the file, so a second parser built on the same path has nothing to
      // read.
      List lines = retrieveContent();
      ClientLogger.getInstance().debug(this,
                                       MSG_SUCCESSFUL_READ,
                                       new String[]{commandFile.getAbsolutePath()},
                                       null);
      m_params = new HashMap();
      String line = null;
      for (Iterator it = lines.iterator(); it.hasNext();)
      {
         line = (String) it.next();
         ClientLogger.getInstance().debug(this, line, null, null);
         // Only the first '=' splits the line, so a value may itself contain '='; for example "url
         // = a=b" gives key "url" and value "a=b".
         int index = line.indexOf(KEY_VALUE_SEPARATOR);
         // A line with no '=' at all, including a blank line, is logged and skipped instead of
         // failing the whole file.
         if (index == -1)
         {
            ClientLogger.getInstance().error(this,
                                             MSG_INVALID_LINE,
                                             new String[]{line,
                                                          commandFile
                                                                .getAbsolutePath()},
                                             null);
            continue;
         }
         String key = line.substring(0, index).trim();
         String val = line.substring(index + 1).trim();
         // If a key appears again later in the file, the later value replaces the earlier one.
         m_params.put(key, val);
      }
   }

   /**
    * Returns null for a key that was not in the file.
    */
   public String getValue(String key)
   {
      return (String) m_params.get(key);
   }

   public int size()
   {
      return m_params.size();
   }

   public File getFilePath()
   {
      return m_commandFile;
   }

   private List retrieveContent() throws IOException
   {
      BufferedReader br = null;
      List lines = new ArrayList(5);
      try
      {
         br = new BufferedReader(new InputStreamReader(new FileInputStream(m_commandFile),
                                                       "UTF-8"));
         String line = null;
         while ((line = br.readLine()) != null)
         {
            lines.add(line);
         }
      }
      finally
      {
         if (br != null)
         {
            br.close();
         }
         // The delete sits in the finally block, so it is attempted even when opening or reading
         // the file fails. A failed delete is only logged, never thrown.
         if (!m_commandFile.delete())
         {
            IAggregateResourceBundle errorBundle = ClientFactory.getErrorResourceBundle();
            String message = errorBundle.getString("UCF_E_DELETE_FILE_FAILED");
            ClientFactory.getLogger().fatal(this,
                                            message,
                                            new String[]{m_commandFile
                                                  .getAbsolutePath()},
                                            null);
         }
      }
      return lines;
   }

   private File m_commandFile;

   private Map m_params;

   private static final String KEY_VALUE_SEPARATOR = "=";

   private static final String MSG_SUCCESSFUL_READ = "Successfully read command file {0}";

   private static final String MSG_INVALID_LINE = "Invalid line {0} in {1}";
}
