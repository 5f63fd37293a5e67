package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.util.impl.UCFClientSystem;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.impl.UCFConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class takes care of processing incoming connection requests. It cyclically
 * looks for connection requests in a certain directory (command file) and processes it
 */
public class ClientEngine extends Thread {
	private File m_rootWorkingDir;
	private boolean m_shutdown;
	private Map m_processingEntries;
	private int m_sleepTimeout;
	private String m_outDirPath;
	private EngineWatchdog m_watchdog;

	private static final int DEFAULT_COMMAND_FILE_POLL_INTERVAL = 100;
	private static final String IN_DIR_NAME = "in";
	private static final String OUT_DIR_NAME = "out";
	private static final String MSG_SUCCESSFUL_INSTANTIATION = "Instantiated client engine successfully";
	private static final String MSG_DIR_EXISTS = "{0} already exists during client engine instantiation. Deleting contents of this directory";
	private static final String SYSTEM_OUT_ROOT_DIR_PREFIX = "DCTM_UCF_ROOT_DIR=";
	private static final String LOCK_FILE_EXT = ".lck";
	private static final int MAX_LOCK_ACQUIRE_ATTEMPTS = 5;
	private static final int LOCK_POLL_INTERVAL = 10;
	private static FileLock m_lock;
	private static final String SINGLE_INSTANTIATION = "singleInstantiation";
	private static boolean m_isNewClientEngineSupported = false;


	/**
	 * This is main driver and is called by the client when client engine mode is desired.
	 */
	public static void main(String[] args){
		// Without a root directory name there is nothing to poll, so the process exits before any
		// lock or engine is created.
		if(args == null || args.length < 1){
			System.err.println("Root directory name not provided");
			return;
		}
		//check if the engine was intended to run in single instance mode
		m_isNewClientEngineSupported =  (args != null && args.length == 2 && args[1].equalsIgnoreCase(SINGLE_INSTANTIATION));
		File lockFile = null;
		// Single-instantiation mode keeps one lock file per root directory name, so a second
		// engine for the same name exits instead of sharing its working directories.
		if(m_isNewClientEngineSupported) {
			try{
				//make the UCF system dir
				File ucfSysDir = new File(UCFClientSystem.getSystemDir().getAbsolutePath());
				ucfSysDir.mkdirs();
				String lockFileName = ucfSysDir.getAbsolutePath() + File.separatorChar + args[0] + LOCK_FILE_EXT;
				lockFile =  new File(lockFileName);
				//see if an engine with the same root directory is already running
				if(!lockFile.exists())
					lockFile.createNewFile();
				// A null lock means another process still holds it after all retries; this
				// instance must not start.
				m_lock = ClientEngine.getLock(lockFile);
				if(m_lock == null){
					ClientFactory.getLogger().info(ClientEngine.class, "{0}", new String[]{"This client engine instance failed to obtain necessary lock, hence exiting"}, null);
					return;
				}
			}
				catch (IOException e) {
					e.printStackTrace();
				}
		}
		ClientEngine engine = new ClientEngine(args[0]);
		engine.start();
		String output = SYSTEM_OUT_ROOT_DIR_PREFIX + engine.getRootWorkingDirPath() + UCFConstants.LINE_SEPARATOR;
		try {
			// The root path goes to the real standard output before it is redirected, so the
			// launching client can read this line; after the swap, later output goes through
			// StdOutErrOutputStream.
			System.out.write(output.getBytes("UTF-8"));
			PrintStream outputPrintStream = new PrintStream(new StdOutErrOutputStream(StdOutErrOutputStream.TYPE_STD_OUT));
			PrintStream errorPrintStream = new PrintStream(new StdOutErrOutputStream(StdOutErrOutputStream.TYPE_STD_ERR));
			System.setOut(outputPrintStream);
			System.setErr(errorPrintStream);
		} catch (IOException e) {
			e.printStackTrace();
		}

		//wait for the thread to finish
		try {
			// The lock is held for the whole engine lifetime and released only after the polling
			// thread ends, on every exit path below.
			engine.join();
		} catch (InterruptedException e) {
			//some other thread may have interrupted the engine, release the lock
			if(m_isNewClientEngineSupported) {
				try {
					if(m_lock != null && m_lock.isValid()){
						m_lock.release();
						//delete the corresponding lock file if possible
						if(lockFile != null && lockFile.exists()){
							lockFile.delete();
						}
					}
				} catch (IOException e1) {
					ClientFactory.getLogger().warn(ClientEngine.class, "{0}", new String[]{"Client engine failed to release the lock before exiting"}, e1);
				}
			}
			return;
		} catch(Throwable t){
			if(m_isNewClientEngineSupported) {
				try {
					if(m_lock != null && m_lock.isValid()){
						m_lock.release();
						//delete the corresponding lock file if possible
						if(lockFile != null && lockFile.exists())
							lockFile.delete();
					}
				} catch (IOException e1) {
					ClientFactory.getLogger().warn(ClientEngine.class, "{0}", new String[]{"Client engine failed to release the lock before exiting"}, e1);
				}
			}
			// Rethrowing after release keeps the original failure visible to the caller.
			throw t;
		}
		//if control reaches this point then it means that this thread was not interrupted
		if(m_isNewClientEngineSupported) {
			try {
				if(m_lock != null && m_lock.isValid()){
					m_lock.release();
					//delete the corresponding lock file if possible
					if(lockFile != null && lockFile.exists())
						lockFile.delete();
				}
			} catch (IOException e1) {
				ClientFactory.getLogger().warn(ClientEngine.class, "{0}", new String[]{"Client engine failed to release the lock before exiting"}, e1);
			}
		}

		return;
	}

