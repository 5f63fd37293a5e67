/*
 * Gives client code static entry points that return service and helper interfaces, each by one
 * delegating call to an implementation class, so callers work only against the interfaces. The
 * methods keep no state of their own and need no call order. Checked exceptions that a delegate
 * declares pass straight to the caller.
 */
package com.seldevia.ucf.client;

import com.seldevia.ucf.client.componentregistry.IClientComponentRegistryService;
import com.seldevia.ucf.client.componentregistry.impl.ClientComponentRegistryService;
import com.seldevia.ucf.client.componentregistry.impl.ClientContentAnalysisComponentRegistryService;
import com.seldevia.ucf.client.configuration.impl.ClientConfigurationService;
import com.seldevia.ucf.client.contentpackage.IContentPackageFactory;
import com.seldevia.ucf.client.contentpackage.impl.ContentPackageFactory;
import com.seldevia.ucf.client.contentregistry.impl.ClientRegistryFactory;
import com.seldevia.ucf.client.logging.impl.ClientLogger;
import com.seldevia.ucf.client.os.impl.ClientOSInfoService;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.componentregistry.ComponentRegistryException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.impl.ResourceBundleFactory;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.os.IOSInfoService;

import java.io.InputStream;
import java.util.Locale;

/**
 * The client API Factory
 * 
 */
public class ClientFactory
{
    public static IClientConfigurationService getConfigurationService() throws ConfigurationException
    {
        return ClientConfigurationService.getInstance();
    }
    
    public static IClientComponentRegistryService getComponentRegistryService() throws ComponentRegistryException
    {
        return ClientComponentRegistryService.getInstance();
    }
    
    /**
     * The stream is handed unchanged to ClientContentAnalysisComponentRegistryService.getInstance;
     * this method neither reads nor closes it.
     */
    public static IContentAnalysisComponentRegistryService getContentAnalysisComponentRegistryService(InputStream in) 
        throws ComponentRegistryException
    {
        return ClientContentAnalysisComponentRegistryService.getInstance(in);
    }
    
    public static IContentPackageFactory getContentPackageFactory()
    {
        return ContentPackageFactory.getInstance();
    }
    
    public static IOSInfoService getOSInfoService()
    {
        return ClientOSInfoService.getInstance();
    }
    
    /**
     * Unlike the other accessors, this one calls newRegistryService instead of getInstance, and
     * any RegistryException it throws reaches the caller unchanged.
     */
    public static IRegistryService getRegistryService() throws RegistryException
    {
        return ClientRegistryFactory.newRegistryService();
    }
    
    public static ILogger getLogger()
    {
        return ClientLogger.getInstance();
    }
    
	/**
	 * The locale is left to ResourceBundleFactory here; the overload below passes the caller's
	 * Locale through unchanged.
	 */
	public static IAggregateResourceBundle getErrorResourceBundle()
	{
		return ResourceBundleFactory.getErrorResourceBundle();
	}

	public static IAggregateResourceBundle getErrorResourceBundle(Locale locale)
	{
		return ResourceBundleFactory.getErrorResourceBundle(locale);
	}

}
