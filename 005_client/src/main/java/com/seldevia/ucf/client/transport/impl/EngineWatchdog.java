/*
 * Marks the client engine as shut down once the set of registered connection executors has stayed
 * empty for the timeout. unregister records when the set became empty and wakes run, which
 * rechecks on each wake or at least every CHECK_INTERVAL milliseconds and stops when the engine
 * reports shutdown.
 */
package com.seldevia.ucf.client.transport.impl;

import java.util.HashSet;
import java.util.Set;

/**
 * Shuts the client engine down once no connection executor has been running for the timeout.
 */
public class EngineWatchdog extends Thread
{
   public EngineWatchdog(ClientEngine engine, long timeout)
   {
      m_engine = engine;
      m_timeout = timeout;
      m_idleSince = System.currentTimeMillis();
   }

   public ClientEngine getEngineHandle()
   {
      return m_engine;
   }

   public synchronized void register(ConnectionExecutor executor)
   {
      m_executors.add(executor);
   }

   public synchronized void unregister(ConnectionExecutor executor)
   {
      m_executors.remove(executor);
      if (m_executors.isEmpty())
      {
         m_idleSince = System.currentTimeMillis();
         notifyAll();
      }
   }

   public synchronized void run()
   {
      try
      {
         while (!m_engine.isShutdown())
         {
            long idle = System.currentTimeMillis() - m_idleSince;
            // Idle time counts from construction or from the last unregister that emptied the set;
            // a non-empty set never triggers shutdown.
            if (m_executors.isEmpty() && idle >= m_timeout)
            {
               m_engine.setShudownStatus(true);
               return;
            }
            // While the set is empty, the wait ends when the timeout would expire, so shutdown is
            // not delayed by a full interval; wait releases the lock so that register and
            // unregister can run.
            wait(m_executors.isEmpty() ? Math.min(m_timeout - idle, CHECK_INTERVAL) : CHECK_INTERVAL);
         }
      }
      catch (InterruptedException e)
      {
         // interrupted: stop watching
      }
   }

   private static final long CHECK_INTERVAL = 1000L;

   private final ClientEngine m_engine;
   private final long m_timeout;
   private final Set m_executors = new HashSet();
   private long m_idleSince;
}
