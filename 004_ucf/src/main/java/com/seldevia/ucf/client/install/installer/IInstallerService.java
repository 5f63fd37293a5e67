package com.seldevia.ucf.client.install.installer;

import com.seldevia.ucf.common.install.InstallException;

/**
 * Operations of an installer that has been configured through an IInstallerContext.
 */
public interface IInstallerService {

    /**
     * Download/install necessary binaries to the previously specified location.
     * <option>Note</option>: The UCF installer should be initialized before calling this method.
     *
     * @throws InstallException see the error message for details
     * @see com.seldevia.ucf.client.install.installer.IInstallerContext#setCookie(String)
     */
    void install() throws InstallException;

    /**
     * Checks if the update is needed.
     * <option>Note</option>: The UCF installer should be initialized before calling this method.
     *
     * @return <code>true</code> if update is needed, otherwise <code>false</code>
     * @throws InstallException see the error message for details
     * @see com.seldevia.ucf.client.install.installer.IInstallerContext#setCookie(String)
     */
    boolean isNeedUpdate() throws InstallException;
}