	//can be invoked only when the new engine is supported to work in single instantiation mode
	private synchronized static FileLock getLock(File lockFileLocation) throws FileNotFoundException {
		FileLock fileLock = null;
		FileChannel channel;
		// The channel is never closed here; closing it would release the lock that the returned
		// FileLock represents.
		channel = new RandomAccessFile(lockFileLocation, "rw").getChannel();
		//now we are going to acquire the lock using multiple polling, basically
		//we are trying to check and run before the lock is acquired by some other process
		int count = 0;
		try {
			// Up to 5 tryLock attempts 10 ms apart, so the wait is about 50 ms at most before
			// giving up with null.
			for(;count < MAX_LOCK_ACQUIRE_ATTEMPTS && (fileLock = channel.tryLock()) == null; count++)
				Thread.sleep(LOCK_POLL_INTERVAL);
		}
		catch (IllegalStateException e) {
			ClientFactory.getLogger().warn(ClientEngine.class, "{0}", new String[]{"Lock file is already locked in this thread or virtual machine"}, e);
		}
		catch (IOException e) {
			ClientFactory.getLogger().warn(ClientEngine.class, "{0}", new String[]{"Process could not obtain lock"}, e);
		}
		catch (InterruptedException e) {
			ClientFactory.getLogger().warn(ClientEngine.class, "{0}", new String[]{"Process could not obtain lock"}, e);
		}
		return fileLock;
	}

	/**
	 * Constructor, instantiates the engine. Creates the in and out working directories
	 */

