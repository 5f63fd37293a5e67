package com.seldevia.ucf.client.install.installer;

import com.seldevia.ucf.client.install.installer.security.IHostVerifier;

import java.net.URL;

/**
 * A mutable holder for installer settings; it is filled in before it is passed to the installer
 * service.
 */
public interface IInstallerContext {
    /**
     * Gets the location where the UCF client code should be installed on
     * local file system.
     *
     * @return installer codebase
     */
    URL getInstallCodebase();

    /**
     * Sets the location where the UCF client code should be installed
     * on local file system.
     *
     * @param installCodebase installer codebase
     */
    void setInstallCodebase(URL installCodebase);

    /**
     * Gets the URL to locate installer configuration file (for example) pointing to
     * <a href="http://host/webtop/wdk/contentXfer/ucf.installer.config.xml">...</a>) .
     *
     * The UCF installer configuration file should be accessible
     * through the HTTP protocol.
     *
     * @return URL of the installer configuration file
     */
    URL getInstallerConfigURL();

    /**
     * Sets the URL to locate installer configuration file (for example) pointing to
     * <a href="http://host/webtop/wdk/contentXfer/ucf.installer.config.xml">...</a>) .
     *
     * The UCF installer configuration file should be accessible through
     * the HTTP protocol.
     *
     * @param installerConfigURL URL of the installer configuration file
     */
    void setInstallerConfigURL(URL installerConfigURL);

    /**
     * Gets the host verifier to be used to retrieve cookie from the host (if needed).
     *
     * @return host verifier
     */
    IHostVerifier getHostVerifier();

    /**
     * Sets the host verifier to be used to retrieve cookie from the host (if needed).
     *
     * @param hostVerifier host verifier
     */
    void setHostVerifier(IHostVerifier hostVerifier);

    /**
     * Gets the cookie to be used to authenticate and initialize installer
     * more efficiently. Cookie can be, for example, JSESSION cookie from
     * Tomcat or another application
     *
     * @return cookie, or <code>null</code> if not set
     * @see #setCookie(String)
     */
    String getCookie();

    /**
     * Sets the cookie to be used to authenticate and initialize installer
     * more efficiently. Cookie can be, for example, JSESSION cookie from
     * Tomcat or another application
     *
     * @param cookie cookie, or <code>null</code> if not set (default)
     * @see #getCookie()
     */
    void setCookie(String cookie);
}
