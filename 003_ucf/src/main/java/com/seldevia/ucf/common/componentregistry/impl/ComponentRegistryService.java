/*
 * Keeps component descriptors in an insertion-ordered map keyed by name, type and version, filled
 * by subclasses through load. Create and delete, and every setter on a descriptor, are forwarded
 * to an optional recorder. plabackRecorder replays those recorded changes on another service and
 * then adopts that service's map, repointing each descriptor at this service so its later setter
 * calls are recorded here.
 */
package com.seldevia.ucf.common.componentregistry.impl;

import com.seldevia.ucf.common.componentregistry.ComponentRegistryException;
import com.seldevia.ucf.common.componentregistry.IComponentDescriptor;
import com.seldevia.ucf.common.componentregistry.IComponentRegistryService;
import com.seldevia.ucf.common.util.impl.FileURL;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The registered components, read from a component registry XML file and keyed by name, type
 * and version. With a recorder set, every change is recorded, so that it can be played back on
 * a service loaded again from the changed file.
 */
public abstract class ComponentRegistryService implements IComponentRegistryService
{
    protected ComponentRegistryService(FileURL compRegFileURL) throws ComponentRegistryException
    {
        m_compRegFileURL = compRegFileURL;
    }

    protected void load() throws ComponentRegistryException
    {
        // The handler is given this service and the file URL and is not kept; all its work happens
        // in its constructor.
        new ComponentRegistryFileHandler_5_3_0(m_compRegFileURL, this);
    }

    protected void setRecorder(ComponentRegistryRecorder recorder)
    {
        // Descriptors look the recorder up through m_service at each setter call, so descriptors
        // that already exist start recording from this point too.
        m_recorder = recorder;
    }

    /**
     * Replays the changes recorded here on serviceToPlaybackOn, a service loaded again from the
     * file, and then takes its components over.
     */
    protected synchronized void plabackRecorder(ComponentRegistryService serviceToPlaybackOn)
    {
        // Needs setRecorder first, since m_recorder is used without a null check.
        m_recorder.playback(serviceToPlaybackOn);
        // After this the two services hold the same map object, so changes through either one are
        // seen by both.
        m_descriptors = serviceToPlaybackOn.m_descriptors;
        // Without this, setter calls on the adopted descriptors would record on the other
        // service's recorder instead of this one.
        for (Iterator it = m_descriptors.values().iterator(); it.hasNext();)
            ((ComponentDescriptor)it.next()).m_service = this;
    }

    public synchronized IComponentDescriptor createComponentDescriptor(String name, String type, String version)
    {
        ComponentDescriptor descriptor = new ComponentDescriptor(this, name, type, version);
        // A descriptor already under the same key is replaced; the new one starts with
        // description, implementation type, file path and compatible version all null.
        m_descriptors.put(key(name, type, version), descriptor);
        if (m_recorder != null)
            m_recorder.createComponentDescriptor(name, type, version);
        return descriptor;
    }

    public synchronized IComponentDescriptor getComponentDescriptor(String name, String type, String version)
    {
        return (IComponentDescriptor)m_descriptors.get(key(name, type, version));
    }

    public synchronized Iterator getComponentDescriptors()
    {
        // The iterator runs over the live map after the lock is released; creating or deleting a
        // descriptor while iterating makes LinkedHashMap's iterator throw
        // ConcurrentModificationException.
        return m_descriptors.values().iterator();
    }

    public synchronized IComponentDescriptor deleteComponentDescriptor(String name, String type, String version)
    {
        IComponentDescriptor descriptor = (IComponentDescriptor)m_descriptors.remove(key(name, type, version));
        // Deleting a key that is not present returns null and records nothing.
        if (descriptor != null && m_recorder != null)
            m_recorder.deleteComponentDescriptor(name, type, version);
        return descriptor;
    }

    private static String key(String name, String type, String version)
    {
        // For example name "viewer", type "jar" and version "1.0" give the key "viewer\njar\n1.0";
        // a null part becomes the text "null".
        return name + '\n' + type + '\n' + version;
    }

    protected FileURL m_compRegFileURL;
    private ComponentRegistryRecorder m_recorder;
    private Map m_descriptors = new LinkedHashMap();

    private static class ComponentDescriptor implements IComponentDescriptor
    {
        ComponentDescriptor(ComponentRegistryService service, String name, String type, String version)
        {
            m_service = service;
            m_name = name;
            m_type = type;
            m_version = version;
        }

        public String getName()
        {
            return m_name;
        }

        public String getType()
        {
            return m_type;
        }

        public String getVersion()
        {
            return m_version;
        }

        public String getDescription()
        {
            return m_description;
        }

        public void setDescription(String description)
        {
            m_description = description;
            record(ComponentRegistryRecorder.SET_DESCRIPTION, description);
        }

        public String getImplementationType()
        {
            return m_implementationType;
        }

        public void setImplementationType(String implementationType)
        {
            m_implementationType = implementationType;
            record(ComponentRegistryRecorder.SET_IMPLEMENTATION_TYPE, implementationType);
        }

        public String getFilePath()
        {
            return m_filePath;
        }

        public void setFilePath(String filePath)
        {
            m_filePath = filePath;
            record(ComponentRegistryRecorder.SET_FILE_PATH, filePath);
        }

        public String getCompatibleVersion()
        {
            return m_compatibleVersion;
        }

        public void setCompatibleVersion(String compatibleVersion)
        {
            m_compatibleVersion = compatibleVersion;
            record(ComponentRegistryRecorder.SET_COMPATIBLE_VERSION, compatibleVersion);
        }

        private void record(int setter, String value)
        {
            // Read through the owning service at each call rather than cached, so a recorder set
            // or replaced later is used.
            ComponentRegistryRecorder recorder = m_service.m_recorder;
            if (recorder != null)
                recorder.setValue(setter, m_name, m_type, m_version, value);
        }

        /**
         * Not final because plabackRecorder moves descriptors to the adopting service.
         */
        private ComponentRegistryService m_service;
        private final String m_name;
        private final String m_type;
        private final String m_version;
        private String m_description;
        private String m_implementationType;
        private String m_filePath;
        private String m_compatibleVersion;
    }
}