	public ClientEngine(String rootWorkingDirName){
		String validDirName = rootWorkingDirName;
		// In single-instantiation mode the name is used as given, so it has to match the lock file
		// name built in main.
		if(!m_isNewClientEngineSupported)
			validDirName = makeValidFolderName(rootWorkingDirName);
		m_rootWorkingDir = new File(UCFClientSystem.getSystemDir().getAbsolutePath() + File.separatorChar + validDirName);
		if(!m_rootWorkingDir.exists()) {
			m_rootWorkingDir.mkdirs();
		}

		File inDir = new File(m_rootWorkingDir.getAbsolutePath(), IN_DIR_NAME);
		if(inDir.exists()){
			ClientFactory.getLogger().info(this, MSG_DIR_EXISTS, new String[]{inDir.getAbsolutePath()}, null);
			deleteDirContents(inDir);
		}
		else{
			// mkdir is retried until the directory exists; a directory that can never be created
			// keeps this loop spinning.
			while(!inDir.exists()){
				inDir.mkdir();
			}
		}

		File outDir = new File(m_rootWorkingDir.getAbsolutePath(), OUT_DIR_NAME);
		if(outDir.exists()){
			ClientFactory.getLogger().info(this, MSG_DIR_EXISTS, new String[]{outDir.getAbsolutePath()}, null);
			deleteDirContents(outDir);
		}
		else{
			while(!outDir.exists()){
				outDir.mkdir();
			}
		}

		m_outDirPath = outDir.getAbsolutePath();
		m_shutdown = false;

		m_processingEntries = new HashMap(7);
		m_sleepTimeout = DEFAULT_COMMAND_FILE_POLL_INTERVAL;

		ClientFactory.getLogger().debug(this, MSG_SUCCESSFUL_INSTANTIATION, null, null);
	}

