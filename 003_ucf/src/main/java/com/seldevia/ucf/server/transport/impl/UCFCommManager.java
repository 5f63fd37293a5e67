package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.transport.ICommManager;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.impl.ExitRequest;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Communication manager. The session pool is shared by the whole JVM: a session created through
 * one manager (e.g. the throw-away manager of InitSocketConnectorServlet) is found by its uid
 * through any other (e.g. the one stored in the HTTP session). Each manager remembers the sessions
 * it created, and finishes them when it is unbound from its HTTP session.
 */
public class UCFCommManager implements ICommManager, HttpSessionBindingListener
{
    public UCFCommManager()
    {
    }

    /**
     * @param uid the context root of the web application (the interface calls it contextRoot);
     *            the session gets a new unique identifier of its own
     */
    public synchronized IServerSession newSession(String uid)
    {
        return newSession(uid, null);
    }

    public synchronized IServerSession newSession(String contextRoot, File tmpWorkingDir)
    {
        // The id is a 32-character hex string that is unique in the JVM-wide pool, e.g. a UUID
        // with its dashes removed.
        String sessionId = newUID();
        ServerSession session = new ServerSession(sessionId, contextRoot);
        // Each session gets its own directory, named by its id, under the given directory or else
        // under the configured temp root.
        File dir = tmpWorkingDir != null ? new File(tmpWorkingDir, sessionId) : new File(getTempRoot(), sessionId);
        dir.mkdirs();
        session.setTempWorkingDir(dir);
        // s_sessions is shared by every manager in the JVM, and LinkedHashMap is not thread-safe,
        // so every access takes its lock.
        synchronized (s_sessions)
        {
            s_sessions.put(sessionId, session);
        }
        // m_ownSessions is guarded by this manager's lock, which this synchronized method already
        // holds.
        m_ownSessions.add(sessionId);
        ServerFactory.getLogger().debug(this, "Created UCF session {0}", new String[]{sessionId}, null);
        return session;
    }

    public IServerSession getSession(String sessionid) throws TransportException
    {
        IServerSession session;
        synchronized (s_sessions)
        {
            session = (IServerSession) s_sessions.get(sessionid);
        }
        // An unknown id and an id that was already released or finished fail alike.
        if (session == null)
        {
            throw new TransportException("UCF_E_INVALID_SESSION_ID", new Object[]{sessionid});
        }
        return session;
    }

    /**
     * Removes the id from the pool and from this manager's own set without finishing the session;
     * an unknown id does nothing.
     */
    public void release(String sessionid)
    {
        synchronized (s_sessions)
        {
            s_sessions.remove(sessionid);
        }
        // The two locks are taken one after the other and never nested, so this cannot deadlock
        // with newSession, which holds this lock while it takes the pool's.
        synchronized (this)
        {
            m_ownSessions.remove(sessionid);
        }
    }

    public void finishSession(IServerSession ucfSession)
    {
        finish(ucfSession, new ExitRequest(ucfSession));
    }

    public void finishSessionWithClientLog(IServerSession ucfSession)
    {
        finish(ucfSession, ucfSession.getRequestFactory().newExitNowRequestWithClientLog());
    }

    private void finish(IServerSession ucfSession, com.seldevia.ucf.common.transport.IRequest exitRequest)
    {
        if (ucfSession == null)
        {
            return;
        }
        // The finally block releases the id even when the exit request fails, so a broken session
        // never stays in the pool.
        try
        {
            ((ServerSession) ucfSession).finish(exitRequest);
        }
        finally
        {
            release(ucfSession.getUID());
        }
    }

    public Iterator getSessionIds()
    {
        synchronized (s_sessions)
        {
            // The keys are copied under the lock so the caller can iterate without holding it; the
            // order is creation order.
            return new ArrayList(s_sessions.keySet()).iterator();
        }
    }

    public void valueBound(HttpSessionBindingEvent event)
    {
    }

    /**
     * The HTTP session ended (or the manager was replaced): the sessions this manager created end
     * too.
     */
    public void valueUnbound(HttpSessionBindingEvent event)
    {
        List ids;
        synchronized (this)
        {
            // Copied because finishSession calls release, which removes ids from m_ownSessions
            // during the loop.
            ids = new ArrayList(m_ownSessions);
        }
        for (Iterator it = ids.iterator(); it.hasNext();)
        {
            String id = (String) it.next();
            IServerSession session;
            synchronized (s_sessions)
            {
                session = (IServerSession) s_sessions.get(id);
            }
            // The session may already have been released or finished through another manager.
            if (session != null)
            {
                finishSession(session);
            }
        }
    }

    private static String newUID()
    {
        synchronized (s_sessions)
        {
            String uid;
            do
            {
                // Retried only in the unlikely case that the id is already in use.
                uid = UUID.randomUUID().toString().replace("-", "");
            } while (s_sessions.containsKey(uid));
            return uid;
        }
    }

    /**
     * The option temp.working.dir of the server configuration, or java.io.tmpdir.
     */
    private static File getTempRoot()
    {
        String dir = null;
        try
        {
            IConfiguration conf = ServerFactory.getConfigurationService().getConfiguration("com.seldevia.ucf");
            if (conf != null)
            {
                dir = conf.getOptionValue("temp.working.dir");
            }
        }
        catch (ConfigurationException e)
        {
            ServerFactory.getLogger().warn(null, "{0}", new String[]{"Failed to read temp.working.dir"}, e);
        }
        // A blank option, a missing configuration and a failed read all fall back to
        // java.io.tmpdir.
        if (dir == null || dir.trim().length() == 0)
        {
            dir = System.getProperty("java.io.tmpdir");
        }
        return new File(dir);
    }

    /** uid -&gt; session, for the whole JVM. */
    private static final Map s_sessions = new LinkedHashMap();
    /** uids of the sessions this manager created. */
    private final Set m_ownSessions = new HashSet();
}
