/*
 * Chooses a proxy detector for the running VM. The constructor prepares the native library only on
 * the Microsoft VM. getProxyDetector tests the vendor first, then the Java version, and falls back
 * to SystemPropertyProxyDetector when no branch matches.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.client.install.installer.hints.impl.RegistryHintProcessorUtils;
import com.seldevia.ucf.client.install.installer.impl.JavaInfo;
import com.seldevia.ucf.client.util.impl.UCFWinJNI;
import com.seldevia.ucf.common.install.impl.InstallConstants;
import com.seldevia.ucf.common.install.util.impl.Logger;
import com.seldevia.ucf.common.util.SoftwareVersion;

import java.io.File;

public class ProxyDetectorFactory
{
    public ProxyDetectorFactory(String libPath)
    {                
    	// Microsoft VM: proxy lookup goes through the native Windows library
		if (JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT))
		{
			// Forward slashes become backslashes so the path given to File uses Windows
			// separators. The DLL file name comes from RegistryHintProcessorUtils.
			libPath = libPath.replace('/', '\\');
	    	String windll = RegistryHintProcessorUtils.getDLLName();
	    	File dllFile = new File(libPath, windll);
	    	MSProxyDetector.setJNIWrapper(UCFWinJNI.getInstance(dllFile));    	
		}
    }
    
    public IProxyDetector getProxyDetector()
    {
        IProxyDetector retval = null;
        if (JavaInfo.isJavaVendor(JavaInfo.VENDOR_MICROSOFT))
        {
            retval = new MSProxyDetector();
        } else if (InstallConstants.CURRENT_JAVA_VERSION.compareTo(InstallConstants.VERSION_1_5, SoftwareVersion.COMPARISON_DEPTH_MINOR) >= 0)
        {
            retval = new ProxySelectorBasedDetector();
        } else if (InstallConstants.VERSION_1_4.compareTo(InstallConstants.CURRENT_JAVA_VERSION, SoftwareVersion.COMPARISON_DEPTH_MINOR) == 0)
        {
            retval = new SunProxyServiceBasedProxyDetector();
        } else if (InstallConstants.VERSION_1_3.compareTo(InstallConstants.CURRENT_JAVA_VERSION, SoftwareVersion.COMPARISON_DEPTH_MINOR) == 0)
        {
            retval = new SunProxyHandlerBasedProxyDetector();
        } else
        {
            Logger.getInstance().warn("Unsupported VM version (" + InstallConstants.CURRENT_JAVA_VERSION.getFormatted() + ") for proxy detection");
        }

        if (retval == null)
        {
            retval = new SystemPropertyProxyDetector();
        }
        return retval;
    }
}
