/*
 * Records each create, delete and setter call on a component registry as a five-slot string array
 * (code, name, type, version, value) in one list, and playback replays the list in recorded order
 * on another IComponentRegistryService. Every method is synchronized, so recording and playback of
 * one recorder never interleave.
 */
package com.seldevia.ucf.common.componentregistry.impl;

import com.seldevia.ucf.common.componentregistry.IComponentDescriptor;
import com.seldevia.ucf.common.componentregistry.IComponentRegistryService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Records the changes made to a component registry, in order, and plays them back on another
 * registry service.
 */
public class ComponentRegistryRecorder
{
    public ComponentRegistryRecorder()
    {
    }

    public synchronized void createComponentDescriptor(String name, String type, String version)
    {
        // The code is stored as decimal text in slot 0; create and delete leave the value slot
        // null.
        m_commands.add(new String[] { String.valueOf(CREATE), name, type, version, null });
    }

    public synchronized void deleteComponentDescriptor(String name, String type, String version)
    {
        m_commands.add(new String[] { String.valueOf(DELETE), name, type, version, null });
    }

    /**
     * Records a setter call, one of the SET_ codes, on the descriptor named.
     */
    public synchronized void setValue(int setter, String name, String type, String version, String value)
    {
        // The setter code is not checked here; during playback a code outside 3 to 6 finds the
        // descriptor and then changes nothing.
        m_commands.add(new String[] { String.valueOf(setter), name, type, version, value });
    }

    /**
     * Applies the recorded changes in order; a setter on a descriptor that is gone is skipped.
     */
    public synchronized void playback(IComponentRegistryService service)
    {
        for (Iterator it = m_commands.iterator(); it.hasNext();)
        {
            String[] command = (String[])it.next();
            // Reverses the String.valueOf used when recording, so 3 comes back as SET_DESCRIPTION.
            int type = Integer.parseInt(command[0]);
            if (type == CREATE)
                service.createComponentDescriptor(command[1], command[2], command[3]);
            else if (type == DELETE)
                service.deleteComponentDescriptor(command[1], command[2], command[3]);
            else
            {
                // Setter commands look the descriptor up by name, type and version on the target,
                // so they apply to whatever the earlier create and delete commands left there.
                IComponentDescriptor descriptor = service.getComponentDescriptor(command[1], command[2], command[3]);
                // For example, a description set and then a delete of the same descriptor: the
                // later playback of the setter still runs before the delete, but a setter recorded
                // after the delete finds nothing and is skipped.
                if (descriptor == null)
                    continue;
                if (type == SET_DESCRIPTION)
                    descriptor.setDescription(command[4]);
                else if (type == SET_IMPLEMENTATION_TYPE)
                    descriptor.setImplementationType(command[4]);
                else if (type == SET_FILE_PATH)
                    descriptor.setFilePath(command[4]);
                else if (type == SET_COMPATIBLE_VERSION)
                    descriptor.setCompatibleVersion(command[4]);
            }
        }
    }

    /**
     * Playback dispatches on these values, so they must stay distinct; ComponentRegistryService
     * passes the SET_ codes from its descriptor setters.
     */
    static final int CREATE = 1;
    static final int DELETE = 2;
    static final int SET_DESCRIPTION = 3;
    static final int SET_IMPLEMENTATION_TYPE = 4;
    static final int SET_FILE_PATH = 5;
    static final int SET_COMPATIBLE_VERSION = 6;

    /**
     * Nothing in this class removes entries, so the list grows with every recorded change.
     */
    private final List m_commands = new ArrayList();
}
