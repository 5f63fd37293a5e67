/*
 * Launches a client runtime JVM and connects to it, in one of two modes chosen by the context's
 * launch mode. In mode 1 a dedicated process gets its session arguments on the command line; the
 * invoker then writes "Start" to its stdin and reads a UID back from its stdout. In any other mode
 * a shared engine is reused if its lock file is held. Otherwise it is started and must print its
 * root directory, and the invoker then exchanges a command file and a reply file, each followed by
 * an empty ".finish" marker, through that directory's "in" and "out" folders. State passes between
 * calls through m_proc and the LauncherContext's file name, root dir and UID, so in mode 1
 * invokeUcfRuntime must come before initConnection. After each handshake, background readers take
 * over the process's stdout and stderr.
 */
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

class RuntimeInvoker implements IUCFRuntime {
    /**
     * The context is cast to LauncherContext because its setters (setUID, setRootDir, setFileName)
     * are needed, so any other ILauncherContext implementation fails here with ClassCastException.
     */
    RuntimeInvoker(ILauncherContext context, InstallDescriptor installDesc, InstallerService installerSrv) {
        this.m_context = (LauncherContext) context;
        this.m_installDesc = installDesc;
        this.m_installerSrv = installerSrv;
    }

    /**
     * Mode 1 starts a per-session process and any other mode uses the shared engine. The result
     * tells whether the started or found runtime looks alive, not whether a connection exists yet.
     */
    boolean invokeUcfRuntime() throws InvocationException {
        if (this.m_context.getLaunchMode() == 1) {
            return invokeNewProcess();
        }
        return invokeSharedProcess();
    }

    /**
     * Fills the context with what later calls rely on: the UID in mode 1, or the file name and
     * root dir in shared mode. The file name is set before initConnectionForSharedProcess because
     * the command, reply and marker files are all named after it.
     */
    public void initConnection() throws InvocationException {
        if (this.m_context.getLaunchMode() == 1) {
            this.m_context.setUID(initConnectionForNewProcess());
        } else {
            // Timestamp, "R" and a random number make clashes between connections using the same
            // "in" and "out" folders unlikely.
            this.m_context.setFileName(Long.toString(System.currentTimeMillis()) + "R" + String.valueOf(Math.abs(new Random().nextLong())));
            this.m_context.setRootDir(initConnectionForSharedProcess());
        }
    }

    /**
     * Asks the runtime to stop by writing a shutdown command under the context's root dir. A
     * missing "in" folder is taken as an engine that has already exited and still returns true.
     * Only an IOException while writing returns false. Clearing m_proc lets a later
     * invokeNewProcess start a fresh process.
     */
    public boolean endConnection() {
        boolean retval = true;
        try {
            File cmdDir = new File(this.m_context.getRootDir(), "in");
            if (cmdDir.exists()) {
                File cmdFile = new File(cmdDir, this.m_context.getFileName());
                writeShutdownCommand(cmdFile);
                Logger.getInstance().warn("runtime invoked but not connected, exiting");
                this.m_proc = null;
            } else {
                Logger.getInstance().warn("Runtime already exited");
            }
        } catch (IOException e) {
            retval = false;
            Logger.getInstance().error("An exception occurred while trying to shut down client runtime", e);
        }

        return retval;
    }

    /**
     * Starts a process only when none is held, so a second call without endConnection returns
     * false and spawns nothing. The command is logged with the cookie masked before exec.
     */
    private boolean invokeNewProcess()
            throws InvocationException {
        boolean retval = false;
        try {
            if (this.m_proc == null) {
                String[] cmdArray = buildCommandForNewProcess();
                StringBuffer buf = new StringBuffer();
                for (int i = 0; i < cmdArray.length; i++) {
                    // the session cookie is kept out of the log
                    String logElem = (cmdArray[i] != null && cmdArray[i].equals(this.m_context.getCookie())) ? "********" : cmdArray[i];
                    buf.append(new StringBuffer().append(" ").append(logElem).toString());
                }
                Logger.getInstance().debug(new StringBuffer().append("command line array: ").append(buf.toString()).toString());
                this.m_proc = Runtime.getRuntime().exec(cmdArray);

                Logger.getInstance().info(new StringBuffer().append("invoked runtime: ").append(this.m_proc).toString());
                // isProcessRunning also throws if the new process has already written to stderr,
                // so early error output surfaces as an InvocationException rather than as false.
                retval = isProcessRunning(this.m_proc);
            }
        } catch (IOException e) {
            throw new InvocationException(e);
        }
        return retval;
    }

