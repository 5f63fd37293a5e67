package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.CommandExecutor;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;
import com.seldevia.ucf.client.install.launcher.InvocationException;
import com.seldevia.ucf.common.install.util.impl.Logger;

import java.io.File;

/**
 * Executes an external process
 */
public abstract class ExecutableHintProcessor implements IHintProcessor {
    /**
     * Runs an external process to execute the given command line utility.
     * 
     * @param processName
     *            the process name to run
     * @param append
     *            additional folder/directory information that needs to be
     *            appended to the return folder before it can be used.
     * @return File the resulting file after any directory information has been
     *         appended, or null if it does not exist.
     */
    public File run(String processName, String[] args, String append) {
        // Waits at most 30000 ms for the process; an InvocationException is logged and yields null
        // instead of propagating.
        CommandExecutor exe;
        try {
            exe = new CommandExecutor();
            exe.execute(processName, args,
                    30000L, null);

        } catch (InvocationException ie) {
            Logger.getInstance().warn(ie.getMessage(), ie);
            return null;
        }

        String value = exe.getOutputBuffer();
        
        // Empty or missing output means the command found nothing.
        if (value==null || value.length()==0)
        {
        	return null;
        }
        
        File file = new File(value);
        // An append value of "none", in any case, is treated the same as no append.
        if (append != null && append.length() > 0
                && !append.equalsIgnoreCase("none"))
            file = new File(file, append);
        if (!file.exists())
            return null; // the hint did succeed as there is no error.
        else
            return file;
    }
}
