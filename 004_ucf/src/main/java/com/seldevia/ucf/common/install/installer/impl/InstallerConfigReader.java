/*
 * Reads an installer descriptor XML from the URL given by an IInstallerContext and builds an
 * InstallerDescriptor from it. read opens the connection, attaches the context's cookie if there
 * is one, resets the per-read state and feeds the stream to a SimpleXMLParser whose inner
 * XMLHandler fills m_installerDesc as elements arrive. The handler keeps current platform,
 * runtime, configuration and option pointers that nested elements attach to, so configuration must
 * sit inside defaults, inside runtime, inside platform, and a processing instruction must come
 * before the first element. Results live in instance fields, so one reader must not run read on
 * two threads at once.
 */
package com.seldevia.ucf.common.install.installer.impl;

import com.seldevia.ucf.client.install.installer.IInstallerContext;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.configuration.impl.ConfigurationDescriptor;
import com.seldevia.ucf.common.install.impl.InstallConstants;
import com.seldevia.ucf.common.install.util.impl.UCFClientInstallSystem;
import com.seldevia.ucf.common.install.xml.impl.XMLUtils;
import com.seldevia.ucf.common.simplexml.impl.DefaultSimpleContentHandler;
import com.seldevia.ucf.common.simplexml.impl.ISimpleAttributes;
import com.seldevia.ucf.common.simplexml.impl.SAXException;
import com.seldevia.ucf.common.simplexml.impl.SimpleXMLParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;