    /**
     * Reuses an engine whose root dir has an "in" folder and whose lock file is held; otherwise
     * initClientEngine starts one and stores the root dir it reports. The result is true only when
     * the context's root dir is set and exists, so on reuse it depends on a root dir stored by an
     * earlier call.
     */
    private boolean invokeSharedProcess()
            throws InvocationException {
        try {
            InstallerDescriptor desc = this.m_installerSrv.getInstallerDescriptor();
            String rootDir = getRootDirectory(
                    this.m_installDesc.getHome(),
                    this.m_installDesc.getAppId(),
                    this.m_installDesc.getHost(),
                    desc.getAppVersion());

            // The lock file sits beside the root dir, e.g. root ".../system/2.0" gives
            // ".../system/2.0.lck".
            String lockFileName = new StringBuffer().append(rootDir).append(".lck").toString();

            // A running engine needs no action here; only the else branch starts one.
            if ((rootDir != null) &&
                    (new File(rootDir, "in").exists()) &&
                    (isClientEngineRunning(lockFileName))) {
            } else {
                initClientEngine();
            }

            boolean retval = (this.m_context.getRootDir() != null) &&
                    (new File(this.m_context.getRootDir()).exists());
            return retval;
        } catch (IOException e) {
            throw new InvocationException(e);
        }
    }

