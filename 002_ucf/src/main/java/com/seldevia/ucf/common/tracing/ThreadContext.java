package com.seldevia.ucf.common.tracing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Class represents a context for one thread.
 */
public class ThreadContext
{
    /**
     * Constructor.
     */
    public ThreadContext(int stackSize)
    {
        // stackSize + 1 is only an initial capacity. The list can grow beyond it.
        m_methodTraceCache = new ArrayList(stackSize + 1);
        m_enabledThreadTrace = 0;
    }
    
    /**
     * Increments depth. This method is used to maintain method tracing level. Different method calls use it to indicate levels 
     * of output in a trace file. 
     * @return	New depth level.
     */
    public int increment()
    {
        return (++m_depthMeter);
    }

    /**
     * Decrements depth. This method is used to keep level count on a number of method calls applications have. Then 
     * Tracer classes output this count. 
     * @return	Depth value before decrementing.
     */
    public int decrement()
    {
    	// Never goes below 0. Example: depth 3 becomes 2 and returns 3, while depth 0 stays 0 and
    	// still returns 1.
    	if (m_depthMeter > 0)
    		m_depthMeter--;
    	else
    		m_depthMeter = 0;

		return (m_depthMeter+1);
    }

    /**
     * Returns stack depth to the current thread usage.
     * @return Thread execution depth.
     */
    public int getDepth()
    {
    	if (m_depthMeter < 0)
    		m_depthMeter = 0;
    	
        return m_depthMeter;
    }
    
    /**
     * Returns the list of the recently instrumented methods for this thread.
     * @return List of the instrumented methods.
     */
    public List getMethodTraceCache()
    {
        return m_methodTraceCache;
    }
  
    
    /**
     * Returns the thread trace counter; it is raised when thread trace is disabled
     * and lowered when it is enabled.
     * @return	value that indicates if the thread trace has been disabled.
     */
	public int getEnabledThreadTrace()
	{
		return m_enabledThreadTrace;
	}

	/**
	 * Sets value of thread tracing.
	 */
	public void enableThreadTrace(boolean enable)
	{
		// Calls nest: two calls with false need two calls with true to bring the counter back to
		// its earlier value.
		if (enable)
		{
			m_enabledThreadTrace--;
		}
		else
		{
			m_enabledThreadTrace++;
		}
	}

    public boolean isInConstructor()
    {
        // A counter rather than a flag, so nested constructors stay "in constructor" until the
        // outermost one leaves.
        return m_inConstructorCount != 0;
    }

    public void enterConstructor()
    {
        m_inConstructorCount++;
    }

    public void leaveConstructor()
    {
        m_inConstructorCount--;
    }

    public void pushMonitor(Object monitor)
    {
        m_monitors.push(monitor);
    }

    public void popMonitor()
    {
        // Stack.pop throws EmptyStackException on an empty stack, so every pop must match an
        // earlier push.
        m_monitors.pop();
    }

    public Object getCurrentMonitor()
    {
        // Returns null instead of throwing when no monitor is pushed.
        if (m_monitors.empty())
            return null;

        return m_monitors.peek();
    }

    public void pushScopeElement(ScopeStackElement element)
    {
        // The push must come first, so the level equals the new stack size.
        m_scopeStack.push(element);
        element.setLevel(m_scopeStack.size());
    }

    public void popScopeElement()
    {
        // Popping an empty scope stack is silently ignored.
        if (!m_scopeStack.empty())
            m_scopeStack.pop();
    }

    public ScopeStackElement getCurrentScopeElement()
    {
        if (m_scopeStack.empty())
            return null;

        return (ScopeStackElement)m_scopeStack.peek();
    }

    public int getCurrentScopeLevel()
    {
        return m_scopeStack.size();
    }

    public boolean isMonitorSet(Object monitor)
    {
        Iterator iterator = m_monitors.iterator();

        while (iterator.hasNext())
        {
            Object existingMonitor = iterator.next();

            // Compares by identity, not equals, so an equal but distinct object does not count as
            // set.
            if (monitor == existingMonitor)
                return true;
        }

        return false;
    }

    private int     m_depthMeter;
    private int m_enabledThreadTrace;
    private int		m_inConstructorCount;
    private List	m_methodTraceCache;


    private Stack   m_monitors = new Stack();

    private Stack   m_scopeStack = new Stack();
}
