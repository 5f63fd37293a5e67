package com.seldevia.ucf.common.tracing;

/**
 * Class holds the relevant information about the exception.
 */
public class ExceptionInfo implements ITraceInfo
{
    private int       m_accMode;  // if a method is private/protected or public
    private Class     m_methodClass;  // class that defined a method
    private Object    m_called;   // object that called the method, null for static methods
    private Throwable m_exception;
    private String    m_exceptionType;
    private int       m_level;

    /**
     * Constructor.
     */
    public ExceptionInfo (Class methodClass, Object called, int accType, int level, Throwable exception, String exceptionType)
    {
        m_accMode = accType;
        m_methodClass = methodClass;
        m_called = called;
        m_exception = exception;
        m_exceptionType = exceptionType;
        m_level = level;
    }

    /**
     * Returns true since exception info is always complete.
     */
    public boolean isComplete()
    {
        return true;
    }

    /**
     * Retrieves level.
     */
    public int  getLevel()
    {
        return m_level;
    }

    /**
     * The runtime class of the called object wins over the declaring class, so a subclass instance
     * is logged under its own class name.
     */
    private String getTraceCategory()
    {
        String cat;
        
        if (getCalled() != null)
            cat = getCalled().getClass().getName();
        else
            cat = getMethodClass().getName();
            
        return cat;
    }
        
    /**
     * Prints exception info.
     */
    public void print(ThreadContext context)
    {
        StringBuffer buffer = new StringBuffer(1024);
        
        buffer.append(UCFTracer.getIndent(m_level));
        // The message and the type are appended with no separator. A null message is appended as
        // the text "null".
        buffer.append(m_exception.getMessage());
        buffer.append(m_exceptionType);
        
        UCFTracer.getLogger().trace(getTraceCategory(),"{0}", new String[]{ buffer.toString() }, null);
    }
    
    /**
     * Returns the value of the 'called' property.
     */
    public Object getCalled()
    {
        return m_called;
    }
    
    /**
     * Returns the value of the 'methodClass' property.
     */
    public Class getMethodClass()
    {
        return m_methodClass;
    }
    
}
