package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.util.impl.UCFUtils;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A thread that parses and executes one command file and writes
 * its result to the output path.
 */
public class ConnectionExecutor extends Thread
{
   /**
    * Constructor for <code>ConnectionExecutor</code>.
    * Constructs and initializes a <code>ConnectionExecutor</code> instance.
    * 
    * @param command A <code>File</code> representing the command file
    * @param outPath A <code>String</code> representing the output path
    * @param watchdog An <code>EngineWatchdog</code> instance the executor
    * registers with while running; may be null.
    */
   public ConnectionExecutor(File command, String outPath,
         EngineWatchdog watchdog)
   {
      m_commandFile = command;
      m_outPath = outPath;
      m_watchdog = watchdog;
   }

   /**
    * Registers with the watchdog, if any, and runs the command.
    */
   @Override
   public void run()
   {
      // register with the watchdog only if there is a watchdog object
      if (m_watchdog != null)
      {
         m_watchdog.register(this);
      }

      // The result file takes the command file's name inside the output directory; the finish
      // marker is that path plus ".finish".
      File outFile = new File(m_outPath, m_commandFile.getName());
      boolean shouldWriteFinishResultFile = false;
      try
      {
         CommandParser parser = new CommandParser(m_commandFile);
         CommandExecutor executor = new CommandExecutor(parser, outFile);
         // write out the finish result file only if command is not getNewUID
         shouldWriteFinishResultFile = !parser.getValue("command").equals(
               "getNewUID");
         if (parser.getValue("command").equals("shutdown"))
         {
            // Shutdown writes its finish marker right away and clears the flag so the marker is
            // not written a second time below.
            ConnectionExecutor.writeFinishResultFile(outFile);
            shouldWriteFinishResultFile = false;
            // Dereferences the watchdog without a null check, so a shutdown command run without a
            // watchdog ends in the catch block.
            m_watchdog.getEngineHandle().setShudownStatus(true);
         }
         else
         {
            executor.executeCommand();
         }
      }
      catch (Throwable t)
      {
         // Any failure, even for getNewUID, gets a finish marker so a waiting reader sees the
         // error result.
         shouldWriteFinishResultFile = true;
         ClientFactory.getLogger().error(this,
                                         "{0}",
                                         new String[]{t.getMessage()},
                                         t);
         try
         {
            // The error result keeps the commandResult/attr/value layout of a normal result,
            // carrying the exception text and its stack trace.
            XMLWriter writer = new XMLWriter(outFile, false);
            writer.setIndenting(false);
            writer.startDocument();
            writer.writeDCTMProcessingInstruction(UCFConstants.VERSION_5_3_0,
                                                  UCFConstants.VERSION_5_3_0);
            writer.writeStartElement("commandResult");
            writer.writeStartElement("attr", "name", "errorMessage");
            writer.writeStartAndEndElement("value", t.toString());
            writer.writeEndElement("attr");

            writer.writeStartElement("attr", "name", "stackTrace");
            writer.writeStartAndEndElement("value", UCFUtils.getStackTraceAsString(t));
            writer.writeEndElement("attr");
            writer.writeEndElement("commandResult");
            writer.endDocument();
            writer.close();
         }
         catch (UCFException e)
         {
            ClientFactory.getLogger().error(this,
                                            "{0}",
                                            new String[]{t.getMessage()}, e);
         }
      }
      finally
      {
         // unregister from the watchdog only if there is a watchdog object
         if (m_watchdog != null)
         {
            m_watchdog.unregister(this);
         }
      }
      // The marker is written after unregistering and after the result file is complete, so its
      // presence signals that the result can be read.
      if (shouldWriteFinishResultFile)
      {
         ConnectionExecutor.writeFinishResultFile(outFile);
      }
   }

   /**
    * Creates or truncates an empty marker file; a failure is only logged.
    */
   static void writeFinishResultFile(File resultFile)
   {
      File finishResultFile = new File(resultFile.getAbsolutePath() + ".finish");
      try
      {
         new FileOutputStream(finishResultFile).close();
      }
      catch (IOException e)
      {
         ClientFactory.getLogger().error(ConnectionExecutor.class,
                                         "{0}",
                                         new String[]{e.getMessage()}, e);
      }
   }

   private File m_commandFile;

   private String m_outPath;

   private EngineWatchdog m_watchdog;
}