	/**
	 * @return the absolute path of the root working directory
	 */
	public String getRootWorkingDirPath(){
		return m_rootWorkingDir.getAbsolutePath();
	}
	/**
	 * This is where we cyclically check whether any connection requests have come, and
	 * process it if any. Also this is where the engine watchdog is started.
	 */
	public void run(){
		//now we are going to start polling
		long timeout;
		if(!m_isNewClientEngineSupported)
			timeout = 60000L;
		else//If the engine is running in singleinstantiation mode, then we do not want to exit on any timeout.
			timeout = Long.MAX_VALUE;
		IClientConfigurationService configSrv;
		try {
			configSrv = ClientFactory.getConfigurationService();
			IConfiguration config = configSrv.getConfiguration("com.seldevia.ucf");
			//log the version of the client
			ClientFactory.getLogger().warn(this, "UCF Client Version {0}", new String[]{configSrv.getUcfVersion().getFormatted()}, null);
			//the configured engine timeout is given in minutes
			String tmpStr = config.getOptionValue("client.engine.timeout");
			if(tmpStr != null && tmpStr.length() != 0)
				timeout = Long.parseLong(tmpStr) * 60000L;

			tmpStr = config.getOptionValue("command.file.poll.interval");
			if(tmpStr != null && tmpStr.length() != 0)
				m_sleepTimeout = Integer.parseInt(tmpStr);
		} catch (ConfigurationException e) {
			ClientFactory.getLogger().error(this, "{0}", new String[]{"Failed to get value from configuration service"}, e);
		}
		// The watchdog is a daemon so it never keeps the JVM alive once the polling thread ends.
		m_watchdog = new EngineWatchdog(this,timeout);
		m_watchdog.setDaemon(true);
		m_watchdog.start();

		File scanDir = new File(m_rootWorkingDir.getAbsolutePath(), IN_DIR_NAME);
		File listFile[];

		String filePath, lockFilePath;
		boolean shouldFinish = true;

		FilenameFilter cmdFinishFileFilter = new FinishCommandFileFilter();

		while(shouldFinish){
			while(!isShutdown()){
				listFile = scanDir.listFiles(cmdFinishFileFilter);
				for(int i = 0; i < listFile.length; i++){
					filePath = listFile[i].getAbsolutePath();//gets path of .finish file

					// Stripping ".finish" gives the path of the matching command file, e.g.
					// "x.cmd.finish" becomes "x.cmd".
					int len = filePath.length() - ".finish".length();
					lockFilePath = filePath.substring(0, len);

					// put returns null only the first time a path is seen, so each command file
					// starts at most one executor until verifyProcessingEntries drops its entry.
					if(m_processingEntries.put(lockFilePath, Boolean.TRUE) == null){//if the entry was not found in the list
						// The .finish marker is deleted before processing so the next scan does
						// not pick it up again.
						if(!listFile[i].delete()){
							//try once again
							try {
								Thread.sleep(m_sleepTimeout);
							} catch (InterruptedException ignore){}
							if(!listFile[i].delete()){
								String msg = ClientFactory.getErrorResourceBundle().getString("UCF_E_DELETE_FILE_FAILED");
								ClientFactory.getLogger().fatal(this,msg,new String[]{filePath},null);
								// If the marker cannot be deleted, the entry stays in the map, so
								// it is not retried until its command file disappears.
								continue;
							}
						}
						//start a new connection executor
						//if the shutdown flag is set we dont want to process the incoming
						//files
						if(!isShutdown()){
							ConnectionExecutor conExec = new ConnectionExecutor(new File(lockFilePath), m_outDirPath, m_watchdog);
							conExec.start();
						}
					}
				}
				verifyProcessingEntries();
				try {
					Thread.sleep(m_sleepTimeout);
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			//now if control has reached here..it means that the shutdown flag has been set
			if(attemptCleanup()){
				shouldFinish = false;
			}
			else{
				//cleanup failed, clear the shutdown flag and resume polling
				setShudownStatus(false);
			}
		}
	}


	/**
	 * This method is called by the engine watchdog to set the shutdown status of the engine
	 * to shutdown. Only if the engine is shutdown will the engine clean up its working directories
	 */
	public synchronized void setShudownStatus(boolean status){
		m_shutdown = status;
	}

	public synchronized boolean isShutdown(){
		return m_shutdown;
	}
	/**
	 * Removes map entries whose command file is gone, letting a later request reuse the same path.
	 */
	private void verifyProcessingEntries(){
		Set filePaths = m_processingEntries.keySet();
		List list = new ArrayList(7);
		String filePath = null;

		Iterator iter = filePaths.iterator();
		while(iter.hasNext()){
			filePath = (String)iter.next();
			File tmpFile = new File(filePath);
			if(!tmpFile.exists())
				list.add(filePath);
		}

		// Removal is done after the scan because removing during key-set iteration would throw
		// ConcurrentModificationException.
		for(int i = 0;i < list.size(); i++){
			m_processingEntries.remove(list.get(i));
		}
	}

	/**
	 * Removes the in, out and root working directories
	 * @return true if the in directory could be removed
	 */
	private boolean attemptCleanup(){
		File inDirectory = new File(m_rootWorkingDir.getAbsolutePath() + File.separatorChar + IN_DIR_NAME);
		// File.delete fails on a non-empty directory, so pending input blocks shutdown.
		if(!inDirectory.delete())
			return false;

		File outDirectory = new File(m_rootWorkingDir.getAbsolutePath() + File.separatorChar + OUT_DIR_NAME);
		deleteDirContents(outDirectory);
		outDirectory.delete();

		boolean status = m_rootWorkingDir.delete();
		if(!status){
			String msg = "Failed remove client engine working directory";
			ClientFactory.getLogger().error(this, "{0}", new String[]{msg}, null);
		}
		return true;
	}

	/**
	 * Characters that are not letters or digits are replaced by their decimal char code, e.g.
	 * "a-b" becomes "a45b".
	 */
	private static String makeValidFolderName(String str){
		StringBuffer buffer = new StringBuffer(100);
		for(int i = 0; i < str.length(); i++){
			if(Character.isLetterOrDigit(str.charAt(i)))
				buffer.append(str.charAt(i));
			else
				buffer.append(Integer.toString(str.charAt(i)));
		}
		return buffer.toString();
	}

	/**
	 * Only direct children are deleted; a non-empty subdirectory stays, and a path that is not a
	 * readable directory gives a null listing and a NullPointerException.
	 */
	private void deleteDirContents(File dir){
		File[] listFile = dir.listFiles();
		for(int i = 0; i < listFile.length; i++)
			listFile[i].delete();
	}

	private static class FinishCommandFileFilter implements FilenameFilter{
		/* (non-Javadoc)
		 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
		 */
		public boolean accept(File dir, String name) {
			if(name.endsWith(".finish"))
				return true;
			else
				return false;
		}
	}
}
