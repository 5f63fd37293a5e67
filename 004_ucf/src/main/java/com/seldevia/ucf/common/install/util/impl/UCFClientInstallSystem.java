/*
 * Static access to runtime settings for the client installer: the user home directory, the host
 * name and two system properties. Class initialization picks a VMSystem implementation by JVM
 * vendor and creates it by reflection. getUserHome then delegates to that implementation unless
 * setUserHome supplied an override. getAppHostName likewise falls back to a fresh lookup when no
 * override is set.
 */
package com.seldevia.ucf.common.install.util.impl;

import com.seldevia.ucf.client.install.installer.impl.JavaInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * General runtime environment configuration properties access.
 */
public class UCFClientInstallSystem
{
	private static VMSystem s_vmSystem = null;
	
	static {
		try {
			Class c;
			// vendor 5 selects the Microsoft VM implementation
			if(JavaInfo.isJavaVendor(5)) {
				c = Class.forName("com.seldevia.ucf.common.install.util.impl.MsJavaSystem");
			} else {
				// vmSystemClass has no initializer of its own, so the value cached here is not
				// reset by the later field declarations.
				c = Class.forName(((UCFClientInstallSystem.vmSystemClass == null)?
							(vmSystemClass = classForName("com.seldevia.ucf.common.install.util.impl.VMSystem")):
								UCFClientInstallSystem.vmSystemClass).getName());
			}
			// Needs a no-argument constructor that is reachable from this package.
			s_vmSystem = (VMSystem)c.newInstance();
		}catch (Exception e){
			 Logger.getInstance().error("Error ocurred in UCFClientInstallSystem static inialization block", e);
			// Rethrowing makes class initialization fail, so any later use of this class fails as
			// well.
			throw new RuntimeException(e.getMessage());
		}  
	}

	private static String s_hostName = null;
	
    /**
     * To get the host name of the current machine.
     * @return the host name of current machine.
     */
    public static String getRealHostName() {
    	String hostName;
        try {
        	hostName  = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e){ 
                 Logger.getInstance().error("Error ocurred while trying to get client host name", e);
                 throw new RuntimeException(e.getMessage());
        }	
        // Keeps only the part before the first dot, so "build01.corp.local" becomes "build01"; a
        // name that starts with a dot is left whole.
        int index = hostName.indexOf('.');
        if (index > 0)
        {
        	hostName = hostName.substring(0, index);
        }
        return hostName;
    }	
	
    /**
     * Read once when the class loads; null if the property is unset.
     */
    public static final String UCF_HOME = System.getProperty("ucf.home");
    
    /**
     * Returns the Java class path.
     * @return the Java class path.
     */    
    public static final String JAVA_CP = System.getProperty("java.class.path");


	private static String s_userHome = null;
	
	/**
	 * Returns the user home, or the overriding value if one was set.
	 */
	public static String getUserHome() {
		return s_userHome == null?s_vmSystem.getUserHome() : s_userHome;
	}
	
	public static void setUserHome(String userHome) {
		s_userHome = userHome;
	}
	
    public static String getAppHostName() {
        // No caching: without an override, each call resolves the local host again.
        return s_hostName == null?getRealHostName() : s_hostName;
    }        
        
    public static void setAppHostName(String hostName) {
        s_hostName = hostName;
    }        
    
    static Class vmSystemClass;
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } 
        catch(ClassNotFoundException e)
        {
            // Wraps the checked exception in an Error so the helper can be called inside an
            // expression.
            throw new NoClassDefFoundError(e.getMessage());
        }   
    }
}
