package com.seldevia.ucf.client.install.launcher.impl;

import com.seldevia.ucf.client.install.installer.impl.InstallDescriptor;
import com.seldevia.ucf.client.install.installer.impl.InstallerService;
import com.seldevia.ucf.client.install.installer.impl.JavaDescriptor;
import com.seldevia.ucf.client.install.installer.impl.JavaInfo;
import com.seldevia.ucf.client.install.launcher.ILauncherContext;
import com.seldevia.ucf.client.install.launcher.IUCFRuntime;
import com.seldevia.ucf.client.install.launcher.InvocationException;
import com.seldevia.ucf.client.install.launcher.proxydetect.impl.IProxyDetector;
import com.seldevia.ucf.client.install.launcher.proxydetect.impl.IProxyWrapper;
import com.seldevia.ucf.client.install.launcher.proxydetect.impl.ProxyDetectorFactory;
import com.seldevia.ucf.client.install.process.impl.DefaultProcessOutputHandler;
import com.seldevia.ucf.client.install.process.impl.ProcessOutputHandler;
import com.seldevia.ucf.client.install.process.impl.ProcessStreamReader;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationDescriptor;
import com.seldevia.ucf.common.install.installer.impl.DefaultsDescriptor;
import com.seldevia.ucf.common.install.installer.impl.InstallerDescriptor;
import com.seldevia.ucf.common.install.installer.impl.Utils;
import com.seldevia.ucf.common.install.util.impl.InstallerLoggerUtil;
import com.seldevia.ucf.common.install.util.impl.Logger;
import com.seldevia.ucf.common.install.util.impl.UCFClientInstallSystem;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

/**
 * provides utility methods to invoke, initiate (connect/disconnect) the runtime
 *
 */
class RuntimeInvoker implements IUCFRuntime
{
   /**
    * the launcher context
    */
   private LauncherContext m_context = null;

   /**
    * the parsed (and post processed) command line arguments
    */
   private InstallDescriptor m_installDesc = null;
   
   /**
    * the <code>InstallerService</code> object
    */
   private InstallerService m_installerSrv = null;
   
   /**
    * private to manage individual process
    */
   private Process m_proc;
   
   /**
    * Extension used for the lock file name
    */
   private static final String LOCK_FILE_EXT = ".lck";
   
