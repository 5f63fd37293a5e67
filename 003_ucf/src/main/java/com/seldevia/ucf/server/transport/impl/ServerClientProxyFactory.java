package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.common.os.impl.OSInfoService;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.requests.impl.GetClientConfigurationRequest;
import com.seldevia.ucf.server.transport.requests.impl.GetContentRegistryRequest;
import com.seldevia.ucf.server.transport.requests.impl.GetOSInfoRequest;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactory;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactoryInternal;

import java.io.File;
import java.io.IOException;

/**
 * Server-side proxies of the client's services. Each one is fetched from the client once (with a
 * request sent on its own, so requests the caller has queued are not disturbed) and kept for the
 * rest of the session; the registry copy lives between initRegistryService and
 * deinitRegistryService.
 */
class ServerClientProxyFactory implements IClientProxyFactory, IClientProxyFactoryInternal
{
    /** Every category of the client registry. */
    private static final String[] REGISTRY_CATEGORIES = {
        RegistryConstants.CATEGORY_WORKING_FILES,
        RegistryConstants.CATEGORY_VIEWED_FILES,
        RegistryConstants.CATEGORY_LOCAL_FILES,
        RegistryConstants.CATEGORY_APP_SUPPORT_DOCS,
        RegistryConstants.CATEGORY_INLINE_DESCENDANTS
    };

    ServerClientProxyFactory(ServerSession session)
    {
        m_session = session;
    }

    /**
     * GetOSInfo answers [0] OS name, [1] OS architecture, [2] OS version.
     */
    public synchronized IOSInfoService getOSInfoService() throws UCFException
    {
        if (m_osInfoService == null)
        {
            // Fetched at most once while the field is set; setOsInfoService can replace or clear
            // it.
            IServerResponse response = fetch(session -> new GetOSInfoRequest(session));
            IParameter[] params = response.getParameters();
            ClientOSInfoService service = new ClientOSInfoService();
            // Missing or null values become empty strings, so a response with two parameters gives
            // an empty OS version.
            service.init(stringAt(params, 0), stringAt(params, 1), stringAt(params, 2));
            m_osInfoService = service;
        }
        return m_osInfoService;
    }

    /**
     * A null here makes the next getOSInfoService ask the client again.
     */
    public synchronized void setOsInfoService(IOSInfoService osInfoService) throws UCFException
    {
        m_osInfoService = osInfoService;
    }

    /**
     * GetClientConfiguration answers with the client's configuration file as its one attachment.
     */
    public synchronized IClientConfigurationService getClientConfigurationService() throws UCFException
    {
        if (m_configurationService == null)
        {
            // Unlike the registry package, this temp file is never deleted by this factory.
            File file = fetchFile(session -> new GetClientConfigurationRequest(session), "clientConfigRecv");
            m_configurationService = new ClientProxyConfigurationService(file);
        }
        return m_configurationService;
    }

    /**
     * GetContentRegistry answers with the client's registry package as its one attachment.
     */
    public synchronized IRegistryService getRegistryService() throws UCFException
    {
        if (m_registryService == null)
        {
            // The file is kept so dropRegistry can delete it along with the copy.
            m_registryFile = fetchFile(session -> new GetContentRegistryRequest(session, REGISTRY_CATEGORIES), "regPkgRecv");
            m_registryService = new ClientProxyRegistryService(m_session, m_registryFile);
        }
        return m_registryService;
    }

    /**
     * Starts a use of the registry; the first one makes the next getRegistryService read the
     * client's registry afresh.
     */
    public synchronized void initRegistryService()
    {
        // Only the first of nested uses drops the old copy; later nested uses share whatever the
        // first one fetched.
        if (m_registryUsers == 0)
        {
            // A copy fetched outside any init and deinit pair is dropped here as well.
            dropRegistry();
        }
        m_registryUsers++;
    }

    public synchronized void deinitRegistryService()
    {
        deinitRegistryService(false);
    }

    /**
     * Ends a use of the registry; the copy is dropped with the last use, or at once when forced.
     */
    public synchronized void deinitRegistryService(boolean force)
    {
        // An unbalanced deinit never drives the count below zero.
        if (m_registryUsers > 0)
        {
            m_registryUsers--;
        }
        // Two inits and one deinit leave the count at 1 and keep the copy; deinit(true) drops it
        // at any count and resets the count to 0.
        if (force || m_registryUsers == 0)
        {
            m_registryUsers = 0;
            dropRegistry();
        }
    }

    private void dropRegistry()
    {
        // The service is cleared together with its file, so the next getRegistryService fetches a
        // new package.
        m_registryService = null;
        if (m_registryFile != null)
        {
            m_registryFile.delete();
            m_registryFile = null;
        }
    }

    private IServerResponse fetch(ServerSession.RequestBuilder builder) throws UCFException
    {
        // executeAlone keeps the caller's queued requests out of this exchange.
        IRequestResponseIterator it = m_session.executeAlone(builder);
        if (!it.hasNext())
        {
            throw new TransportException("UCF_E_NO_RESPONSE", new Object[]{m_session.getUID()});
        }
        IServerResponse response = it.next().getResponse();
        if (response.getErrorCount() > 0)
        {
            // Only the first error is raised; any others in the response are not reported.
            throw new UCFException(response.getErrors()[0].getCode(), response.getErrors()[0].getMessage());
        }
        return response;
    }

    private File fetchFile(ServerSession.RequestBuilder builder, String prefix) throws UCFException
    {
        IServerResponse response = fetch(builder);
        try
        {
            // Created in the session's temp working directory, named from the prefix plus
            // generated characters, such as regPkgRecv123.xml.
            File file = File.createTempFile(prefix, ".xml", m_session.getTempWorkingDir());
            response.getAttachmentAsFile(file.getAbsolutePath());
            return file;
        }
        catch (IOException e)
        {
            throw new UCFException(e);
        }
    }

    private static String stringAt(IParameter[] params, int index)
    {
        // An index past the end counts as a null value.
        Object value = index < params.length ? params[index].getValue() : null;
        return value == null ? "" : value.toString();
    }

    /** The client's OS, as GetOSInfo reported it. */
    static class ClientOSInfoService extends OSInfoService
    {
    }

    private final ServerSession m_session;
    private IOSInfoService m_osInfoService;
    private IClientConfigurationService m_configurationService;
    private IRegistryService m_registryService;
    private File m_registryFile;
    private int m_registryUsers;
}
