package com.seldevia.ucf.client.install;

import com.seldevia.ucf.client.install.installer.IInstallerContext;
import com.seldevia.ucf.client.install.installer.IInstallerService;
import com.seldevia.ucf.client.install.installer.impl.InstallerContext;
import com.seldevia.ucf.client.install.installer.impl.InstallerService;
import com.seldevia.ucf.client.install.launcher.ILauncherContext;
import com.seldevia.ucf.client.install.launcher.ILauncherService;
import com.seldevia.ucf.client.install.launcher.impl.LauncherContext;
import com.seldevia.ucf.client.install.launcher.impl.LauncherService;

import java.net.URL;

/**
 * Factory class to create UCF Installer Service specific object.
 *
 */
public class LauncherFactory {
    /**
     * This method creates new UCF Installer context.
     *
     * @return new UCF Installer Context
     */
    public static IInstallerContext newInstallerContext() {
        return new InstallerContext();
    }

    /**
     * This method creates new Instance of UCF Installer Service.
     *
     * @param context - UCF Installer context
     * @return new IInstallerService object
     */
    public static IInstallerService newInstallerService(IInstallerContext context) {
        // The context is passed through as given; the installer service reads the config URL and
        // cookie from it.
        return new InstallerService(context);
    }

    /**
     * This method creates new Instance of UCF Installer Service for the given configuration file.
     *
     * @param installerConfig - URL of the UCF Installer configuration file
     *                        (for example, http://host/wdk/contentXfer/ucf.installer.config.xml)
     * @return new IInstallerService Object
     */
    public static IInstallerService newInstallerService(URL installerConfig) {
        // The host verifier is explicitly cleared, so an installer built from a bare URL never
        // carries one.
        IInstallerContext context = newInstallerContext();
        context.setInstallerConfigURL(installerConfig);
        context.setHostVerifier(null);
        return newInstallerService(context);
    }
    
    /**
     * Creates new instance of the UCF launcher context.
     *
     * @param launcherMode - UCF Launcher mode
     * @return new UCF Launcher Context
     */
    public static ILauncherContext newLauncherContext(int launcherMode) {
        // The mode is passed straight to the context; the command-line test uses mode 2.
        return new LauncherContext(launcherMode);
    }

    /**
     * Creates new Instance of the UCF Launcher Service. This method *must* to be called
     * <option>after</option> method {@link #newInstallerService}
     *
     * @param installerSrv - UCF Installer Service
     * @param context      - UCF Launcher context
     * @return new UCF Launcher service
     */
    public static ILauncherService newLauncherService(IInstallerService installerSrv, ILauncherContext context) {
        // The installer service must already exist, since the launcher service is built on top of
        // it.
        return new LauncherService(installerSrv, context);
    }

}
