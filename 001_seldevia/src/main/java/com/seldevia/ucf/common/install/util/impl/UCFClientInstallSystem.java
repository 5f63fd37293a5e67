package com.seldevia.ucf.common.install.util.impl;

import com.seldevia.ucf.client.install.installer.impl.JavaInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * This util class encapsulates the access to the OS and VM.
 * Add here the content which need be not repeated in the subclasses or can be reused in different
 * places.
 * 
 */
public class UCFClientInstallSystem
{
    // picks the VM-specific system implementation
    static
    {
        try
        {
            Class vmClass;
       
            // Which VMSystem subclass is loaded depends on JavaInfo's vendor check. A failure here
            // logs the error and leaves the class unusable, because the RuntimeException aborts
            // class initialization.
            if(JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT))
                vmClass = Class.forName("com.seldevia.ucf.common.install.util.impl.MsJavaSystem");
            else
                 vmClass = Class.forName(VMSystem.class.getName());
                       
            s_vmSystem = (VMSystem)vmClass.newInstance();
        }
        catch(Exception e)
        {
            Logger.getInstance().error("Error ocurred in UCFClientInstallSystem static inialization block", e);
            throw new RuntimeException(e.getMessage());
        }
    }
    
    /**
     * Gets the machine name of this client machine (not NetBIOS name)
     */
    public static String getRealHostName()
    {
        String hostName;
        
        try
        {
            hostName = InetAddress.getLocalHost().getHostName();
        }
        catch(UnknownHostException e)
        {
            Logger.getInstance().error("Error ocurred while trying to get client host name", e);
            throw new RuntimeException(e.getMessage());
        }

        // strip off the domain part
        final int index = hostName.indexOf('.');
        if (index > 0) {
            hostName = hostName.substring(0, index);
        }
        return hostName;
    }

    public static String getUserHome()
    {
        // An override set through setUserHome takes precedence over the VM-specific lookup.
        // Setting null restores that lookup.
        return (s_userHome == null) ? s_vmSystem.getUserHome() : s_userHome;
    }

    public static void setUserHome(String userHome)
    {
        s_userHome = userHome;
    }

    public static String getAppHostName()
    {
        // With no override, the real host name is looked up again on every call.
        return (s_hostName == null)?getRealHostName():s_hostName;
    }

    public static void setAppHostName(String hostName)
    {
        s_hostName = hostName;
    }

    public static final String UCF_HOME = System.getProperty("ucf.home");
    public static final String JAVA_CP = System.getProperty("java.class.path");
    private static VMSystem s_vmSystem;
    private static String s_userHome = null;
    private static String s_hostName = null;
}
