package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.CommandExecutor;
import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;
import com.seldevia.ucf.client.install.launcher.InvocationException;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.io.File;

/**
 * Extending classes are plugged into ClientInstaller framework to process
 * instructions that involve launching executables, in order to discover paths.
 *
 */
public abstract class ExecutableHintProcessor implements IHintProcessor {

    public abstract File[] execute() throws InstallException;

    public abstract void setContext(HintProcessorContext context);

    /**
     * Utility to execute an OS command, read the result from stdout, and return
     * it as a path, appending a string if required.
     *
     * @param processName Name of command (without parameters) to execute.
     * @param args        Arguments to supply to the command
     * @param append      string to append to method result (may be null)
     * @return path with the append string added or
     *         null if an error occurred running command, or an invalid path was
     *         discovered.
     */
    public File run(String processName, String[] args, String append) {
        // Every failure ends in null: a timeout or invocation error, empty output, or a path that
        // does not exist.
        try {
            CommandExecutor exe = new CommandExecutor();
            // 30000 ms is the time limit for the command.
            exe.execute(processName, args, 30000L, null);
            String value = exe.getOutputBuffer();
            if (value == null || value.length() == 0) {
                return null;
            }
            // The whole output buffer is used as the path, so any trailing newline becomes part of
            // the file name.
            File file = new File(value);
            // A null, empty or "none" (in any case) append means the output is used as it stands.
            if (append != null && append.length() > 0 && !append.equalsIgnoreCase("none")) {
                file = new File(file, append);
            }
            if (!file.exists()) {
                return null;
            }
            return file;
        } catch (InvocationException e) {
            Logger.getInstance().warn(e.getMessage(), e);
            return null;
        }
    }

}
