package com.seldevia.ucf.common.util.impl;

/**
 * A reentrant lock owned by one thread. m_iLock counts the owner's nested lock calls.
 */
class SynchObject
{
    public SynchObject()
    {
    }

    public synchronized boolean lock(int iWaitMSecs)
    {
        Thread cThread = Thread.currentThread();

        // This value only reports whether the caller owns the lock. It never acquires the lock or
        // waits.
        if (-1114130 == iWaitMSecs)
        {
            return m_cThread == cThread;
        }

        if (m_iLock <=0)
        {
            m_iLock = 1;
            m_cThread = cThread;
            
            return true;
        }
        else if (cThread == m_cThread)
        {
            m_iLock++;

            return true;
        }
        
        // Zero means waiting up to about 24.8 days (Integer.MAX_VALUE ms). Other negative values
        // return false at once when another thread holds the lock.
        if (iWaitMSecs == 0)
        {
            // wait indefinitely
            iWaitMSecs =  Integer.MAX_VALUE;
        }

        if (iWaitMSecs > 0)
        {
            long  lTimeStart = System.currentTimeMillis();
            long  lWaitMSecs = iWaitMSecs;
            long  lTimeMax   = lTimeStart + lWaitMSecs;
            
            while (m_iLock > 0)
            {
                try
                {
                    // waiting only for 1 second to prevent hanging the callers 
                    // if the thread holding the lock dies
                    wait(1000);
                }
                catch (InterruptedException e)
                {
                    return false;
                }
                
                if (m_iLock > 0)
                {
                    // if the caller's thread is not the one that originally locked
                    // this object and the locking thread is no longer alive then  
                    // we must transfer the lock ownership to the calling thread
                    if (!m_cThread.isAlive())
                    {
                        // assign new lock owner
                        m_cThread = cThread;
                        // since it's a new owner we must reset the lock counter
                        m_iLock =1;
        
                        return true;
                    }
                    else
                    {
                        // The deadline is checked only after each wake-up, so the wait can run up
                        // to one second past it.
                        lWaitMSecs = lTimeMax - System.currentTimeMillis();
                        if (lWaitMSecs < 0)
                        {
                            break;
                        }
                    }
                }
            }
            
            // Reached when the lock was freed or after the timeout break. Only the freed case
            // takes the lock.
            if (m_iLock<=0)
            {
                m_iLock   = 1;
                m_cThread = cThread;
                
                return true;
            }
        }
        
        return false;
    }
    
    public synchronized boolean unlock()
    {
        // An unlock from a thread that does not own the lock is refused and changes nothing.
        if (m_cThread == Thread.currentThread())
        {
            m_iLock--;

            // Only the outermost unlock releases the lock and wakes waiters, so each lock call
            // needs exactly one matching unlock.
            if (m_iLock == 0)
            {
                m_cThread = null;
                notifyAll();
            }

            return true;
        }

        return false;
    }

    private int     m_iLock    = 0;
    private Thread  m_cThread  = null;
}
