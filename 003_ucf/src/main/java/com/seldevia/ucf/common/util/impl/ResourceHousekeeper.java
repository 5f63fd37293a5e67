/*
 * Disposes resources once the objects that own them have been garbage collected, using one daemon
 * thread. Registering wraps the owner in a WeakReference tied to a shared ReferenceQueue and maps
 * that reference to its resource in a HashMap guarded by the map's lock. The thread blocks on the
 * queue, removes the entry under the same lock and calls dispose. The single instance is built
 * during class initialization, so the thread starts when the class is first used.
 */
package com.seldevia.ucf.common.util.impl;

import com.seldevia.ucf.common.logging.impl.LoggerFactory;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/*
 * Disposes registered resources once the objects owning them have been garbage collected.
 */
class ResourceHousekeeper
{
    private ResourceHousekeeper()
    {
        Thread housekeeperThread = new Thread("Resource Housekeeper")
        {
            public void run()
            {
                while (true)
                {
                    try
                    {
                        // Blocks until the collector enqueues a cleared reference; interrupting
                        // the thread ends the loop.
                        Reference ref = m_refQueue.remove();

                        IDisposableResource resource;
                        synchronized (m_objectsForCleanup)
                        {
                            resource = (IDisposableResource)m_objectsForCleanup.get(ref);
                            // Removing the entry drops the map's strong hold on the reference and
                            // the resource.
                            m_objectsForCleanup.remove(ref);
                        }
                        
                        try
                        {
                            // Failures are logged and swallowed so that one bad resource cannot
                            // stop the thread.
                            resource.dispose();
                        }
                        catch (Throwable t)
                        {
                            LoggerFactory.getLogger().error(this,
                                                            "ResourceHousekeeper",
                                                            null,
                                                            t);
                            
                        }
                        
                    }
                    catch (InterruptedException e)
                    {
                        break;
                    }
                }
            }
        };
        
        // As a daemon, this thread does not keep the JVM running.
        housekeeperThread.setDaemon(true);
        housekeeperThread.start();
    }
    
    public static void registerForCleanup(IHouseKeepable objectToCleanup)
    {
        s_housekeeper.registerObject(objectToCleanup);
    }
    
    public static void registerForCleanup(Object objectToCleanup, IDisposableResource resource)
    {
        s_housekeeper.registerObject(objectToCleanup, resource);
    }

    private void registerObject(IHouseKeepable objectToCleanup)
    {
        IDisposableResource resource = objectToCleanup.getDisposableResource();
        registerForCleanup(objectToCleanup, resource);
    }
    
    private void registerObject(Object objectToCleanup, IDisposableResource resource)
    {
        // The map keeps the resource strongly reachable, so a resource that refers to its owner
        // would keep the owner from ever being collected.
        Reference ref = new WeakReference(objectToCleanup, m_refQueue);
        
        synchronized (m_objectsForCleanup)
        {
            m_objectsForCleanup.put(ref, resource);
        }
    }
    
    private HashMap m_objectsForCleanup = new HashMap(10001);

    private ReferenceQueue m_refQueue = new ReferenceQueue();

    private static ResourceHousekeeper s_housekeeper = new ResourceHousekeeper();
}
