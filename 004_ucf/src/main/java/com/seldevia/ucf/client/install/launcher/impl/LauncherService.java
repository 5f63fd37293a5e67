/*
 * Launches the runtime for the installer's application. It makes sure launcher information exists,
 * running the install first if it does not. It then reloads the installs config and looks up the
 * install entry for the app ID and host. Finally it starts a RuntimeInvoker and returns it.
 */
package com.seldevia.ucf.client.install.launcher.impl;

import com.seldevia.ucf.client.install.installer.IInstallerService;
import com.seldevia.ucf.client.install.installer.impl.InstallDescriptor;
import com.seldevia.ucf.client.install.installer.impl.InstallerService;
import com.seldevia.ucf.client.install.launcher.ILauncherContext;
import com.seldevia.ucf.client.install.launcher.ILauncherService;
import com.seldevia.ucf.client.install.launcher.IUCFRuntime;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.UCFClientInstallSystem;

public class LauncherService implements ILauncherService {
    public LauncherService(IInstallerService installerSrv, ILauncherContext context) {
        // Because of this cast, any IInstallerService passed in must be an InstallerService, or a
        // ClassCastException is thrown here.
        m_installerSrv = (InstallerService)installerSrv;
        m_context = context;
    }

    public IUCFRuntime launchRuntime() throws InstallException {

        LauncherInfo launcherInfo = m_installerSrv.getLauncherInfo();
        if(launcherInfo == null) {
            m_installerSrv.install();
            launcherInfo = m_installerSrv.getLauncherInfo();
        }

        // Reloads on every launch so the lookup sees the current installs config file rather than
        // one read earlier.
        launcherInfo.loadInstalls();

        String appId = m_installerSrv.getInstallerDescriptor().getAppId();

        InstallDescriptor installDesc = launcherInfo.getInstallsDescriptor().getInstallDescriptor(appId, UCFClientInstallSystem.getAppHostName());
        RuntimeInvoker runtime = new RuntimeInvoker(m_context, installDesc, m_installerSrv);
        runtime.invokeUcfRuntime();
        return runtime;

    }

    private InstallerService m_installerSrv = null;
    private ILauncherContext m_context = null;
}
