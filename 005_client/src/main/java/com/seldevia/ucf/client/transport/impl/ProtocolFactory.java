/*
 * Builds remote content connectors for a named protocol. If the "com.seldevia.ucf" configuration
 * names a handler class under "<protocol>.protocol.handler", that class is instantiated
 * reflectively. Otherwise HTTP and HTTPS get a native HTTP connector, and any other protocol is
 * rejected. A static initializer runs once at class load: it creates the topology directory and
 * the topology and proxy cache file handlers, then reads the chunking preference, proxy cache
 * check interval and chunk size from configuration. Those values go into one shared network
 * preferences object, which every HTTP connector built here receives along with the shared
 * topology handler.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.configuration.impl.ClientConfigurationService;
import com.seldevia.ucf.client.util.impl.UCFClientSystem;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.BaseProtocolFactory;
import com.seldevia.ucf.common.transport.impl.CurrentCookieSet;
import com.seldevia.ucf.common.transport.impl.HTTPRemoteContentNativeConnector;
import com.seldevia.ucf.common.transport.impl.IProtocolFactory;
import com.seldevia.ucf.common.transport.impl.IRemoteContentConnector;
import com.seldevia.ucf.common.transport.remote.impl.CacheFileHandler;
import com.seldevia.ucf.common.transport.remote.impl.FileTopologyHandler;
import com.seldevia.ucf.common.transport.remote.impl.ProxyInfoEntry;
import com.seldevia.ucf.common.transport.remote.impl.ProxyInfoMgr;
import com.seldevia.ucf.common.transport.remote.impl.RemoteNetworkConfigPrefs;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

public class ProtocolFactory extends BaseProtocolFactory {
    /**
     * Assigned first in the static initializer, before the file handlers and preferences exist.
     */
    private static final IProtocolFactory g_instance;
    private static final FileTopologyHandler g_topologyHandler;
    private static final CacheFileHandler<ProxyInfoEntry> g_cacheFileHandler;
    private static final ProxyInfoMgr g_proxyInfoMgr;
    /**
     * Set only by the static initializer and then passed into g_networkConfigPrefs.
     */
    private static IRemoteContentConnector.PreferredChunking g_prefChunking;
    /**
     * Built as the last step of the static initializer, and handed to each HTTP connector that
     * getConnector creates.
     */
    private static RemoteNetworkConfigPrefs g_networkConfigPrefs;
    private static final String TOPOLOGY_FILE_NAME = "remote_topology.conf";
    public static final String PROXY_CACHE_FILE_NAME = "proxy_cache.conf";
    public static final String PROTOCOL_NAME_SUFFIX = ".protocol.handler";
    /**
     * Default check interval for the proxy cache, kept unless proxy.cache.check.interval parses as
     * a long.
     */
    public static final long PROXY_CACHE_UPDATE_INTERVAL = 10000L;
    /**
     * Default chunk size, replaced by optimal.chunk.size when that parses as an int; the result
     * then passes through sunBugWorkaround.
     */
    public static final int DEFAULT_CHUNK_SIZE = 49152;

    public static IProtocolFactory getInstance() {
        return g_instance;
    }

    public IRemoteContentConnector getRemoteContentConnector(final String protocol) throws TransportStreamException {

        // A null cookie set reaches the HTTP connector unchanged.
        return this.getRemoteContentConnector(protocol, null);
    }

    /**
     * The option key is built from the protocol exactly as given, so "https" looks up
     * "https.protocol.handler". Each checked failure is wrapped with code
     * UCF_E_CANT_INSTANTIATE_REMOTE_CONNECTOR and the original as cause. A
     * TransportStreamException thrown by getConnector, such as an unsupported protocol, passes
     * through unwrapped.
     */
    @Override
    public IRemoteContentConnector getRemoteContentConnector(final String protocol, final CurrentCookieSet cookie) throws TransportStreamException {
        try {
            final IConfiguration conf;
            conf = ClientConfigurationService.getInstance().getConfiguration("com.seldevia.ucf");
            final String handler = conf.getOptionValue(protocol + ".protocol.handler");
            return this.getConnector(protocol, handler, cookie);
        } catch (ConfigurationException e) {
            throw new TransportStreamException("UCF_E_CANT_INSTANTIATE_REMOTE_CONNECTOR", new String[0], e);
        } catch (IllegalAccessException e2) {
            throw new TransportStreamException("UCF_E_CANT_INSTANTIATE_REMOTE_CONNECTOR", new String[0], e2);
        } catch (ClassNotFoundException e3) {
            throw new TransportStreamException("UCF_E_CANT_INSTANTIATE_REMOTE_CONNECTOR", new String[0], e3);
        } catch (InstantiationException e4) {
            throw new TransportStreamException("UCF_E_CANT_INSTANTIATE_REMOTE_CONNECTOR", new String[0], e4);
        } catch (GeneralSecurityException e5) {
            throw new TransportStreamException("UCF_E_CANT_INSTANTIATE_REMOTE_CONNECTOR", new String[0], e5);
        } catch (IOException e6) {
            throw new TransportStreamException("UCF_E_CANT_INSTANTIATE_REMOTE_CONNECTOR", new String[0], e6);
        }
    }

    /**
     * Each call returns a new connector; nothing is cached between calls.
     */
    private IRemoteContentConnector getConnector(final String protocol, final String handler, final CurrentCookieSet cookie) throws InstantiationException, IllegalAccessException, ClassNotFoundException, ConfigurationException, IOException, GeneralSecurityException, TransportStreamException {
        // A configured handler class takes precedence over the built-in HTTP connector
        if (handler != null) {
            // The class needs an accessible no-argument constructor. If it does not implement
            // IRemoteContentConnector, the cast throws an unchecked ClassCastException, which the
            // caller does not wrap.
            return (IRemoteContentConnector) Class.forName(handler).newInstance();
        }
        if (this.isProtocolHttpOrHttps(protocol)) {
            final FileTopologyHandler _fileHandler = ProtocolFactory.g_topologyHandler;
            final ILogger _logger = ClientFactory.getLogger();
            // A new socket factory is made per connector, keyed by the protocol name.
            final SSLCustomSocketFactory _sktFactory = new SSLCustomSocketFactory(protocol);
            final RemoteNetworkConfigPrefs _netPref = ProtocolFactory.g_networkConfigPrefs;
            return new HTTPRemoteContentNativeConnector(_fileHandler, _logger, _sktFactory, _netPref, cookie);
        }
        // The protocol name is passed as the message argument.
        throw new TransportStreamException("UCF_E_UNSUPPORTED_PROTOCOL", new String[] { protocol }, null);
    }

    private boolean isProtocolHttpOrHttps(final String protocol) {
        // The match ignores case, so "Https" is accepted, and a null protocol throws
        // NullPointerException here.
        return protocol.equalsIgnoreCase("HTTP") || protocol.equalsIgnoreCase("HTTPS");
    }

    static {
        g_instance = new ProtocolFactory();
        final File topologyDir = UCFClientSystem.getTopologyDir();
        if (!topologyDir.exists()) {
            // mkdir creates only the last directory level, and its result is not checked.
            topologyDir.mkdir();
        }
        // Both files sit in the topology directory, with names matching TOPOLOGY_FILE_NAME and
        // PROXY_CACHE_FILE_NAME.
        final File topologyFile = new File(topologyDir.getAbsolutePath() + File.separator + "remote_topology.conf");
        final File proxyCacheFile = new File(topologyDir.getAbsolutePath() + File.separator + "proxy_cache.conf");
        
        g_topologyHandler = new FileTopologyHandler(topologyFile, ClientFactory.getLogger());
        g_cacheFileHandler = new CacheFileHandler<ProxyInfoEntry>(proxyCacheFile, ClientFactory.getLogger());
        long timeInterval = PROXY_CACHE_UPDATE_INTERVAL;
        int defaultChunkSize = DEFAULT_CHUNK_SIZE;
        try {
            final IClientConfigurationService confServ = ClientConfigurationService.getInstance();
            final IConfiguration conf = confServ.getConfiguration("com.seldevia.ucf");
            final String chunk = conf.getOptionValue("remote.output.stream.chunked");
            // Chunking is UNDEFINED when the option is absent, and CHUNKED for t, true, y or yes
            // in any case. Any other value, such as "false", gives ALTERNATIVE.
            if (chunk == null) {
                ProtocolFactory.g_prefChunking = IRemoteContentConnector.PreferredChunking.UNDEFINED;
            }
            else if (chunk.equalsIgnoreCase("t") || chunk.equalsIgnoreCase("true") || chunk.equalsIgnoreCase("y") || chunk.equalsIgnoreCase("yes")) {
                ProtocolFactory.g_prefChunking = IRemoteContentConnector.PreferredChunking.CHUNKED;
            }
            else {
                ProtocolFactory.g_prefChunking = IRemoteContentConnector.PreferredChunking.ALTERNATIVE;
            }
            final String instv = conf.getOptionValue("proxy.cache.check.interval");
            if (instv != null) {
                // A non-numeric value is logged and the default interval is kept.
                try {
                    // A non-numeric value leaves the default interval in place.
                    timeInterval = Long.parseLong(instv);
                } catch (NumberFormatException e) {
                    ClientFactory.getLogger().error(ProtocolFactory.class, "Invalid proxy.cache.check.interval", null, e);
                }
            }
            
            final String chunkAlgo = conf.getOptionValue("optimal.chunk.size");
            if (chunkAlgo != null) {
                try {
                    // For example, "65536" replaces 49152. A non-numeric value is logged and the
                    // default is kept.
                    defaultChunkSize = Integer.parseInt(chunkAlgo);
                } catch (NumberFormatException e) {
                    ClientFactory.getLogger().error(ProtocolFactory.class, "Invalid optimal.chunk.size", null, e);
                }
            }
        }
        catch (ConfigurationException e9) {
            // Values already parsed before the failure are kept, and the rest stay at their
            // defaults.
            ClientFactory.getLogger().error(ProtocolFactory.class, "Failed retrieving config file", null, e9);
            // Overrides any chunking value set before the failure.
            ProtocolFactory.g_prefChunking = IRemoteContentConnector.PreferredChunking.UNDEFINED;
        }
        // Applied after configuration, so the configured size and the default both go through the
        // same adjustment.
        defaultChunkSize = WorkaroundSunChunkBug.sunBugWorkaround(defaultChunkSize);
        LoggerFactory.getLogger().debug("ProtocolFactory", "Prefered Chunking size : {0} ", new String[] { String.valueOf(defaultChunkSize) }, null);
        // The proxy manager shares the cache file handler and uses the interval settled above.
        g_proxyInfoMgr = new ProxyInfoMgr(g_cacheFileHandler, timeInterval);
        // The chunking preference, proxy manager and adjusted chunk size are bundled here for all
        // HTTP connectors.
        ProtocolFactory.g_networkConfigPrefs = new RemoteNetworkConfigPrefs(ProtocolFactory.g_prefChunking, g_proxyInfoMgr, defaultChunkSize);
    }
}