public class InstallerConfigReader
{
    public InstallerDescriptor read(IInstallerContext context)
            throws InstallException
    {
    	// A null context is rejected up front with a bare NullPointerException instead of failing
    	// somewhere inside the try block.
    	if (context == null) {
    		throw new NullPointerException();
    	}
        URL                 url     = context.getInstallerConfigURL();
        InputStream         in      = null;

        try
        {
            m_installerConfig = url; //so that the conf can be accessed in XMLHandler for  base href calculations
            URLConnection conn = url.openConnection();
            // The cookie must be set before getInputStream, because request properties can no
            // longer be changed once the connection is established.
            setCookieIfApplicable(context, conn);
            conn.setUseCaches(true);
            in = conn.getInputStream();

            // A fresh descriptor and a cleared flag on each call, so a reused reader carries over
            // neither results nor a processing instruction seen during an earlier read.
            m_installerDesc = new InstallerDescriptor();

            m_isDCTMPIFound = false;
            
            SimpleXMLParser parser  = new SimpleXMLParser();
            // The handler is an inner class, so it writes straight into this reader's
            // m_installerDesc and m_isDCTMPIFound.
            parser.setContentHandler(new XMLHandler(context));

            // Errors the handler raises as SAXException, such as a missing processing instruction
            // or an href that cannot be turned into a URL, reach the catch blocks below and leave
            // as InstallException.
            parser.parse(in);
            
            return m_installerDesc;
        }
        catch(IOException e)
        {
            throw new InstallException(e);
        }
        catch(SAXException e)
        {
            throw new InstallException(e);
        }
        finally
        {
            // A failure to close is only printed, so it never replaces the descriptor being
            // returned or an exception already on its way out.
            try
            {
                if(in != null)
                {
                    in.close();
                }
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the context's cookie unchanged as the Cookie request header; when the context has no
     * cookie the request goes out without one.
     */
    private void setCookieIfApplicable(IInstallerContext context,
            URLConnection conn)
    {
        if (context.getCookie() != null)
            conn.setRequestProperty("Cookie", context.getCookie());
    }


    /**
     * Turns parse callbacks into descriptor objects. State across callbacks lives in the m_curr*
     * fields: each opening element sets the pointer its children attach to, and endElement clears
     * it, so a child element outside its expected parent dereferences a null pointer.
     */
    private class XMLHandler extends DefaultSimpleContentHandler
    {
        IInstallerContext m_context;
        public XMLHandler(IInstallerContext context)
        {
            super();
            this.m_context = context;
        }

        public void processingInstruction(String target, String data)
                throws SAXException
        {
            // target will allow us to distinguish between content provided by
            // Documentum and any other application giving us PI data.
            XMLUtils.checkCompatibility(target, data,
                    InstallConstants.SOFTWARE_VERSION_5_3_0_1);
            m_isDCTMPIFound = true;
        }

        public void startElement(String name, ISimpleAttributes attrs)
                throws SAXException
        {
            // Checked on every element, so the processing instruction must come before the root
            // element or the very first element fails the parse.
            if (!m_isDCTMPIFound)
                throw new SAXException(
                        new InstallException("UCF_E_DCTM_VERSION_PI_NOT_FOUND"));

            // Attributes are copied into a table keyed by attribute name; an attribute that is
            // absent reads back as null.
            Hashtable attrTable = XMLUtils.buildAttrTable(attrs);
            // Interning lets every branch below compare with == against the interned constants in
            // InstallConstants.
            name = name.intern();
            if (name == InstallConstants.ELEM_OPTION)
            {
                // The option name stays set until the option's end tag, so value elements nested
                // inside it know which option they belong to.
                m_currOptionName = (String)attrTable.get(InstallConstants.ATTR_NAME);
                String isPersistentStr = (String)attrTable.get(InstallConstants.ATTR_PERSISTENT);
                // Boolean.valueOf gives true only for a case-insensitive true, so a missing
                // persistent attribute counts as false.
                m_currConfigDesc.setIsOptionPersistent(m_currOptionName, Boolean.valueOf(isPersistentStr));
                
                // we must parse the value attribute of <option> in order to handle the
                // empty <value/> case
                String value = (String)attrTable.get(InstallConstants.ATTR_VALUE);
                if (value != null)
                	m_currConfigDesc.addOptionValue(m_currOptionName, value);
            }
            else if (name == InstallConstants.ELEM_VALUE)
                m_charBuffer.setLength(0);
            else if (name == InstallConstants.ELEM_CONFIGURATION)
            {
                // A configuration registers itself on the current runtime's defaults at once, so a
                // defaults element must already be open inside that runtime.
                m_currConfigDesc = new ConfigurationDescriptor(
                        (String)attrTable.get(InstallConstants.ATTR_NAME), (String)attrTable.get(InstallConstants.ATTR_CONFIG_VERSION));
                m_currRuntimeDescriptor.getDefaultsDescriptor().addConfigurationDescriptor(m_currConfigDesc);
            }
            else if (name == InstallConstants.ELEM_UCF_INSTALLS_HOME)
            	m_currRuntimeDescriptor.getDefaultsDescriptor().setUCFInstallsHome((String)attrTable.get(InstallConstants.ATTR_VALUE));
            else if (name == InstallConstants.ELEM_UCF_HOME)
            	m_currRuntimeDescriptor.getDefaultsDescriptor().setUCFHome((String)attrTable.get(InstallConstants.ATTR_VALUE));
            else if (name == InstallConstants.ELEM_UCF_APP_HOST_NAME)
            	UCFClientInstallSystem.setAppHostName((String)attrTable.get(InstallConstants.ATTR_VALUE));
            else if (name == InstallConstants.ELEM_DEFAULTS)
            	m_currRuntimeDescriptor.setDefaultsDescriptor(new DefaultsDescriptor());
            else if (name == InstallConstants.ELEM_EXECUTABLE)
            {
                // Executable, jar and lib hrefs are all resolved against the installer codebase,
                // which only the ucfInstaller element sets, so that element has to come before
                // them.
                String href = (String)attrTable.get(InstallConstants.ATTR_HREF);
                String version = (String)attrTable.get(InstallConstants.ATTR_VERSION);
                String installOptions = (String)attrTable.get(InstallConstants.ATTR_INSTALL_OPTIONS);
                String uninstallOptions = (String)attrTable.get(InstallConstants.ATTR_UNINSTALL_OPTIONS);
                try
                {
                    m_currRuntimeDescriptor.addExecutableDescriptor(
                            new ExecutableDescriptor(version, Utils.constructURL(
                                    m_installerDesc.getCodebase(), href), installOptions, uninstallOptions));
                }
                catch (IOException e)
                {
                    // IOException from building the URL is wrapped because a parse callback may
                    // only throw SAXException.
                    throw new SAXException(e);
                }
            }
            else if (name == InstallConstants.ELEM_JAR)
            {
                String href = (String)attrTable.get(InstallConstants.ATTR_HREF);
                try
                {
                    m_currRuntimeDescriptor.addJarDescriptor(
                            new JarDescriptor((String)attrTable.get(InstallConstants.ATTR_VERSION), Utils.constructURL(
                                    m_installerDesc.getCodebase(), href)));
                }
                catch (IOException e)
                {
                    throw new SAXException(e);
                }
            }
            else if (name == InstallConstants.ELEM_LIB)
            {
                String href = (String)attrTable.get(InstallConstants.ATTR_HREF);
                try
                {
                  m_currRuntimeDescriptor.addNativeLibDescriptor(
                            new NativeLibDescriptor((String)attrTable.get(InstallConstants.ATTR_VERSION), Utils.constructURL(
                                    m_installerDesc.getCodebase(), href)));
                }
                catch (IOException e)
                {
                    throw new SAXException(e);
                }
            }
            else if (name == InstallConstants.ELEM_PLATFORM)
            {
                // Becomes the parent that runtime elements attach to until the closing platform
                // tag clears it.
                m_currPlatformDesc = new PlatformDescriptor((String)attrTable.get(InstallConstants.ATTR_OS),
                        (String)attrTable.get(InstallConstants.ATTR_ARCH));
                // Registered under its os-arch key as soon as it opens; a later platform with the
                // same os and arch replaces it in the descriptor's table.
                m_installerDesc.addPlatformDescriptor(m_currPlatformDesc);
            }
            else if (name == InstallConstants.ELEM_RUNTIME)
            {
            	handleJRERuntimeInstallation(attrTable);
            }
            else if (name == InstallConstants.ELEM_APP)
            {
                // Each of the three values is null when its attribute is missing.
                m_installerDesc.setAppId((String)attrTable.get(InstallConstants.ATTR_ID));
                m_installerDesc.setAppVersion((String)attrTable.get(InstallConstants.ATTR_VERSION));
                m_installerDesc.setAppCompatibilityVersion((String)attrTable.get(InstallConstants.ATTR_COMPATIBILITY_VERSION));
            }
            else if (name == InstallConstants.ELEM_UCF_INSTALLER)
            {
                try
                {
                	URL url = null;
                	String attrCodeBase=(String)attrTable.get(InstallConstants.ATTR_CODEBASE);
                	// A non-empty codebase attribute is resolved with the URL(URL, String)
                	// constructor, so a relative value such as lib/ is taken relative to the
                	// install codebase and an absolute URL replaces it entirely.
                	if(attrCodeBase != null && attrCodeBase.length()>0){
                		url = new URL(m_context.getInstallCodebase(), attrCodeBase);
                	}
                	else if(m_installerConfig instanceof File)
                	{
                		File installerConfigFile=(File)m_installerConfig;
                		String parentPathStr = installerConfigFile.getParent();
                		url= new URL(InstallConstants.FILE_PROTOCOL,UCFClientInstallSystem.getRealHostName(),parentPathStr);
                	}
                	else {
                		// With no codebase attribute, the context's install codebase is used
                		// unchanged.
                		url = m_context.getInstallCodebase();
                	}
                    m_installerDesc.setCodeBase(url);
                    m_installerDesc.setLoggerLevel((String)attrTable.get(InstallConstants.ATTR_LOGGER_LEVEL));
                    // ignoreProxy is read by a literal key with no constant in InstallConstants;
                    // only when it is present does it override the descriptor's default of false.
                    String ignoreProxyStr = (String)attrTable.get("ignoreProxy");
                    if(ignoreProxyStr != null)
                    {
                      m_installerDesc.setShouldIgnoreProxy(Boolean.valueOf(ignoreProxyStr));
                    }
                }
                catch (MalformedURLException e)
                {
                    throw new SAXException(e);
                }
            }
        }
        
        /**
         * Builds the RuntimeDescriptor for a runtime element and makes it current. An absent or
         * zero-length href leaves the location URL null instead of resolving it against the
         * codebase, and enforceJreInstallation stays false unless present and a case-insensitive
         * true. The runtime is attached to the current platform, so a runtime element must sit
         * inside a platform.
         */
        private void handleJRERuntimeInstallation(Hashtable attrTable)
 		   	   throws SAXException
 		{
            boolean enforceJre = false;
 			String href = (String)attrTable.get(InstallConstants.ATTR_HREF);
            String enforceJreInstallation = (String)attrTable.get(InstallConstants.ATTR_ENFORCE_JRE);
            if (enforceJreInstallation != null) {
            	enforceJre = Boolean.valueOf(enforceJreInstallation);
            }
 		    URL hrefURL = null; 			
 		    try
 		    {
                if (href != null && !href.equals(""))
                {
 					hrefURL = Utils.constructURL(m_installerDesc
                                        .getCodebase(), href);
 				}
 			}
 			catch (IOException e)
 			{
 				throw new SAXException(e);
 			}
 			RuntimeLocationDescriptor runtimeLocDesc =
 				new  RuntimeLocationDescriptor((String)attrTable.get(InstallConstants.ATTR_VERSION),hrefURL,
 						                       (String) attrTable.get(InstallConstants.ATTR_EXE_PATH),
                                               enforceJre);
 			// Replaces any earlier current runtime; later defaults, executable, jar and lib
 			// elements attach to this one until endElement clears it.
 			m_currRuntimeDescriptor = new RuntimeDescriptor((String)attrTable.get(InstallConstants.ATTR_RUNTIME_TYPE),
 					                                         runtimeLocDesc);
 			m_currPlatformDesc.addRuntimeDescriptor(m_currRuntimeDescriptor);  
 		} 
            
        

        /**
         * Clears the current pointer for the closing element so later siblings cannot attach to
         * it; a closing value instead commits the text gathered since the value opened.
         */
        public void endElement(String name) throws SAXException
        {
            name = name.intern();
            if (name == InstallConstants.ELEM_OPTION)
                m_currOptionName = null;
            else if (name == InstallConstants.ELEM_VALUE)
            {
                // Text is recorded only for a value inside an option; for example, for value a
                // inside option x, the buffer is cleared when value opens, collects a, and a is
                // added under x here.
                if (m_currOptionName != null)
                {
                    m_currConfigDesc.addOptionValue(m_currOptionName, m_charBuffer.toString());
                    m_charBuffer.setLength(0);
                }
            }
            else if (name == InstallConstants.ELEM_CONFIGURATION)
                m_currConfigDesc = null;
            else if (name == InstallConstants.ELEM_RUNTIME)
            	m_currRuntimeDescriptor = null;
            else if (name == InstallConstants.ELEM_PLATFORM)
            	m_currPlatformDesc = null;

        }

        public void characters(char[] ch, int start, int length)
                throws SAXException
        {
            // Appends all text, including whitespace between elements and text split over several
            // calls, which is why the buffer is cleared when a value opens and again after it is
            // stored.
            m_charBuffer.append(ch, start, length);
        }

        /**
         * Current-parent pointers, each non-null only between its element's start and end tags.
         */
        private PlatformDescriptor   m_currPlatformDesc   = null;
        private RuntimeDescriptor    m_currRuntimeDescriptor = null;
        private ConfigurationDescriptor      m_currConfigDesc = null;
        private String               m_currOptionName     = null;
        private StringBuffer        m_charBuffer        = new StringBuffer();
    }


    /**
     * Per-read results shared with XMLHandler; read resets m_installerDesc and m_isDCTMPIFound on
     * each call.
     */
    private InstallerDescriptor      m_installerDesc = null;
    private boolean                  m_isDCTMPIFound = false;
    /**
     * Set to the descriptor URL at the start of read so the handler can see where the
     * configuration came from.
     */
    private Object m_installerConfig=null;
}