   /**
    * The Microsoft VM expects the charset name "UTF8". Every other VM gets the standard name
    * "UTF-8".
    */
   private static String UTF_8 = JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT) ? "UTF8" : "UTF-8";
   private static final String SUSPEND_FLAG = "-suspend";

   private static final String CLASSPATH_OPTION         = "-classpath";
   
   private static final long   WAIT_INTERVAL            = 10L;
   private static final int DEFAULT_INVOKER_WAIT_INTERVAL = 10;
   private static final int DEFAULT_MAX_INVOKER_WAIT_TIME = 60000;
   private static final String IN_DIR_NAME              = "in";
   private static final String OUT_DIR_NAME             = "out";
   private static final String SYSTEM_OUT_UID_PREFIX    = "DCTM_UCF_UID=";
   private static final String SYSTEM_OUT_ROOT_DIR_PREFIX    = "DCTM_UCF_ROOT_DIR=";
   private static final String SINGLE_INSTANTIATION     = "singleInstantiation";
   private static final String INVOKER_MAX_WAIT_SECONDS = "invoker.max.wait.seconds";
   private static final String INVOKER_FILE_POLL_INTERVAL = "invoker.file.poll.interval";

   /**
    * Constants to use to cause a printing process output handler to print its input.
    */
	public static final String UCF_PRINT_PROCESS_OUTPUT_PROPERTY_NAME = "ucf.print.process.output";	
	public static final String BOOLEAN_TRUE_AS_STRING = "true";
   
   RuntimeInvoker(ILauncherContext context, InstallDescriptor installDesc, InstallerService installerSrv)
   {
      // The context must be a LauncherContext, or the cast throws ClassCastException.
      m_context = (LauncherContext) context;
      m_installDesc = installDesc;
      m_installerSrv = installerSrv;
   }
   
   /**
    * invokes the runtime; it checks if this is a new process or
    * an existing process is running already.
    * @throws InvocationException thrown if the runtime cannot be invoked
    * @return true if invocation was succesful
    */
   boolean invokeUcfRuntime() throws InvocationException
   {
      // new process mode: a new process per connection
      if (m_context.getLaunchMode() == ILauncherContext.LAUNCH_NEW_PROCESS_MODE)
      {
         return invokeNewProcess();
      }         
      else
      {
         // The engine is shut down before the shared process is invoked, so the restarted engine
         // picks up the updated configuration.
         if (m_installerSrv.isConfigUpdateRequired())
         {
            // configuration update required - shut down the running runtime
            endConnection();
         }          
         
         return invokeSharedProcess();
      }      
   }
   
   /**
    * initiate connection to the client engine via the runtime; it connects
    * to a shared process or a new process
    * @throws InvocationException thrown if connection cannot be established
    */
   public void initConnection() throws InvocationException
   {
      if (m_context.getLaunchMode() == ILauncherContext.LAUNCH_NEW_PROCESS_MODE)
      {
         m_context.setUID(initConnectionForNewProcess());
      }      
      else
      {
         // The file name combines the current time and a random number. It names this connection's
         // command file, its result file and both ".finish" markers, so concurrent launches are
         // unlikely to collide.
         m_context.setFileName(
                           Long.toString(System.currentTimeMillis())
                           + "R"
                           + String.valueOf(Math.abs(new Random().nextLong()))
                        );  
         m_context.setRootDir(initConnectionForSharedProcess());                        
      }
   }   
   
   /**
    * disconnects from the runtime by writing a shutdown command to its
    * command directory
     * @return true if disconnection was succesful
    */
   public boolean endConnection()
   {
      boolean retval = true;
      
      try
      {
         File cmdDir = new File(m_context.getRootDir(), IN_DIR_NAME);
         if ( cmdDir.exists() )
         {
            File cmdFile = new File(cmdDir, m_context.getFileName());                  
            writeShutdownCommand(cmdFile);
            
            Logger.getInstance().warn("runtime invoked but not connected, exiting");
            // Clearing m_proc lets a later invokeNewProcess start a fresh process.
            m_proc= null;
         }
         else
         {
            Logger.getInstance().warn("Runtime already exited");
         }
      }
      catch (IOException e)
      {
         retval = false;
         Logger.getInstance().error("An exception occurred while trying to shut down client runtime", e);
      }
      
      return retval;
   }
   
   
   /**
    * invokes the new process
    * @return true if the new process is running
    * @throws InvocationException if setting up a new process fails
    */
   private boolean invokeNewProcess() throws InvocationException
   {
      boolean retval = false;
      
      try
      {
         // Only one process is started per invoker. If one was already started, this returns false
         // without starting another.
         if (m_proc == null)
         { 
            // build the command array first
            String[] cmdArray = buildCommandForNewProcess();
            
            // log the command array for informational
            // purpose
            StringBuffer buf = new StringBuffer();
            String cookie = m_context.getCookie();
            for (int i = 0; i < cmdArray.length; i++)
            {
               // keep the session cookie out of the log
               if (cookie != null && cookie.length() > 0 && cookie.equals(cmdArray[i]))
               {
                  buf.append(" ****");
               }
               else
               {
                  buf.append(" " + cmdArray[i]);
               }
            }
            
            Logger.getInstance().debug("command line array: " + buf.toString());
            
            m_proc = Runtime.getRuntime().exec(cmdArray);
            
            Logger.getInstance().info("invoked runtime: " + m_proc);
            retval = isProcessRunning(m_proc);
         }
      }
      catch(IOException e)
      {
         throw new InvocationException(e);
      }
      
      return retval; 
   }   
   
   /**
    * invoked the sharing process
    * @return true if the runtime root directory exists
    * @throws InvocationException if setting up a new process fails
    */
   private boolean invokeSharedProcess() throws InvocationException
   {
      boolean retval = false;
      try
      {
         InstallerDescriptor desc = m_installerSrv.getInstallerDescriptor();
         String rootDir = getRootDirectory(m_installDesc.getHome(), m_installDesc.getAppId(), 
                                           m_installDesc.getHost(), desc.getAppVersion());

         String lockFileName = rootDir + LOCK_FILE_EXT;
         
         if (rootDir != null)
         {
            // A new engine is started when the command directory is missing or no process holds
            // the lock.
            if (!(new File(rootDir, IN_DIR_NAME).exists())
                  || !(isClientEngineRunning(lockFileName)) ) 
            {
               initClientEngine();
            }
         }
         else
         {
            initClientEngine();
         }
         
         //verify if the ucf java client engine is now running; return true
         //if it is running; else return false
         retval = m_context.getRootDir() != null &&
                     (new File(m_context.getRootDir()).exists());
      }
      catch(IOException e)
      {
         throw new InvocationException(e);
      }
      
      return retval;
   }
   
   /**
    * Indicates if a UCF client engine is already running for this
    * directory.
    *
    * @param lockFileName the path of the engine's lock file
    * @return true if engine is running; false -- otherwise.
    */
   private synchronized boolean isClientEngineRunning(String lockFileName)
   {
      boolean retVal = false;

      if (!new File(lockFileName).exists())
      {
         return retVal;
      }

      // test whether another process holds the lock (skipped on the Microsoft VM)
      if (!JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT))
      {
         FileLock lock;
         FileOutputStream fs = null;
         try
         {
            // Opening with FileOutputStream truncates the lock file. Only the lock, not the file
            // content, carries the state.
            fs = new FileOutputStream( lockFileName );
            FileChannel fc = fs.getChannel();
            // tryLock() returns null when another process holds an overlapping lock, which is
            // taken to mean a live engine owns this directory. A lock obtained here is released at
            // once, so the probe never keeps the engine from taking it.
            if ( (lock = fc.tryLock()) == null )
            {
               retVal = true;
            }
            else
            {
               if ( lock.isValid() )
               {
                  lock.release();
               }
            }
         }
         catch (IOException e)
         {
            Logger.getInstance().error("Could not determine status of UCF client process:", e);
         }
         finally
         {
            if (fs != null)
            {
               try
               {
                  fs.close();
               }
               catch (IOException e)
               {
                  // ignore
               }
            }
         }
      }
      
      return retVal;
   }

   private String getRootDirectory(String ucfHome, String appId, String host, String version)
   {
      StringBuffer dirPath = new StringBuffer();
      // The layout is home/host/appId/system/version. For example, home "/u", host "h", app "a"
      // and version "1.0" give "/u/h/a/system/1.0". The lock file is the sibling
      // "/u/h/a/system/1.0.lck".
      dirPath.append(ucfHome).append(File.separatorChar)
         .append(host).append(File.separatorChar)
         .append(appId).append(File.separatorChar)
         .append("system").append(File.separatorChar)
         .append(version);
      return dirPath.toString();
   }
   
   private void initClientEngine()
      throws IOException, InvocationException
   {
      // build the command array first
      String[] cmdArray = buildCommandForSharedProcess();
      
      // log the command array for informational
      // purpose
      StringBuffer buf = new StringBuffer();
      for (int i = 0; i < cmdArray.length; i++)
      {
         buf.append(" " + cmdArray[i]);
      }
      
      Logger.getInstance().debug("command line array: " + buf.toString());
      
      m_proc = Runtime.getRuntime().exec(cmdArray);
      
      Logger.getInstance().info("invoked runtime: " + m_proc );
      if (isProcessRunning(m_proc ))
      {
         // Shut down the old runtime only if we started the new one
         String oldRuntimeRootDir = m_installerSrv.getOldRuntimeRootDir();
         if (oldRuntimeRootDir != null)
         {
            String oldRuntimeInDir = oldRuntimeRootDir + File.separatorChar + IN_DIR_NAME;
            if (new File(oldRuntimeInDir).exists())
            {         
               File shutDownCmdFile = new File(oldRuntimeInDir, m_context.getFileName()); 
               writeShutdownCommand(shutDownCmdFile);
               m_installerSrv.setOldRuntimeRootDir(null);                                                                             
            }
         }
      }
      InputStream inStream = m_proc.getInputStream();
      // Polls in 10 ms steps until the engine has output or exits. The loop ends early if
      // isProcessRunning throws because of error-stream output.
      while (isProcessRunning(m_proc ) && inStream.available() == 0) 
      {
         try
         {
            LauncherUtils.doWait(WAIT_INTERVAL);
         }
         catch(InterruptedException e)
         {
            throw new InvocationException(e);
         }
      }
      
      
      BufferedReader in = new BufferedReader(new InputStreamReader(inStream, UTF_8));
      String result = null;
      Logger logger = Logger.getInstance();
      while ( isProcessRunning(m_proc ) && (result = in.readLine()) != null)
      {
         // Lines before the root-dir line are logged as warnings. The root dir reported by the
         // engine is used even when it differs from the expected path; the comparison ignores
         // case.
         int index = result.indexOf(SYSTEM_OUT_ROOT_DIR_PREFIX);
         if (index == -1)
         {
            logger.warn(result);
            continue;
         }
         else
         {
            String rootDir = result.substring(index +
                                                 SYSTEM_OUT_ROOT_DIR_PREFIX.length());
            InstallerDescriptor desc = m_installerSrv.getInstallerDescriptor();
            String expectedRootDir = getRootDirectory(m_installDesc.getHome(), m_installDesc.getAppId(), 
                                           m_installDesc.getHost(), desc.getAppVersion());
            
            if (!rootDir.equalsIgnoreCase(expectedRootDir))
            {
               logger.warn("Expected root dir: " + expectedRootDir 
                           + "but found root dir: " + rootDir);
            }

            logger.debug("root dir: " + rootDir);
            m_context.setRootDir(rootDir);
            break;
         }
      }
       
      // Called only for its side effect: it throws InvocationException if the engine has written
      // anything to its error stream during startup. The boolean result is not needed here.
      isProcessRunning(m_proc);
      // Readers keep draining stdout and stderr after the handshake, so the child is not blocked
      // by full pipes.
      startProcessStreamReaders(m_proc);
   }

   /**
    *  connects to the new process
    *  @return the String representation of the uid to the newly
    *          spawned process
    *  @throws InvocationException thrown if connection fails
    */
   private String initConnectionForNewProcess() throws InvocationException
   {
      String ucfSessionId = null;
      
      try
      {
         if (m_proc != null)
         { 
            // The PrintWriter auto-flushes on println, so "Start" reaches the child at once. When
            // installer logging goes to a file, "Start" is written to that log instead of the
            // child.
            PrintWriter out = new PrintWriter(m_proc.getOutputStream(), true);
            if (InstallerLoggerUtil.getInstance().isLogToFile())
            {
               InstallerLoggerUtil.getInstance().getInstallerLogger().writeLog("Start");
            }
            else
            {
               out.println("Start");
            }
            
            InputStream inStream = m_proc.getInputStream();
            while (isProcessRunning(m_proc ) && inStream.available() == 0) 
            {
               try
               {
                  LauncherUtils.doWait(WAIT_INTERVAL);
               }
               catch(InterruptedException e)
               {
                  throw new InvocationException(e);
               }
            }
            
            
            BufferedReader in = new BufferedReader(new InputStreamReader(inStream, UTF_8));
            String result = null;
            Logger logger = Logger.getInstance();
            while ( isProcessRunning(m_proc ) && (result = in.readLine()) != null)
            {
               // Lines without the uid prefix are logged and skipped until the uid line arrives,
               // the stream ends, or the process exits.
               int index = result.indexOf(SYSTEM_OUT_UID_PREFIX);
               if (index == -1)
               {
                  logger.warn("expecting uid; got: " + result);
                  continue;
               }
               else
               {
                  int startIndex = index + SYSTEM_OUT_UID_PREFIX.length();
                  int endIndex = result.indexOf(';', startIndex);
                  // The uid is taken from just after the prefix up to the next ';' on the same
                  // line, so the engine must end the uid with ';'.
                  ucfSessionId = result.substring(startIndex, endIndex);
                  logger.info("connected, uid: " + ucfSessionId);
                  break;
               }
            }
             
            isProcessRunning(m_proc);
            startProcessStreamReaders();
         }
      }
      catch(IOException e)
      {
         Logger.getInstance().error(null, e);
      }
      
      return ucfSessionId;
   }
   
   /**
    * initiate connection with the client engine via the runtime
    * @return the String representation of the root directory
    * @throws InvocationException if connection attempt fails
    */
   private String initConnectionForSharedProcess() throws InvocationException
   {
      try
      {
         // A false result does not always mean failure: it also covers an engine already running
         // whose root dir was not yet read. The computed default path is used in that case.
         if(!invokeSharedProcess())
         {
            InstallerDescriptor desc = m_installerSrv.getInstallerDescriptor();
            String rootDir = getRootDirectory(m_installDesc.getHome(), m_installDesc.getAppId(), 
                                              m_installDesc.getHost(), desc.getAppVersion());
            m_context.setRootDir(rootDir);                                 
         }
         
         File cmdDir = new File(m_context.getRootDir(), IN_DIR_NAME);
         File cmdFile = new File(cmdDir, m_context.getFileName());
         writeCommand(cmdFile);
         File resultDir = new File(m_context.getRootDir(), OUT_DIR_NAME);
         File finishResultFile = new File(resultDir, m_context.getFileName() + ".finish");
         int count = 0;
         boolean isSecondTry = false;
         // The option is given in seconds and converted to milliseconds here. The poll interval
         // below is already in milliseconds.
         int maxInvokerWaitTime = getMaxInvokerWaitTime() != null ? 
	         			getMaxInvokerWaitTime().intValue() * 1000 :
	         				DEFAULT_MAX_INVOKER_WAIT_TIME;
         int invokerWaitInterval = getInvokerWaitInterval() != null ?
         				getInvokerWaitInterval().intValue() :
         					DEFAULT_INVOKER_WAIT_INTERVAL;
         			
         // Number of polls before giving up. With the defaults that is 60000 ms / 10 ms = 6000
         // polls. With invoker.max.wait.seconds=30 and invoker.file.poll.interval=50 it is 30000 /
         // 50 = 600. The poll interval must be positive for this division.
         int maxRetryCount = maxInvokerWaitTime / invokerWaitInterval;
         
         // The engine writes the result file first and then an empty "<fileName>.finish" marker,
         // so the result is read only once the marker exists. On the first timeout a missing out
         // directory means no engine serves this root, so the engine is started once more and the
         // command rewritten. The second timeout always fails. In total the wait can reach twice
         // the maximum.
         while (!finishResultFile.exists())
         {
            try
            {
               if (count >= maxRetryCount)
               {
                  if (isSecondTry)
                  {
                     throw new InvocationException("UCF_E_INVOCATION_TIMEOUT");
                  }
                  else if (resultDir.exists())
                  {
                     // If outDir exists, assume engine is running, but not processing this command. So throw invocationTimeoutException.
                     throw new InvocationException("UCF_E_INVOCATION_TIMEOUT");
                  }
                  else
                  {
                     Logger.getInstance().warn(resultDir.getAbsolutePath() +
                             " does not exist. Instantiating client engine second time");
                     // The engine may report a different root dir, so the command paths are
                     // rebuilt from the context before the command is rewritten.
                     initClientEngine();
                     cmdDir = new File(m_context.getRootDir(), IN_DIR_NAME);
                     cmdFile = new File(cmdDir, m_context.getFileName());
                     writeCommand(cmdFile);
                     resultDir = new File(m_context.getRootDir(), OUT_DIR_NAME);
                     finishResultFile = new File(resultDir, m_context.getFileName() + ".finish");
                     isSecondTry = true;
                     count = 0;
                  }
               }
               LauncherUtils.doWait(invokerWaitInterval);
               count++;
            }
            catch(InterruptedException e)
            {
               throw new InvocationException(e);
            }
         }
     
         // Deletion is retried once after one poll interval. A second failure is only logged.
         if (!finishResultFile.delete())
         {
            try
            {
               LauncherUtils.doWait(invokerWaitInterval);
            }
            catch(InterruptedException e)
            {
               // ignore this exception
            }
            if (!finishResultFile.delete())
            {
               Logger.getInstance().warn("Could not delete finishResultFile "+ finishResultFile.getName());
            }
            
         }          
          
         retrieveContent(new File(resultDir, m_context.getFileName()), m_context);
      }      
      catch(IOException e)
      { 
          throw new InvocationException(e); 
      }
      
      return m_context.getRootDir();
   }   
   
   private Integer getMaxInvokerWaitTime()
   {
	   String maxInvokerWaitTimeString = m_installerSrv.getInvokerOptionValue(INVOKER_MAX_WAIT_SECONDS);
	   
	   if(maxInvokerWaitTimeString == null)
		   return null;
	   
	   // A non-numeric option value throws NumberFormatException out of
	   // initConnectionForSharedProcess.
	   return Integer.valueOf(maxInvokerWaitTimeString);
   }
   
   private Integer getInvokerWaitInterval()
   {
	   String invokerWaitInterval = 
		   	m_installerSrv.getInvokerOptionValue(INVOKER_FILE_POLL_INTERVAL);
	   
	   if(invokerWaitInterval == null)
	   {
		   return null;
	   }
	   
	   return Integer.valueOf(invokerWaitInterval);
   }
   
   /**
    * Start up the {@link ProcessStreamReader}s for this.m_proc.
    */
   private void startProcessStreamReaders()
   {
      startProcessStreamReaders(this.m_proc);
   }
   
   /**
    * Start up the {@link ProcessStreamReader}s for the given Process.
    * @param process The Process to start ProcessStreamReaders for.
    */
   private static void startProcessStreamReaders(Process process)
   {
      String strPrintProcOutput = System.getProperty(UCF_PRINT_PROCESS_OUTPUT_PROPERTY_NAME);
      
      final ProcessOutputHandler pohOut;
      final ProcessOutputHandler pohErr;
      
      if (shouldPrintProcessOutput(strPrintProcOutput))
      {
         pohOut = new PrintingProcessOutputHandler(process);
         pohErr = new PrintingProcessOutputHandler(process);
      }
      else
      {
         pohOut = new NonPrintingProcessOutputHandler(process);
         // The non-printing handler ignores output, so one instance serves both streams. Printing
         // uses separate instances.
         pohErr = pohOut;
      }
      
      ProcessStreamReader psrOut = new ProcessStreamReader(
                                          process.getInputStream(), pohOut
                                     );
      psrOut.setDaemon(true);
      psrOut.start();
      
      ProcessStreamReader psrErr = new ProcessStreamReader(
                                          process.getErrorStream(), pohErr
                                     );
      psrErr.setDaemon(true);
      psrErr.start();
   }
   
   /**
    * Determines whether the process output should be printed.
    * @param strPrintProcOutput The property value to check.
    * @return <code>true</code> if the process output should be printed, else <code>false</code>.
    * @see #UCF_PRINT_PROCESS_OUTPUT_PROPERTY_NAME
    */
   private static boolean shouldPrintProcessOutput(String strPrintProcOutput)
   {
      // Only "true" counts, in any letter case. A missing property means no printing.
      return strPrintProcOutput != null && strPrintProcOutput.toLowerCase().equals(BOOLEAN_TRUE_AS_STRING);
   }
   
   private void writeShutdownCommand(File cmdFile) throws IOException
   {
      PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(cmdFile), UTF_8));
      
      // command and commandVersion
      out.println("command=shutdown");
      out.println("commandVersion=5.3.0");
        
      out.flush();
      out.close();
      
      // The empty ".finish" marker is created only after the command file is closed, so its
      // existence tells the engine the command is complete.
      File finishCmdFile = new File(cmdFile.getAbsolutePath() + ".finish" );
   
      new FileOutputStream(finishCmdFile).close();
   
   }
   
   private void writeCommand(File cmdFile) throws IOException, InvocationException
   {
      PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(cmdFile), UTF_8));
      
      // command and commandVersion
      out.println("command=getNewUID");
      out.println("commandVersion=5.3.0");
      
      // uid
      if (m_context.getUID() == null)
      {
         // "-1" stands for "no session yet". retrieveContent treats "-1" returned by the engine as
         // a failed connection.
         m_context.setUID("-1");
      }
      
      out.println("uid=" + m_context.getUID()); 
      
      // hostApp
      out.println("hostApplication=" + m_context.getServerHostAppPath());
      
      // connectionType
      out.println("connectionType=" + m_context.getConnectionType());
      
      // cookie
      out.println("cookie=" +  m_context.getCookie());
      
      // headerCount, header%sName and header%sValue
      out.println("headerCount=" + m_context.getHeaderCount());
      
      // Headers are numbered from 1 as header1Name/header1Value, header2Name/header2Value and so
      // on. headerCount above comes from getHeaderCount(), not from this loop, so the two must
      // agree.
      int propCount = 0;
      String propPrefix = null;
      String name = null;
      for (Enumeration headers = m_context.getHeaderNames(); headers.hasMoreElements();)
      {
         name = (String)headers.nextElement();
         propCount++;
         propPrefix = "header" + propCount;
         out.println(propPrefix + "Name" + '=' + name);
         out.println(propPrefix + "Value" + '=' + m_context.getHeaderValue(name));
      }
      
      String libPath = m_installDesc.getJavaDescriptor().getLibraryPath();
      if (m_installerSrv.getInstallerDescriptor().shouldIgnoreProxy())
      {
         Logger.getInstance().warn("Not looking up any proxy information " +
         		"as it's explicitly configured to be ignored");
      }
      else
      {
         IProxyDetector proxyDetector = (new ProxyDetectorFactory(libPath)).getProxyDetector();
         IProxyWrapper proxy = proxyDetector.getProxy(
                                     new URL(m_context.getServerHostAppPath())
                                  );      
         if ( proxy != null )
         {
            try
            {
               URL proxyURL = proxy.getURL();
               out.println("proxyHost=" + proxyURL.getHost());
               // URL.getPort() returns -1 when the proxy URL has no explicit port, and that -1 is
               // written as is.
               out.println("proxyPort=" + proxyURL.getPort());
               String bypassList = proxy.getProxyBypassList();
               if (bypassList != null && bypassList.length() > 0)
               {
                  out.println("proxyBypass=" + proxy.getProxyBypassList());
               }
            }
            catch(InstallException e)
            {
               throw new InvocationException(e);
            }
         }
      }
      
      writeNonPersistentConfigOptions(out);
        
      out.flush();
      out.close();
      
      File finishCmdFile = new File(cmdFile.getAbsolutePath() + ".finish" );
   
      new FileOutputStream(finishCmdFile).close();
   }
   
   /**
    * Iterate over all the configuration descriptors and write all the options that
    * have their persistence property set to false to an out PrintWriter.  The options
    * are written in a format that the java runtime can parse.
    * @param out The writer to send data to.
    */
   private void writeNonPersistentConfigOptions(PrintWriter out)
   {
      DefaultsDescriptor defaultsDesc = m_installerSrv.getRuntimeDescriptor().getDefaultsDescriptor();
      int optionCount = 0;
      ConfigurationDescriptor config = null;
      String optionName = null;
      Enumeration configs = defaultsDesc.getConfigurationDescriptors();
      while (configs.hasMoreElements())
      {
         config = (ConfigurationDescriptor)configs.nextElement();
         Enumeration optionNames = config.getOptionNames();
         while (optionNames.hasMoreElements())
         {
            optionName = (String)optionNames.nextElement();
            if (!config.isOptionPersistent(optionName))
            {
               optionCount++;
               //options are enumerated starting from 1 to optionCount     
               
               out.println("nonPersistentOption" + optionCount + "ConfigName" + '=' + config.getName());
               out.println("nonPersistentOption" + optionCount + "Name" + '=' + optionName);
               
               int valueCount = 0;
               Enumeration values = config.getOptionValues(optionName);
               while (values.hasMoreElements())
               {
                  valueCount++;
                  out.println("nonPersistentOption" + optionCount + "Value" +
                           valueCount + '=' + values.nextElement());
               }
               
               out.println("nonPersistentOption" + optionCount + "ValueCount" + '=' + valueCount);
            }
         }
      }
      // The total is written after all options. For example, two non-persistent options with one
      // value each give nonPersistentOption1ConfigName, nonPersistentOption1Name,
      // nonPersistentOption1Value1 and nonPersistentOption1ValueCount=1. The same set follows for
      // option 2, then nonPersistentOptionCount=2.
      out.println("nonPersistentOptionCount" + '=' + optionCount);
   }
   
    /**
     * reads the output file and extract the uid
     * @param resultFile the <code>File</code> representing the
     *          result file
     * @param context the <code>LauncherContext</code> object
     * @throws InvocationException thrown if either connecting to
     *                             the runtime fails or it returned an
     *                             error message when retrieving UCF client session id
     */
    private void retrieveContent(File resultFile, ILauncherContext context) throws InvocationException
   {
      GetNewUIDResultHandler handler = new GetNewUIDResultHandler();
      
      GetNewUIDResult uidResult = handler.read(resultFile);
      
      if (uidResult.getErrorMessage() != null)
      {
         // An error message from the engine takes priority over any uid, and the engine's stack
         // trace is passed on in the exception.
         throw new InvocationException("UCF_E_INVOCATION_ERROR", new String [] {uidResult.getStackTrace()});
      }
      
      String uid = uidResult.getUID();
      
      try 
      {
         // Null, empty and "-1" all mean the engine could not obtain a session. The result file is
         // deleted in the finally block, whether or not the uid is accepted.
         if (uid == null || uid.length() == 0 || uid.equals("-1"))
         {
            throw new InvocationException("UCF_E_INVOCATION_ERROR", new String [] {"Failed to connect to server - refer ucf client logs for details"});
         }
         else
         {
            context.setUID(uid);
            Logger.getInstance().info("connected, uid: " + context.getUID());
         }
      } 
      finally 
      {
         if (!resultFile.delete())
         {
            Logger.getInstance().warn("Unable to detele command file " + resultFile.getAbsolutePath());
         }
      }
   }

   /**
    * builds the base command for the java runtime
    * @return the String representation of command line argument as a vector
    * @throws InvocationException thrown if parsing the descriptor fails
    */
   private Vector buildBaseCommand() throws InvocationException
   {
      Vector cmdElems = new Vector();

      JavaDescriptor javaDesc = m_installDesc.getJavaDescriptor();

      if (javaDesc == null)
      {
         throw new InvocationException("UCF_E_JAVA_DESC_INVALID");
      }
      // gets the path to the java executable
      File javaExePath = javaDesc.getExecutablePath();

      if (!javaExePath.exists())
      {
         throw new InvocationException("UCF_E_JAVA_EXE_PATH_INVALID",
                                      new String[] { javaExePath.getAbsolutePath()});
      }
      cmdElems.addElement(javaExePath.getAbsolutePath());

      // gets the classpath
      String classpath = javaDesc.getClassPath();

      if (classpath == null || classpath.length() == 0)
      {
         throw new InvocationException("UCF_E_JAVA_DESC_INVALID");
      }

      // On the Microsoft VM the classpath and each -D option are passed in quotes.
      if (JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT))
      {
         // this Java vendor gets the classpath enclosed in quotes
         classpath = Utils.toQuotedString(classpath);
      }
      cmdElems.addElement(CLASSPATH_OPTION);
      cmdElems.addElement(classpath);

      // gets the java options
      String[] options = javaDesc.getOptions();
      for (int i = 0; i < options.length; i++)
      {
          if (options[i].startsWith("-D"))
          {
            if (JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT))
            {
               // this Java vendor gets the options (-D) enclosed in quotes
               options[i] = Utils.toQuotedString(options[i]);
            }
          }
          else if (options[i].startsWith("-Xrunjdwp") && options[i].endsWith("javadebug"))
          {
             // Keeps the low 14 bits of the clock, so the suffix runs from 0 to 3fff in hex. For
             // example, millis ending in 0x12345 give "2345", making the address "javadebug2345".
             // Each launch then gets its own debug address.
             long t = (System.currentTimeMillis() & 0x3FFF);
             String suffix = Long.toHexString(t);
             options[i] += suffix;
             Logger.getInstance().debug("Debug address is javadebug"+suffix);
          }
          cmdElems.addElement(options[i]);
      }
      
      // UCF home, application id and application host name
      StringBuffer optionBuf = new StringBuffer(100);
      optionBuf.append("-D");
      optionBuf.append("ucf.home");
      optionBuf.append('=');
      optionBuf.append(m_installDesc.getHome());
      
      if (JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT))
      {
          // this Java vendor gets the options (-D) enclosed in quotes
          cmdElems.addElement(Utils.toQuotedString(optionBuf.toString()));
      } 
      else
      {
          cmdElems.addElement(optionBuf.toString());
      }  
      
      optionBuf.setLength(0);
      optionBuf.append("-D");
      optionBuf.append("ucf.app");
      optionBuf.append('=');
      optionBuf.append(m_installDesc.getAppId());
      
      if (JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT))
      {
          // this Java vendor gets the options (-D) enclosed in quotes
          cmdElems.addElement(Utils.toQuotedString(optionBuf.toString()));
      }
      else
      {
          cmdElems.addElement(optionBuf.toString());
      }
      
      optionBuf.setLength(0);
      optionBuf.append("-D");
      optionBuf.append("ucf.appHostName");
      optionBuf.append('=');
      optionBuf.append(UCFClientInstallSystem.getAppHostName());
      
      if (JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT))
      {
          // this Java vendor gets the options (-D) enclosed in quotes
          cmdElems.addElement(Utils.toQuotedString(optionBuf.toString()));
      }
      else
      {
          cmdElems.addElement(optionBuf.toString());
      }      
      
       options = m_context.getOptions();
      // Context options follow the ucf.* properties, just before the main class.
      if (options != null && options.length > 0)
      {
         for (int i = 0; i < options.length; i++)
         {
            cmdElems.addElement(options[i]);
         }
      }

      return cmdElems;
   }

   /**
    * builds the command for the launching that is intended to be executed in a new VM
    * @return the String representation of command line argument - new process launch
    * @throws InvocationException thrown if parsing the descriptor fails
    */
   private String[] buildCommandForNewProcess() throws InvocationException
   {
      // build the base command line
      Vector cmdElems = buildBaseCommand();

      // get the client session class
      cmdElems.addElement("com.seldevia.ucf.client.transport.impl.ClientSession");

      // now add additional elements specific to launching a new process
      if (!m_context.isSuspend())
      {
         // set UID unless it is suspended
         cmdElems.addElement(m_context.getUID());      
      }
      
      cmdElems.addElement(m_context.getServerHostAppPath());
      cmdElems.addElement(m_context.getConnectionType());
      cmdElems.addElement(m_context.getCookie());

      if (m_context.isSuspend()) {
         cmdElems.addElement(SUSPEND_FLAG);
      }      
      
      String[] cmdArray = new String[cmdElems.size()];
      cmdElems.copyInto(cmdArray);
      
      return cmdArray; 
   }
   
   /**
    * builds the command for the launching that is intended to be executed in a shared VM
    * @return the String representation of command line argument - 1 VM shared process
    * @throws InvocationException thrown if parsing the descriptor fails
    */
   private String[] buildCommandForSharedProcess() throws InvocationException
   {
      // build the base command line
      Vector cmdElems = buildBaseCommand();
      
      // add ClientEngine class
      cmdElems.addElement("com.seldevia.ucf.client.transport.impl.ClientEngine");
      
      // application version and single instantiation flag
      cmdElems.addElement(m_installerSrv.getInstallerDescriptor().getAppVersion());      
      // Passed after the application version as the engine's last argument.
      cmdElems.addElement(SINGLE_INSTANTIATION);
      
      String[] cmdArray = new String[cmdElems.size()];
      cmdElems.copyInto(cmdArray);
      
      return cmdArray; 
   }

   /**
    * Reports whether the process has not yet exited, since exitValue() throws
    * IllegalThreadStateException while it runs. Any bytes waiting on the error stream count as a
    * fatal startup error, whether or not the process is alive. In that case the process is
    * destroyed and InvocationException carries the text. A null process returns false without that
    * check.
    */
   private boolean isProcessRunning(Process process)  throws InvocationException
   {
      boolean isRunning = false;
      
      try
      {
         if (process == null)
         {
            return false;
         }
         else
         {
            process.exitValue();  
         } 
      }
      catch (IllegalThreadStateException e)
      {
         isRunning = true;
      }
      
      // check if there is any error
      InputStream is = process.getErrorStream();
      
      try
      {
         if (is.available() > 0)
         {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (is.available() > 0)
            {
               out.write(is.read());
            }
            // The error bytes already available are read one at a time and decoded as UTF-8 to
            // form the exception message.
            String msg = out.toString(UTF_8);
            
            process.destroy();
            process = null;
            throw new InvocationException("UCF_E_INVOCATION_ERROR", new String [] {msg});
         }
      }
      catch (IOException e)
      {
         Logger.getInstance().error("failed reading error stream:", e);
      }
      
     return isRunning;
   }

   /**
    * A {@link DefaultProcessOutputHandler} that ignores output.
    */
   static class NonPrintingProcessOutputHandler extends BaseProcessOutputHandler
   {
      public NonPrintingProcessOutputHandler(Process process)
      {
         super(process);
      }
      
      public NonPrintingProcessOutputHandler(Process process, String strProcessId)
      {
         super(process, strProcessId);
      }
      
      public void handleOutput(String line) { /* ignore */ }
   }
   
   /**
    * A {@link DefaultProcessOutputHandler} that prints output to the logger.
    */
   static class PrintingProcessOutputHandler extends BaseProcessOutputHandler
   {
      public PrintingProcessOutputHandler(Process process)
      {
         super(process);
         // Runs after super() because the prefix is built from m_strProcessId, which the base
         // constructor sets.
         init();
      }
      
      public PrintingProcessOutputHandler(Process process, String strProcessId)
      {
         super(process, strProcessId);
         init();
      }
      
      public void handleOutput(String line)
      {
         Logger.getInstance().info(m_strOutPrefix + line);
      }
      
      private void init()
      {
         m_strOutPrefix = "[" + m_strProcessId + "]: ";
      }
      
      private String m_strOutPrefix;
   }
   
   /**
    * A {@link DefaultProcessOutputHandler} which handles errors for a given process.
    */
   static class BaseProcessOutputHandler extends DefaultProcessOutputHandler
   {
      public BaseProcessOutputHandler(Process process)
      {
         // Without an explicit id, Process.toString() identifies the process in log lines.
         this(process, process.toString());
      }
      
      public BaseProcessOutputHandler(Process process, String strProcessId)
      {
         m_process = process; m_strProcessId = strProcessId;
      }
      
      /**
       * Stream errors after the process has exited are expected and are not logged.
       */
      public void handleException(Throwable throwable)
      {
         // we only log the exception if the process is still running..
         if (isProcessRunning())
         {
            Logger.getInstance().error("IO Error in process "+m_strProcessId, throwable);
         }
         // otherwise, we just ignore the exception and don't log anything
      }
      
      private boolean isProcessRunning()
      {
          boolean retval;
          try
          {
              m_process.exitValue(); 
              retval = false;
          } 
          catch (IllegalThreadStateException itse)
          {
              retval = true;
          }
          
          return retval;
      }
      
      protected Process m_process;
      protected String m_strProcessId;
   }
}
