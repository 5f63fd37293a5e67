/*
 * Plain mutable implementation of the launcher context: each setting is a field written by its
 * setter and returned unchanged by its getter. The launch mode is fixed at construction and
 * defaults to the new-process mode. Beyond the interface it also stores silent-install,
 * mobile-code and option values, and gives code in this package access to the HTTP headers so they
 * can be enumerated and read.
 */
package com.seldevia.ucf.client.install.launcher.impl;

import com.seldevia.ucf.client.install.launcher.ILauncherContext;

import java.util.Enumeration;
import java.util.Hashtable;

public class LauncherContext implements ILauncherContext {

    /**
     * Construction without arguments chooses LAUNCH_NEW_PROCESS_MODE; there is no setter, so the
     * mode cannot change afterwards.
     */
    public LauncherContext() {
        this(ILauncherContext.LAUNCH_NEW_PROCESS_MODE);
    }

    public LauncherContext(int launchMode) {
        m_launchMode = launchMode;
    }

    public int getLaunchMode() {
        return m_launchMode;
    }

    public String getServerHostAppPath() {
        return m_serverHostAppPath;
    }

    public void setServerHostAppPath(String path) {
        m_serverHostAppPath = path;
    }

    public String getConnectionType() {
        return m_connectionType;
    }

    public void setConnectionType(String connType) {
        m_connectionType = connType;
    }

    public String getCookie() {
        return m_cookie;
    }

    public void setCookie(String cookie) {
        m_cookie = cookie;
    }

    public boolean isSuspend() {
        return m_isSuspend;
    }

    public void setIsSuspend(boolean isSuspend) {
        m_isSuspend = isSuspend;
    }

    public boolean isSilentInstall() {
        return m_isSilentInstall;
    }

    public void setIsSilentInstall(boolean isSilentInstall) {
        m_isSilentInstall = isSilentInstall;
    }

    public boolean allowMobileCode() {
        return m_allowMobileCode;
    }

    public void setAllowMobileCode(boolean allowMobileCode) {
        m_allowMobileCode = allowMobileCode;
    }

    public String getUID() {
        return m_uid;
    }

    public void setUID(String uid) {
        m_uid = uid;
    }

    public String[] getOptions() {
        return m_options;
    }

    /**
     * Stores the caller's array reference as is, so later changes to that array show through
     * getOptions.
     */
    public void setOptions(String[] options) {
        m_options = options;
    }

    public void setRootDir(String rootDir) {
        m_rootDir = rootDir;
    }

    public String getRootDir() {
        return m_rootDir;
    }

    public void setFileName(String fileName) {
        m_fileName = fileName;
    }

    public String getFileName() {
        return m_fileName;
    }

    public void setSeed(String seed) {
        m_seed = seed;
    }

    public String getSeed() {
        return m_seed;
    }


    /**
     * Headers live in a Hashtable, so a repeated name replaces the earlier value, and a null name
     * or value throws NullPointerException.
     */
    public void setHttpHeader(String name, String value) {
        m_headers.put(name, value);
    }

    public boolean containsHttpHeader(String name) {
        return m_headers.containsKey(name);
    }

    /**
     * Enumerates header names in the Hashtable's own order, not in insertion order.
     */
    Enumeration getHeaderNames() {
        return m_headers.keys();
    }

    /**
     * Returns null when no header has this name.
     */
    String getHeaderValue(String name) {
        return (String) m_headers.get(name);
    }

    int getHeaderCount() {
        return m_headers.size();
    }

    private Hashtable m_headers = new Hashtable();

    private String m_serverHostAppPath;
    private String m_connectionType;
    private String m_cookie;

    /**
     * These booleans are false until set.
     */
    private boolean m_isSuspend;
    private boolean m_isSilentInstall;
    private boolean m_allowMobileCode;
    private String m_uid;
    private String[] m_options;

    private String m_rootDir;
    private String m_fileName;
    private String m_seed;

    private int m_launchMode;
}
