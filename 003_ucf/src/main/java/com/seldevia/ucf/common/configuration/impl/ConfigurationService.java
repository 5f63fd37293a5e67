/*
 * Loads named configurations from an XML file, choosing the file handler from the compatibility
 * version found in the file, and keeps them in a HashMap by name. Create and delete are forwarded
 * to an optional recorder, which is also handed to each Configuration. playbackRecorder replays
 * the recorded changes on a service loaded again, then adopts its configurations and hands them
 * this recorder.
 */
package com.seldevia.ucf.common.configuration.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.Version;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.IConfigurationService;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.util.SoftwareVersion;
import com.seldevia.ucf.common.util.impl.FileURL;
import com.seldevia.ucf.common.xml.impl.DCTMPIVersions;
import com.seldevia.ucf.common.xml.impl.XMLUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Configurations loaded from a <code>&lt;configurations&gt;</code> XML file. With a recorder
 * set, every change is recorded, so that it can be played back on a service loaded again from
 * the changed file.
 */
public abstract class ConfigurationService implements IConfigurationService
{
    protected ConfigurationService(FileURL configFileURL, ILogger logger)
    {
        m_configFileURL = configFileURL;
        m_logger = logger;
    }

    protected ConfigurationService(File configFile, ILogger logger)
    {
        this(new FileURL(configFile), logger);
    }

    /**
     * Reads the file: a compatibility version of 5.3.0.1 or later has the
     * <code>&lt;option name&gt;&lt;value&gt;</code> form, an older one the
     * <code>&lt;option name value&gt;</code> form.
     */
    protected void load() throws ConfigurationException
    {
        DCTMPIVersions versions;
        try
        {
            // The whole file is read into a string only to find its versions; the chosen handler
            // is given the URL and not this text.
            versions = XMLUtils.getDCTMFileVersions(readFile());
        }
        catch (IOException e)
        {
            // Both failure kinds become a ConfigurationException, so callers handle a single type.
            throw new ConfigurationException(e);
        }
        catch (UCFException e)
        {
            throw new ConfigurationException(e);
        }
        if (versions.getCompatibilityVersion().compareTo(VERSION_5_3_0_1) >= 0)
            new ConfigurationFileHandler_5_3_0_1(m_configFileURL, this);
        else
            new ConfigurationFileHandler_5_3_0(m_configFileURL, this);
    }

    private String readFile() throws IOException
    {
        InputStream in = m_configFileURL.openStream();
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1;)
                out.write(buf, 0, n);
            // The bytes are decoded as UTF-8 whatever encoding the XML declares.
            return out.toString("UTF-8");
        }
        finally
        {
            // Closed even when reading fails.
            in.close();
        }
    }

    protected void setRecorder(ConfigurationRecorder recorder)
    {
        m_recorder = recorder;
        // Unlike descriptors in the component registry, each Configuration keeps its own recorder
        // reference, so it must be pushed to every one here.
        for (Iterator it = m_configurations.values().iterator(); it.hasNext();)
            ((Configuration)it.next()).setRecorder(recorder);
    }

    /**
     * Replays the changes recorded here on target, a service loaded again from the file, and
     * then takes its configurations over.
     */
    protected synchronized void playbackRecorder(ConfigurationService target)
    {
        m_recorder.playback(target);
        // The two services then share one map object.
        m_configurations = target.m_configurations;
        // Hands the recorder to the adopted configurations, which were loaded without it.
        setRecorder(m_recorder);
    }

    public synchronized IConfiguration createConfiguration(String name)
    {
        Configuration configuration = new Configuration(name, m_recorder);
        // A configuration with the same name is replaced, and the create is recorded anyway.
        m_configurations.put(name, configuration);
        if (m_recorder != null)
            m_recorder.createConfiguration(name);
        return configuration;
    }

    public synchronized IConfiguration getConfiguration(String name)
    {
        return (IConfiguration)m_configurations.get(name);
    }

    public synchronized Iterator getConfigurations()
    {
        // HashMap gives no defined order, and the iterator is over the live map after the lock is
        // released.
        return m_configurations.values().iterator();
    }

    public synchronized IConfiguration deleteConfiguration(String name)
    {
        IConfiguration configuration = (IConfiguration)m_configurations.remove(name);
        // Deleting an unknown name returns null and records nothing.
        if (configuration != null && m_recorder != null)
            m_recorder.deleteConfiguration(name);
        return configuration;
    }

    public SoftwareVersion getUcfVersion()
    {
        return new Version().getVersion();
    }

    protected FileURL m_configFileURL;
    protected ILogger m_logger;
    private ConfigurationRecorder m_recorder;
    private Map m_configurations = new HashMap();

    /**
     * Compatibility versions at or above this use the nested value form.
     */
    private static final SoftwareVersion VERSION_5_3_0_1 = new SoftwareVersion("5.3.0.1");
}
