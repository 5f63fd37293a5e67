package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.client.install.launcher.InvocationException;
import com.seldevia.ucf.client.install.process.impl.ProcessDescriptor;
import com.seldevia.ucf.client.install.process.impl.ProcessExec;
import com.seldevia.ucf.client.install.process.impl.ProcessOutputHandler;
import com.seldevia.ucf.client.install.process.impl.ProcessResultHandler;

/**
 * Helper class to execute a command.
 */
public class CommandExecutor implements ProcessResultHandler
{
   /**
    * This method executes the given command. If execution fails
    * then an exception is thrown.
    * 
    * @param command
    *           the command to be executed
    * @param args
    *           the params for the command
    * @param timeout
    *           the time to wait for the process to end
    * @param directory
    *           the directory where the command should be executed
    * @throws InvocationException
    *            if process execution fails.
    */
   public synchronized void execute(String command, String[] args, long timeout, String directory)
         throws InvocationException
   {
      m_outputBuffer = new StringBuffer();
      m_errorBuffer = new StringBuffer();
      m_errorCode = 0;
      m_throwable = null;

      m_command = command;
      m_args = args;

      ProcessDescriptor processDescriptor = new ProcessDescriptor(command, args, directory, timeout);
      processDescriptor.setOutputStreamHandler(new StdOutHandler());
      processDescriptor.setErrorStreamHandler(new ErrorHandler());
      processDescriptor.setProcessResultHandler(this);
      
      ProcessExec pExec = new ProcessExec(processDescriptor);
      pExec.exec();

      // Code 1 means the process could not be created, 2 a non-zero exit or an output stream
      // failure; both throw with the recorded cause.
      if (m_errorCode != 0)
         throw new InvocationException("UCF_E_PROCESS_INVOCATION_ERROR",
               new String[] {processDescriptor.toString()}, m_throwable);
   }
   
   /**
    * Returns the process output as a string.
    * 
    * @return process output 
    */
   public String getOutputBuffer()
   {
      return m_outputBuffer.toString();
   }
   
   /**
    * Returns the process error output as a string.
    * 
    * @return process error output
    */
   public String getErrorBuffer()
   {
      return m_errorBuffer.toString();
   }
   
   public synchronized void processEnded(int exitCode)
   {
      if (exitCode != 0)
      {
         // The error text is taken when the process ends, so it holds whatever stderr has been
         // collected so far.
         m_errorCode = 2;
         m_throwable = new RuntimeException(new StringBuffer().append(fullCommand())
                                                              .append(" returned failure (")
                                                              .append(exitCode).append("); error: ")
                                                              .append(getErrorBuffer()).toString());               
      }
   }

   public synchronized void processCreationException(Throwable throwable)
   {
      m_errorCode = 1;
      m_throwable = throwable;
   }
   
   /**
    * Quotes the command and each argument, e.g. 'cmd' 'a' 'b'.
    */
   private String fullCommand()
   {
      if(m_args == null)
         return new StringBuffer().append("'").append(m_command).append("'").toString();
      else
      {
         StringBuffer cmd = new StringBuffer(new StringBuffer().append("'").append(m_command).append("'").toString());
         if(m_args != null)
         {
            for(int i = 0; i < m_args.length; i++)
               cmd.append(new StringBuffer().append(" '").append(m_args[i]).append("'").toString());
         }
         return cmd.toString(); 
      }
   }

   private class StdOutHandler implements ProcessOutputHandler
   {
      public synchronized void handleOutput(String line)
      {
         // Lines are appended without separators, so the buffer holds the output joined on one
         // line.
         m_outputBuffer.append(line);
      }

      /**
       * A stdout read failure fails the command; a stderr failure only adds its message to the
       * error text.
       */
      public synchronized void handleException(Throwable throwable)
      {
         m_errorCode = 2;
         m_throwable = throwable;
      }
   }

   private class ErrorHandler implements ProcessOutputHandler
   {
      public synchronized void handleOutput(String line)
      {
         m_errorBuffer.append(line);
      }
      
      public synchronized void handleException(Throwable throwable)
      {
         m_errorBuffer.append(throwable.getMessage());
      }

   }
   
   private StringBuffer m_outputBuffer;
   private StringBuffer m_errorBuffer;
   private String m_command;
   private String[] m_args;

   private int m_errorCode = 0;
   private Throwable m_throwable = null;
}
