package com.seldevia.ucf.client.install.launcher.impl;

import com.seldevia.ucf.client.install.installer.impl.OSInfo;
import com.seldevia.ucf.common.install.impl.InstallConstants;
import com.seldevia.ucf.common.util.SoftwareVersion;

import java.util.Date;

class LauncherUtils {
    static void doWait(long milliSecs) throws InterruptedException {

        // On a Macintosh 1.3 VM, busy-wait instead of calling Thread.sleep().
        // The wait is CPU intensive, so use with care.

        if(OSInfo.isOSMacintosh() &&
           InstallConstants.VERSION_1_3.compareTo(InstallConstants.CURRENT_JAVA_VERSION, SoftwareVersion.COMPARISON_DEPTH_MINOR) == 0) {
            // Busy wait on a Mac 1.3 VM in place of Thread.sleep; unlike sleep, it cannot be
            // interrupted.
            Date start = new Date();
            Date current = null;

            do {
                current = new Date();
            } while((current.getTime()-start.getTime()) < milliSecs);
        }
        else {
            Thread.sleep(milliSecs);
        }
    }
}
