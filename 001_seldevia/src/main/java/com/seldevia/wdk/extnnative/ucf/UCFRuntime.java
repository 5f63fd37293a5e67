package com.seldevia.wdk.extnnative.ucf;

import com.seldevia.ucf.client.install.LauncherFactory;
import com.seldevia.ucf.client.install.installer.IInstallerContext;
import com.seldevia.ucf.client.install.installer.IInstallerService;
import com.seldevia.ucf.client.install.launcher.ILauncherContext;
import com.seldevia.ucf.client.install.launcher.ILauncherService;
import com.seldevia.ucf.client.install.launcher.IUCFRuntime;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.wdk.extnnative.util.NativeLogging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * <p>
 * Title: UCFRuntime
 * </p>
 * <p>
 * Description: Provides API to install, invoke and connect with ucf runtime.
 * It sets up the installer service, shared process mode, session request key
 * and host verifier.
 * </p>
 * 
 */
public class UCFRuntime
{
	private IInstallerService    m_installerSrv;
	private ILauncherContext     m_runtimeContext;
    private IUCFRuntime          m_runtime;

  /**
   * Installs ucf if ucf installer service object is null. The installer service
   * will be shared by objects. 
   * 
   * @param codebaseUrl the codebase for UCF installer to download ucf files
   * @param configXml the configuration xml for the UCF installer
   * @param strCookies the cookies for the UCF installer context
   * @throws MalformedURLException if codebase URL is not valid
   * @throws InstallException
   */
  public void installUcfRuntime(String codebaseUrl, String configXml, String strCookies) throws MalformedURLException, InstallException
  {
    // Installation happens at most once per instance. While a service exists, later calls ignore
    // their codebase, config and cookies.
    if (m_installerSrv == null) 
    {
      IInstallerContext context = LauncherFactory.newInstallerContext();
      
      context.setCookie(strCookies);
      NativeLogging.getInstance().debug(" Cookies set with UCF Installer Context  : " + strCookies);
      // A malformed codebase throws here, before any temp file is written, and leaves the service
      // null.
      context.setInstallCodebase(new URL(codebaseUrl));
      
      boolean bNoException = true;
      
      try 
      {
        File installerConfig = File.createTempFile("ucf.installer.config", ".xml");
        // The file is kept until JVM exit because the installer reads it later through the URL set
        // below.
        installerConfig.deleteOnExit();
            
        // Uses the platform default charset to encode configXml.
        Writer fw =  new OutputStreamWriter(new FileOutputStream(installerConfig));
        
        try
		{
        	fw.write(configXml);
            fw.flush();
            
            URL configUrl = installerConfig.toURI().toURL();
            context.setInstallerConfigURL(configUrl);
        }
        finally
        {
            fw.close();
        }
      }
      catch (IOException ex) 
      {
        // The IOException is only logged. The method then returns normally with no service, so
        // invokeUcfRuntime does nothing.
        bNoException = false;
        NativeLogging.getInstance().error("Exception occurred: ", ex);
      }
      
      if (bNoException)
      {
        setHostVerifier(context);
        m_installerSrv = LauncherFactory.newInstallerService(context);
        NativeLogging.getInstance().debug(" UCF download is initiated using UCF Installer Service");
        try
        {
          m_installerSrv.install();
        }
        catch (Throwable th)
        {
        	NativeLogging.getInstance().error("Exception occurred: ", th);
        	//The error is logged and thrown back to the caller
        	m_installerSrv = null;
        	// Rethrows InstallException, Error and RuntimeException unchanged. Any other checked
        	// throwable is wrapped in a RuntimeException.
        	if (th instanceof InstallException)
        	  throw (InstallException) th;
        	if (th instanceof Error)
        	  throw (Error) th;
        	if (th instanceof RuntimeException)
        	  throw (RuntimeException) th;
        	throw new RuntimeException(th);
        }
        NativeLogging.getInstance().debug("UCF installed");

      }
    }
  }
  
  /**
   * Invokes ucf runtime if ucf runtime object is null or shared process mode
   * is used
   * 
   * @param contextPath the ucf runtime context
   * @param strCookies the cookies to make sure runtime is launched from same
   * user
   * @throws MalformedURLException if contextPath URL is not valid
   * @throws InstallException
   */
  public void invokeUcfRuntime(String contextPath, String strCookies) throws MalformedURLException, InstallException
  {
    // Shared process mode is always on, so once installed every call launches again, even if a
    // runtime already exists.
    if ((m_installerSrv != null) && (useSharedProcessMode() || m_runtime == null))
    {
      // The context is built only on the first launch. Later calls reuse it, and their contextPath
      // and cookies are ignored here.
      if (m_runtimeContext == null)
      {
        if (useSharedProcessMode())
        {
          m_runtimeContext = LauncherFactory.newLauncherContext(ILauncherContext.LAUNCH_SHARED_PROCESS_MODE);
          // In shared mode the launcher context is keyed by the fixed session request key.
          m_runtimeContext.setFileName(getSessionRequestKey());
        }
        else
          m_runtimeContext = LauncherFactory.newLauncherContext(ILauncherContext.LAUNCH_NEW_PROCESS_MODE); 

        // Parsing checks contextPath. A malformed value throws before the context field is
        // assigned, so the next call builds it again.
        URL contextPathUrl = new URL(contextPath);
        m_runtimeContext.setServerHostAppPath(contextPathUrl.toExternalForm());
        m_runtimeContext.setConnectionType("Gair");
        m_runtimeContext.setIsSuspend(true);
        m_runtimeContext.setCookie(strCookies);
      }
      
      ILauncherService launcherSrv = LauncherFactory.newLauncherService(m_installerSrv, m_runtimeContext);
      
      m_runtime = launcherSrv.launchRuntime();
      NativeLogging.getInstance().debug("ucf invoked");
    }
  }
  
  /**
   * Connects with ucf runtime and returns uid. ucf runtime should be already
   * invoked with invokeUcfRuntime() before connect
   * 
   * @param strCookies the cookies to make sure connect is from same user
   * @exception MalformedURLException
   * @exception InstallException
   */
  public String connectRuntime(String strCookies) throws MalformedURLException, InstallException
  {
    String uid = null;
        
    // Returns null when no runtime has been launched yet. The cookie is refreshed on the shared
    // context before connecting.
    if (m_runtime != null) 
    {
      m_runtimeContext.setCookie(strCookies);
      m_runtime.initConnection();
      uid = m_runtimeContext.getUID();
    }
    NativeLogging.getInstance().debug("UID is: "+uid);
    return uid;
  }
    
  private boolean useSharedProcessMode()
  {
    return true;
  }
  
  private String getSessionRequestKey()
  {
    return "session";
  }
  
  private void setHostVerifier(IInstallerContext context)
  {
    context.setHostVerifier(new Java2HostVerifierImpl());
  }
}
