package com.seldevia.ucf.client.install.launcher;

import com.seldevia.ucf.common.install.InstallException;

/**
 * This interface describes the services exposed by the UCF Launcher.
 * See method signatures for description of the specific services
 */
public interface ILauncherService {
    /**
     * Runs the installer first when no launcher info exists yet, then starts the runtime and
     * returns it.
     */
    public IUCFRuntime launchRuntime() throws InstallException;
}
