/*
 * Gets proxy settings from the native Windows library through a static UCFWinJNI wrapper.
 * ProxyDetectorFactory installs that wrapper with setJNIWrapper, and it must be set before
 * getProxyWrappers runs.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import com.seldevia.ucf.client.util.impl.UCFWinJNI;
import com.seldevia.ucf.common.install.InstallException;

import java.net.MalformedURLException;
import java.net.URL;

public class MSProxyDetector extends BaseProxyDetector implements IProxyDetector
{
    /* (non-Javadoc)
     * @see com.seldevia.ucf.client.install.launcher.proxydetect.impl.BaseProxyDetector#getProxyWrappers(java.net.URL)
     */
    protected IProxyWrapper[] getProxyWrappers(URL url) throws InstallException
    {
        String[] proxyInfo = s_jniWrapper.getProxyInfo(url);
        if (proxyInfo == null)
        {
            return null;
        }
        else
        {
            try
            {
                // The first element must parse as a URL, and a malformed one becomes
                // InstallException. The second element is passed unchanged as URLProxyWrapper's
                // second argument, and the result always has one element.
                return new URLProxyWrapper[] { new URLProxyWrapper(new URL(proxyInfo[0]), proxyInfo[1]) };
            } catch (MalformedURLException e)
            {
                throw new InstallException(e);
            }
        }
    }
    
    public static void setJNIWrapper(UCFWinJNI jniWrapper)
    {
    	s_jniWrapper = jniWrapper;
    }
    
    private static UCFWinJNI s_jniWrapper = null;
}