    // The running client engine holds a lock on the lock file, so a failed tryLock means it is alive.
    private synchronized boolean isClientEngineRunning(String lockFileName) {
        boolean retVal = false;
        FileOutputStream fs = null;

        if (!new File(lockFileName).exists()) {
            return false;
        }

        if (JavaInfo.isJavaVendor(5)) {
            return retVal;
        }

        try {
            fs = new FileOutputStream(lockFileName);
            FileChannel fc = fs.getChannel();
            FileLock lock;
            if ((lock = fc.tryLock()) == null) {
                retVal = true;
            } else if (lock.isValid()) {
                lock.release();
            }
        } catch (IOException e) {
            Logger.getInstance().error("Could not determine status of UCF client process:", e);
        } finally {
            // Closing the stream also closes its channel, which releases any lock still held by
            // this probe; close errors are ignored because the answer is already known.
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                }
            }
        }
        return retVal;
    }

    /**
     * Example: home "/u/ucf", host "srv", app "shared" and version "2.0" give
     * "/u/ucf/srv/shared/system/2.0" where the separator is '/'. The same path is used for the
     * reuse check, for comparison with what the engine reports, and as the fallback root dir. A
     * null part is appended as "null".
     */
    private String getRootDirectory(String ucfHome, String appId, String host, String version) {
        StringBuffer dirPath = new StringBuffer();
        dirPath.append(ucfHome);
        dirPath.append(File.separatorChar);
        dirPath.append(host);
        dirPath.append(File.separatorChar);
        dirPath.append(appId);
        dirPath.append(File.separatorChar);
        dirPath.append("system");
        dirPath.append(File.separatorChar);
        dirPath.append(version);
        return dirPath.toString();
    }

    /**
     * Starts the shared engine and waits until it reports its root dir on stdout. Precondition:
     * the context's file name is already set, because the shutdown command for an older runtime is
     * named after it. That older runtime is told to shut down only once the new process is
     * confirmed running. Its record is then cleared so the shutdown is sent once.
     */
    private void initClientEngine()
            throws IOException, InvocationException {
        String[] cmdArray = buildCommandForSharedProcess();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < cmdArray.length; i++) {
            // The shared command line carries no cookie argument of its own, so it is logged
            // unmasked.
            buf.append(new StringBuffer().append(" ").append(cmdArray[i]).toString());
        }
        Logger.getInstance().debug(new StringBuffer().append("command line array: ").append(buf.toString()).toString());
        this.m_proc = Runtime.getRuntime().exec(cmdArray);
        Logger.getInstance().info(new StringBuffer().append("invoked runtime: ").append(this.m_proc).toString());

        if (isProcessRunning(this.m_proc)) {
            String oldRuntimeRootDir = this.m_installerSrv.getOldRuntimeRootDir();
            if (oldRuntimeRootDir != null) {
                String oldRuntimeInDir = new StringBuffer().append(oldRuntimeRootDir).append(File.separatorChar).append("in").toString();
                if (new File(oldRuntimeInDir).exists()) {
                    File shutDownCmdFile = new File(oldRuntimeInDir, this.m_context.getFileName());
                    writeShutdownCommand(shutDownCmdFile);

                    this.m_installerSrv.setOldRuntimeRootDir(null);
                }
            }
        }

        // Polls every 10 ms until stdout has bytes or the process ends, so readLine below does not
        // block on a process that died silently. Each poll also checks stderr and throws if the
        // engine wrote anything there.
        InputStream inStream = this.m_proc.getInputStream();
        while (isProcessRunning(this.m_proc)) {
            if (inStream.available() != 0) {
                break;
            }
            try {
                LauncherUtils.doWait(10L);
            } catch (InterruptedException e) {
                throw new InvocationException(e);
            }
        }
        BufferedReader in = new BufferedReader(
                new InputStreamReader(inStream, UTF_8));

        String result = null;
        Logger logger = Logger.getInstance();
        // Lines before the root-dir line are logged as warnings, and the first matching line ends
        // the loop. If the process exits or the stream ends first, the context keeps whatever root
        // dir it already had.
        while ((isProcessRunning(this.m_proc)) &&
                ((result = in.readLine()) != null)) {
            int index = result.indexOf("DCTM_UCF_ROOT_DIR=");
            if (index == -1) {
                logger.warn(result);
            } else {
                // Everything after the prefix is the path, e.g. a line ending in
                // "=/u/ucf/srv/shared/system/2.0" yields "/u/ucf/srv/shared/system/2.0".
                String rootDir = result.substring(index + "DCTM_UCF_ROOT_DIR=".length());

                InstallerDescriptor desc = this.m_installerSrv.getInstallerDescriptor();
                String expectedRootDir = getRootDirectory(
                        this.m_installDesc.getHome(),
                        this.m_installDesc.getAppId(),
                        this.m_installDesc.getHost(),
                        desc.getAppVersion());

                // The comparison ignores case, and a mismatch is only logged: the engine's
                // reported dir is still the one stored.
                if (!rootDir.equalsIgnoreCase(expectedRootDir)) {
                    logger.warn(new StringBuffer().append("Expected root dir: ").append(expectedRootDir).append("but found root dir: ").append(rootDir).toString());
                }

                logger.debug(new StringBuffer().append("root dir: ").append(rootDir).toString());
                this.m_context.setRootDir(rootDir);
                break;
            }
        }

        // A last stderr check, so errors written during the handshake become an
        // InvocationException.
        isProcessRunning(this.m_proc);

        // Readers drain both pipes from here on, so the engine is not stalled by full output
        // buffers once this method stops reading.
        startProcessStreamReaders(this.m_proc);
    }

    /**
     * Handshake with a dedicated process: "Start" is sent on an auto-flushing writer, then stdout
     * is scanned for the UID line. The UID is the text between the prefix and the next ';', e.g.
     * "...UID=abc123;x" gives "abc123". The result is null when no process is held or no UID line
     * arrives before exit or end of stream. An IOException is logged and also yields null.
     */
    private String initConnectionForNewProcess()
            throws InvocationException {
        String ucfSessionId = null;
        try {
            if (this.m_proc != null) {
                PrintWriter out = new PrintWriter(this.m_proc.getOutputStream(), true);

                out.println("Start");

                InputStream inStream = this.m_proc.getInputStream();
                while (isProcessRunning(this.m_proc)) {
                    if (inStream.available() != 0) {
                        break;
                    }
                    try {
                        LauncherUtils.doWait(10L);
                    } catch (InterruptedException e) {
                        throw new InvocationException(e);
                    }
                }
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(inStream, UTF_8));
                String result = null;
                Logger logger = Logger.getInstance();
                while ((isProcessRunning(this.m_proc)) &&
                        ((result = in.readLine()) != null)) {
                    int index = result.indexOf("DCTM_UCF_UID=");
                    if (index == -1) {
                        logger.warn(new StringBuffer().append("expecting uid; got: ").append(result).toString());
                    } else {
                        int startIndex = index + "DCTM_UCF_UID=".length();
                        int endIndex = result.indexOf(';', startIndex);
                        ucfSessionId = result.substring(startIndex, endIndex);
                        logger.info(new StringBuffer().append("connected, uid: ").append(ucfSessionId).toString());
                        break;
                    }
                }
                isProcessRunning(this.m_proc);

                // Same reason as in initClientEngine: the readers keep the child's output pipes
                // drained after the UID is read.
                startProcessStreamReaders();
            }
        } catch (IOException e) {
            Logger.getInstance().error(null, e);
        }
        return ucfSessionId;
    }

    /**
     * Ensures the engine is up and falls back to the computed root dir if invokeSharedProcess
     * reports false. It then writes a getNewUID command and polls for out/<name>.finish. After
     * maxRetryCount polls it throws a timeout if this is the second attempt or if "out" exists.
     * Otherwise it restarts the engine once, rewrites the command and starts counting again. On
     * success the reply is read into the context and the root dir is returned.
     */
    private String initConnectionForSharedProcess()
            throws InvocationException {
        try {
            if (!invokeSharedProcess()) {
                InstallerDescriptor desc = this.m_installerSrv.getInstallerDescriptor();
                String rootDir = getRootDirectory(
                        this.m_installDesc.getHome(),
                        this.m_installDesc.getAppId(),
                        this.m_installDesc.getHost(),
                        desc.getAppVersion());

                this.m_context.setRootDir(rootDir);
            }

            File cmdDir = new File(this.m_context.getRootDir(), "in");
            File cmdFile = new File(cmdDir, this.m_context.getFileName());
            writeCommand(cmdFile);

            File resultDir = new File(this.m_context.getRootDir(), "out");
            File finishResultFile = new File(resultDir,
                    new StringBuffer().append(
                            this.m_context.getFileName()).append(".finish").toString());

            int count = 0;
            boolean isSecondTry = false;

            // Example: a max wait of "30" seconds and a poll interval of "50" ms give 30000 / 50 =
            // 600 polls. The defaults give 60000 / 10 = 6000 polls of 10 ms each. A non-numeric
            // option value throws NumberFormatException from Integer.valueOf.
            int maxInvokerWaitTime = getMaxInvokerWaitTime() != null ? getMaxInvokerWaitTime().intValue() * 1000 : 60000;
            int invokerWaitInterval = getInvokerWaitInterval() != null ? getInvokerWaitInterval().intValue() : 10;

            int maxRetryCount = maxInvokerWaitTime / invokerWaitInterval;

            while (!(finishResultFile.exists())) {
                try {
                    if (count >= maxRetryCount) {
                        if (isSecondTry) {
                            throw new InvocationException("UCF_E_INVOCATION_TIMEOUT");
                        }

                        // Only a missing "out" folder triggers the single restart; an existing one
                        // is taken as a real timeout.
                        if (resultDir.exists()) {
                            throw new InvocationException("UCF_E_INVOCATION_TIMEOUT");
                        }

                        Logger.getInstance().warn(new StringBuffer().append(resultDir.getAbsolutePath()).append(" does not exist. Instantiating client engine second time").toString());
                        // initClientEngine can store a new root dir in the context, so the command
                        // and result paths are rebuilt from it before waiting again.
                        initClientEngine();
                        cmdDir = new File(this.m_context.getRootDir(), "in");
                        cmdFile = new File(cmdDir, this.m_context.getFileName());
                        writeCommand(cmdFile);

                        resultDir = new File(this.m_context.getRootDir(), "out");
                        finishResultFile = new File(resultDir,
                                new StringBuffer().append(
                                        this.m_context.getFileName()).append(".finish").toString());

                        isSecondTry = true;
                        count = 0;
                    }

                    // Elapsed time is roughly count times the interval, which is what
                    // maxRetryCount was derived from.
                    LauncherUtils.doWait(invokerWaitInterval);
                    ++count;
                } catch (InterruptedException e) {
                    throw new InvocationException(e);
                }
            }

            // The marker is removed so the next exchange under this name does not see a stale one.
            // A failed delete is retried once after one interval and then only logged.
            if (!(finishResultFile.delete())) {
                try {
                    LauncherUtils.doWait(invokerWaitInterval);
                } catch (InterruptedException e) {
                }
                if (!(finishResultFile.delete())) {
                    Logger.getInstance().warn(new StringBuffer().append("Could not delete finishResultFile ").append(finishResultFile.getName()).toString());
                }
            }
            // The reply sits beside the marker as out/<name>, without the ".finish" suffix.
            retrieveContent(new File(resultDir, this.m_context.getFileName()), this.m_context);
        } catch (IOException e) {
            throw new InvocationException(e);
        }

        return this.m_context.getRootDir();
    }

    /**
     * The option is in seconds and the caller multiplies it by 1000. A null result means the
     * option is not configured, so the 60000 ms default applies.
     */
    private Integer getMaxInvokerWaitTime() {
        String maxInvokerWaitTimeString = this.m_installerSrv.getInvokerOptionValue("invoker.max.wait.seconds");

        if (maxInvokerWaitTimeString == null) {
            return null;
        }

        return Integer.valueOf(maxInvokerWaitTimeString);
    }

    /**
     * The option is in milliseconds; a null result makes the caller use 10 ms.
     */
    private Integer getInvokerWaitInterval() {
        String invokerWaitInterval = this.m_installerSrv.getInvokerOptionValue("invoker.file.poll.interval");

        if (invokerWaitInterval == null) {
            return null;
        }

        return Integer.valueOf(invokerWaitInterval);
    }

    private void startProcessStreamReaders() {
        startProcessStreamReaders(this.m_proc);
    }

    /**
     * When the system property "ucf.print.process.output" equals "true" in any case, each stream
     * gets its own handler that logs lines with a process prefix. Otherwise one non-printing
     * handler serves both streams and discards the lines. Either way both stdout and stderr get a
     * started reader.
     */
    private static void startProcessStreamReaders(Process process) {
        String strPrintProcOutput = System.getProperty("ucf.print.process.output");
        boolean bPrintProcOutput = (strPrintProcOutput != null) && (strPrintProcOutput.toLowerCase().equals("true"));

        ProcessOutputHandler pohOut = null;
        ProcessOutputHandler pohErr = null;
        if (bPrintProcOutput) {
            pohOut = new PrintingProcessOutputHandler(process);
            pohErr = new PrintingProcessOutputHandler(process);
        } else {
            pohOut = new NonPrintingProcessOutputHandler(process);
            pohErr = pohOut;
        }

        ProcessStreamReader psrOut = new ProcessStreamReader(process.getInputStream(), pohOut);
        psrOut.start();

        ProcessStreamReader psrErr = new ProcessStreamReader(process.getErrorStream(), pohErr);
        psrErr.start();
    }

    /**
     * The empty ".finish" marker is created only after the command content is flushed and closed,
     * so the engine finds a complete file whenever the marker exists, e.g. in/123R45 followed by
     * in/123R45.finish.
     */
    private void writeShutdownCommand(File cmdFile)
            throws IOException {
        PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(cmdFile), UTF_8));
        out.println("command=shutdown");
        out.println("commandVersion=5.3.0");

        out.flush();
        out.close();

        File finishCmdFile = new File(new StringBuffer().append(cmdFile.getAbsolutePath()).append(".finish").toString());

        new FileOutputStream(finishCmdFile).close();
    }

    /**
     * Writes a getNewUID request as key=value lines: UID, host app path, connection type, cookie,
     * numbered headers, optional proxy settings and non-persistent options, then the ".finish"
     * marker. A malformed host app path throws MalformedURLException, an IOException the caller
     * wraps as InvocationException.
     */
    private void writeCommand(File cmdFile)
            throws IOException, InvocationException {
        PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(cmdFile), UTF_8));

        out.println("command=getNewUID");
        out.println("commandVersion=5.3.0");

        // A missing UID is replaced by "-1" in the context itself, not only in the file, so it
        // stays set after this call.
        if (this.m_context.getUID() == null) {
            this.m_context.setUID("-1");
        }
        out.println(new StringBuffer().append("uid=").append(this.m_context.getUID()).toString());
        out.println(new StringBuffer().append("hostApplication=").append(this.m_context.getServerHostAppPath()).toString());
        out.println(new StringBuffer().append("connectionType=").append(this.m_context.getConnectionType()).toString());
        out.println(new StringBuffer().append("cookie=").append(this.m_context.getCookie()).toString());
        out.println(new StringBuffer().append("headerCount=").append(this.m_context.getHeaderCount()).toString());

        int propCount = 0;
        String propPrefix = null;
        String name = null;
        // Headers are numbered from 1 as header1Name and header1Value, header2Name and so on;
        // headerCount comes from the context separately and is meant to match the number of pairs
        // written.
        Enumeration headers = this.m_context.getHeaderNames();
        while (headers.hasMoreElements()) {
            name = (String) headers.nextElement();

            propPrefix = new StringBuffer().append("header").append(++propCount).toString();
            out.println(new StringBuffer().append(propPrefix).append("Name").append('=').append(name).toString());
            out.println(new StringBuffer().append(propPrefix).append("Value").append('=').append(this.m_context.getHeaderValue(name)).toString());
        }

        String libPath = this.m_installDesc.getJavaDescriptor().getLibraryPath();
        // When the installer descriptor says to ignore proxies, no detector is created and no
        // proxy keys are written.
        if (this.m_installerSrv.getInstallerDescriptor().shouldIgnoreProxy()) {
            Logger.getInstance().warn("Not looking up any proxy information as it's explicitly configured to be ignored");
        } else {
            IProxyDetector proxyDetector = new ProxyDetectorFactory(libPath).getProxyDetector();
            IProxyWrapper proxy = proxyDetector.getProxy(new URL(this.m_context.getServerHostAppPath()));

            if (proxy != null) {
                try {
                    URL proxyURL = proxy.getURL();
                    out.println(new StringBuffer().append("proxyHost=").append(proxyURL.getHost()).toString());
                    // URL.getPort returns -1 when the proxy URL has no explicit port, and that -1
                    // is written as is.
                    out.println(new StringBuffer().append("proxyPort=").append(proxyURL.getPort()).toString());

                    String bypassList = proxy.getProxyBypassList();
                    // The bypass key is written only for a non-empty list.
                    if ((bypassList != null) && (bypassList.length() > 0)) {
                        out.println(new StringBuffer().append("proxyBypass=").append(proxy.getProxyBypassList()).toString());
                    }
                } catch (InstallException e) {
                    throw new InvocationException(e);
                }
            }
        }

        writeNonPersistentConfigOptions(out);

        out.flush();
        out.close();

        File finishCmdFile = new File(new StringBuffer().append(cmdFile.getAbsolutePath()).append(".finish").toString());

        new FileOutputStream(finishCmdFile).close();
    }

    /**
     * Flattens every non-persistent option of the runtime's default configurations into numbered
     * keys; persistent options are skipped. Example: the first such option, "timeout" in config
     * "net" with values 30 and 60, writes nonPersistentOption1ConfigName=net,
     * nonPersistentOption1Name=timeout, nonPersistentOption1Value1=30,
     * nonPersistentOption1Value2=60 and nonPersistentOption1ValueCount=2. The numbering continues
     * across configs, and nonPersistentOptionCount is written last, even when it is 0.
     */
    private void writeNonPersistentConfigOptions(PrintWriter out) {
        DefaultsDescriptor defaultsDesc = this.m_installerSrv.getRuntimeDescriptor().getDefaultsDescriptor();

        int optionCount = 0;
        ConfigurationDescriptor config = null;
        String optionName = null;
        Enumeration configs = defaultsDesc.getConfigurationDescriptors();
        while (configs.hasMoreElements()) {
            config = (ConfigurationDescriptor) configs.nextElement();
            Enumeration optionNames = config.getOptionNames();
            while (optionNames.hasMoreElements()) {
                optionName = (String) optionNames.nextElement();
                if (!(config.isOptionPersistent(optionName))) {
                    ++optionCount;
                    out.println(new StringBuffer().append("nonPersistentOption").append(optionCount).append("ConfigName").append('=').append(config.getName()).toString());
                    out.println(new StringBuffer().append("nonPersistentOption").append(optionCount).append("Name").append('=').append(optionName).toString());

                    int valueCount = 0;
                    Enumeration values = config.getOptionValues(optionName);
                    while (values.hasMoreElements()) {
                        ++valueCount;
                        out.println(new StringBuffer().append("nonPersistentOption").append(optionCount).append("Value").append(valueCount).append('=').append(values.nextElement()).toString());
                    }

                    out.println(new StringBuffer().append("nonPersistentOption").append(optionCount).append("ValueCount").append('=').append(valueCount).toString());
                }
            }
        }

        out.println(new StringBuffer().append("nonPersistentOptionCount=").append(optionCount).toString());
    }

    /**
     * Parses the engine's reply file. An error message throws UCF_E_INVOCATION_ERROR carrying the
     * reply's stack trace. A null, empty or "-1" UID counts as a failed server connection. The
     * finally clause deletes the reply after the UID check whether it passes or fails.
     */
    private void retrieveContent(File command, ILauncherContext context)
            throws InvocationException {
        GetNewUIDResult uidResult = new GetNewUIDResultHandler().read(command);
        if (uidResult.getErrorMessage() != null) {
            throw new InvocationException("UCF_E_INVOCATION_ERROR", new String[]{uidResult.getStackTrace()});
        }

        String uid = uidResult.getUID();
        try {
            if ((uid == null) || (uid.length() == 0) || (uid.equals("-1"))) {
                throw new InvocationException("UCF_E_INVOCATION_ERROR", new String[]{"Failed to connect to server - refer ucf client logs for details"});
            }

            context.setUID(uid);
            Logger.getInstance().info(new StringBuffer().append("connected, uid: ").append(context.getUID()).toString());
        } finally {
            if (!(command.delete()))
                Logger.getInstance().warn(new StringBuffer().append("Unable to detele command file ").append(command.getAbsolutePath()).toString());
        }
    }

    /**
     * Builds the part both command lines share: the java executable, -classpath and its value, the
     * descriptor's JVM options, then -D ucf.home, ucf.app and ucf.appHostName, then the context's
     * own options. It throws when the Java descriptor is missing, the executable does not exist,
     * or the classpath is null or empty. When JavaInfo.isJavaVendor(5) holds, the classpath and -D
     * values are wrapped with Utils.toQuotedString.
     */
    private Vector buildBaseCommand()
            throws InvocationException {
        Vector cmdElems = new Vector();

        JavaDescriptor javaDesc = this.m_installDesc.getJavaDescriptor();
        if (javaDesc == null) {
            throw new InvocationException("UCF_E_JAVA_DESC_INVALID");
        }
        File javaExePath = javaDesc.getExecutablePath();
        if (!(javaExePath.exists())) {
            throw new InvocationException("UCF_E_JAVA_EXE_PATH_INVALID", new String[]{javaExePath.getAbsolutePath()});
        }
        cmdElems.addElement(javaExePath.getAbsolutePath());

        String classpath = javaDesc.getClassPath();
        if ((classpath == null) || (classpath.length() == 0)) {
            throw new InvocationException("UCF_E_JAVA_DESC_INVALID");
        }

        if (JavaInfo.isJavaVendor(5)) {
            classpath = Utils.toQuotedString(classpath);
        }

        cmdElems.addElement("-classpath");
        cmdElems.addElement(classpath);

        String[] options = javaDesc.getOptions();
        for (int i = 0; i < options.length; ++i) {
            if (options[i].startsWith("-D")) {
                if (JavaInfo.isJavaVendor(5))
                    options[i] = Utils.toQuotedString(options[i]);
            } else if ((options[i].startsWith("-Xrunjdwp")) && (options[i].endsWith("javadebug"))) {
                // The debug address gets a hex suffix from the low 14 bits of the clock, ranging
                // from 0 to 3fff. Example: t = 0x1A2B turns "...javadebug" into
                // "...javadebug1a2b", so runtimes started at different moments likely get
                // different debug addresses.
                long t = System.currentTimeMillis() & 0x3FFF;
                String suffix = Long.toHexString(t);
                options[i] = new StringBuffer().append(options[i]).append(suffix).toString();
                Logger.getInstance().debug(new StringBuffer().append("Debug address is javadebug").append(suffix).toString());
            }

            cmdElems.addElement(options[i]);
        }

        StringBuffer optionBuf = new StringBuffer(100);
        optionBuf.append("-D");
        optionBuf.append("ucf.home");
        optionBuf.append('=');
        optionBuf.append(this.m_installDesc.getHome());
        if (JavaInfo.isJavaVendor(5))
            cmdElems.addElement(Utils.toQuotedString(optionBuf.toString()));
        else {
            cmdElems.addElement(optionBuf.toString());
        }

        optionBuf.setLength(0);
        optionBuf.append("-D");
        optionBuf.append("ucf.app");
        optionBuf.append('=');
        optionBuf.append(this.m_installDesc.getAppId());
        if (JavaInfo.isJavaVendor(5))
            cmdElems.addElement(Utils.toQuotedString(optionBuf.toString()));
        else {
            cmdElems.addElement(optionBuf.toString());
        }

        optionBuf.setLength(0);
        optionBuf.append("-D");
        optionBuf.append("ucf.appHostName");
        optionBuf.append('=');
        optionBuf.append(UCFClientInstallSystem.getAppHostName());
        if (JavaInfo.isJavaVendor(5))
            cmdElems.addElement(Utils.toQuotedString(optionBuf.toString()));
        else {
            cmdElems.addElement(optionBuf.toString());
        }

        // The context's options are added last, after the -D properties and before the main class,
        // and are never quoted.
        options = this.m_context.getOptions();
        if ((options != null) && (options.length > 0)) {
            for (int i = 0; i < options.length; ++i) {
                cmdElems.addElement(options[i]);
            }

        }

        return cmdElems;
    }

    /**
     * After the main class come the UID (left out when suspended), host app path, connection type
     * and cookie, with "-suspend" last when suspended. The positions of the later arguments
     * therefore shift by one between the two cases.
     */
    private String[] buildCommandForNewProcess()
            throws InvocationException {
        Vector cmdElems = buildBaseCommand();

        cmdElems.addElement("com.seldevia.ucf.client.transport.impl.ClientSession");

        if (!(this.m_context.isSuspend())) {
            cmdElems.addElement(this.m_context.getUID());
        }
        cmdElems.addElement(this.m_context.getServerHostAppPath());
        cmdElems.addElement(this.m_context.getConnectionType());
        cmdElems.addElement(this.m_context.getCookie());

        if (this.m_context.isSuspend()) {
            cmdElems.addElement("-suspend");
        }

        String[] cmdArray = new String[cmdElems.size()];
        cmdElems.copyInto(cmdArray);
        return cmdArray;
    }

    /**
     * The shared engine gets only the application version and "singleInstantiation" after its main
     * class, no session data; session data reaches it later through the command file.
     */
    private String[] buildCommandForSharedProcess()
            throws InvocationException {
        Vector cmdElems = buildBaseCommand();

        cmdElems.addElement("com.seldevia.ucf.client.transport.impl.ClientEngine");
        cmdElems.addElement(this.m_installerSrv.getInstallerDescriptor().getAppVersion());
        cmdElems.addElement("singleInstantiation");

        String[] cmdArray = new String[cmdElems.size()];
        cmdElems.copyInto(cmdArray);
        return cmdArray;
    }

    /**
     * A process counts as running when exitValue throws IllegalThreadStateException. Any bytes
     * already waiting on stderr are read, decoded with UTF_8, and then the process is destroyed
     * and an InvocationException carrying that text is thrown, even if the process is still
     * running. A null process gives false. An IOException while reading is logged and the running
     * state is still returned.
     */
    private boolean isProcessRunning(Process process) throws InvocationException {
        boolean isRunning = false;

        try {
            if (process == null) {
                return false;
            }
            process.exitValue();
        } catch (IllegalThreadStateException itse) {
            isRunning = true;
        }

        InputStream is = process.getErrorStream();
        try {
            if (is.available() > 0) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                while (is.available() > 0) {
                    int temp = is.read();
                    out.write(temp);
                }
                String msg = out.toString(UTF_8);
                process.destroy();
                process = null;
                throw new InvocationException("UCF_E_INVOCATION_ERROR", new String[]{msg});
            }
        } catch (IOException ioe) {
            Logger.getInstance().error("failed reading error stream:", ioe);
        }

        return isRunning;
    }

    /**
     * The most recently started runtime process: null until an invoke method starts one, and
     * cleared by endConnection.
     */
    private Process m_proc;

    private LauncherContext m_context = null;
    private InstallDescriptor m_installDesc = null;
    private InstallerService m_installerSrv = null;

    private static final String LOCK_FILE_EXT = ".lck";

    /**
     * The charset name used for command files, stdout readers and decoded stderr text depends on
     * JavaInfo.isJavaVendor(5): "UTF8" when it holds, otherwise "UTF-8".
     */
    private static String UTF_8 = JavaInfo.isJavaVendor(5) ? "UTF8" : "UTF-8";

    private static final String SUSPEND_FLAG = "-suspend";
    private static final String CLASSPATH_OPTION = "-classpath";

    private static final long WAIT_INTERVAL = 10L;

    private static final int DEFAULT_INVOKER_WAIT_INTERVAL = 10;
    private static final int DEFAULT_MAX_INVOKER_WAIT_TIME = 60000;

    private static final String IN_DIR_NAME = "in";
    private static final String OUT_DIR_NAME = "out";
    private static final String SYSTEM_OUT_UID_PREFIX = "DCTM_UCF_UID=";
    private static final String SYSTEM_OUT_ROOT_DIR_PREFIX = "DCTM_UCF_ROOT_DIR=";

    private static final String SINGLE_INSTANTIATION = "singleInstantiation";
    private static final String INVOKER_MAX_WAIT_SECONDS = "invoker.max.wait.seconds";
    private static final String INVOKER_FILE_POLL_INTERVAL = "invoker.file.poll.interval";

    /**
     * Shared base for the stream handlers, holding the process and an identifier that defaults to
     * Process.toString(). An IO error is logged only while the process is still running, so errors
     * from streams closing when the process exits are dropped silently.
     */
    static class BaseProcessOutputHandler extends DefaultProcessOutputHandler {
        protected Process m_process;
        protected String m_strProcessId;

        public BaseProcessOutputHandler(Process process) {
            this(process, process.toString());
        }

        public BaseProcessOutputHandler(Process process, String strProcessId) {
            this.m_process = process;
            this.m_strProcessId = strProcessId;
        }

        public void handleException(Throwable throwable) {
            if (isProcessRunning()) {
                Logger.getInstance().error(
                        new StringBuffer().append("IO Error in process ").append(m_strProcessId).toString(),
                        throwable);
            }
        }

        private boolean isProcessRunning() {
            boolean retval;
            try {
                this.m_process.exitValue();
                retval = false;
            } catch (IllegalThreadStateException itse) {
                retval = true;
            }
            return retval;
        }
    }

    /**
     * Discards every line; it keeps no per-stream state, so one instance can serve both stdout and
     * stderr.
     */
    static class NonPrintingProcessOutputHandler extends RuntimeInvoker.BaseProcessOutputHandler {
        public NonPrintingProcessOutputHandler(Process process) {
            super(process);
        }

        public NonPrintingProcessOutputHandler(Process process, String strProcessId) {
            super(process, strProcessId);
        }

        public void handleOutput(String line) {
        }
    }

    /**
     * Logs each line at info level with a "[id]: " prefix, one instance per stream.
     */
    static class PrintingProcessOutputHandler extends RuntimeInvoker.BaseProcessOutputHandler {
        private String m_strOutPrefix;

        public PrintingProcessOutputHandler(Process process) {
            super(process);
            init();
        }

        public PrintingProcessOutputHandler(Process process, String strProcessId) {
            super(process, strProcessId);
            init();
        }

        public void handleOutput(String line) {
            Logger.getInstance().info(new StringBuffer().append(this.m_strOutPrefix).append(line).toString());
        }

        /**
         * Called after the super constructor, so m_strProcessId is already set, e.g. id "P1" gives
         * the prefix "[P1]: ".
         */
        private void init() {
            this.m_strOutPrefix = new StringBuffer().append("[").append(this.m_strProcessId).append("]: ").toString();
        }
    }
}
