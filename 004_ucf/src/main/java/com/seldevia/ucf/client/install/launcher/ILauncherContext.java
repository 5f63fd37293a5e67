/*
 * Declares the settings a launcher carries into a runtime launch: a launch mode fixed by the
 * implementation, connection type and server path, cookie, suspend flag, UID, root directory, file
 * name, seed and HTTP headers. Values are written through setters and read back through getters,
 * while headers can only be added and tested for presence.
 */
package com.seldevia.ucf.client.install.launcher;

public interface ILauncherContext {
    //modes
    public static final int LAUNCH_NEW_PROCESS_MODE = 1;
    public static final int LAUNCH_SHARED_PROCESS_MODE = 2;

    public static final String CONNECTION_TYPE_GAIR = "Gair";

    /**
     * Returns this launcher run mode.
     *
     * @return this launcher run mode
     */
    public int getLaunchMode();

    public String getServerHostAppPath();

    public void setServerHostAppPath(String path);

    public String getConnectionType();

    public void setConnectionType(String connType);

    public String getCookie();

    public void setCookie(String cookie);

    public boolean isSuspend();

    public void setIsSuspend(boolean isSuspend);

    public String getUID();

    public void setUID(String uid);

    public void setRootDir(String rootDir);

    public String getRootDir();

    public void setFileName(String fileName);

    public String getFileName();

    public void setSeed(String seed);
    
    public String getSeed();

    public void setHttpHeader(String name, String value);
    
    public boolean containsHttpHeader(String name);

}
