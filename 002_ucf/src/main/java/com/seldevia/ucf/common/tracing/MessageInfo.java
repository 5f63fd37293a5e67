package com.seldevia.ucf.common.tracing;

/**
 * Class holds a message that should be logged into log.
 */
public class MessageInfo implements ITraceInfo
{
	/**
	 * Constructor.
	 */
	public MessageInfo(Class  methodClass, Object called, int level, String message)
	{
		m_called = called;
		m_level = level;
		m_methodClass = methodClass;
		m_trCategory = null;	
		m_message = message;
	}

	/**
	 * Constructor.
	 */
	public MessageInfo(String category, int level, String message)
	{
		m_called = null;
		m_level = level;
		m_methodClass = null;
		m_trCategory = category;
		m_message = message;
	}
	/**
	 * Logs a message.
	 */
	public void print(ThreadContext context)
	{
		StringBuffer buffer = new StringBuffer(BUFFER_SIZE);
		
		buffer.append(UCFTracer.getIndent(m_level));
		buffer.append(m_message);
		
		UCFTracer.getLogger().trace(getTraceCategory(),"{0}", new String[]{ buffer.toString() }, null);
	}
	
	/**
	 * Returns true since this info is always complete.
	 */
	public boolean isComplete()
	{
		return true;
	}
	
	/**
	 * Returns the level of this message.
	 * @return Level of this message.
	 */
	public int  getLevel()
	{
		return m_level;
	}

	/**
	 * Precedence: the runtime class of the called object, then the declaring class, then the
	 * explicit category. The result is null only if all three are null.
	 */
	private String getTraceCategory()
	{
		String cat = null;
		
		if (getCalled() != null)
			cat = getCalled().getClass().getName();
		else if (getMethodClass() != null)
			cat = getMethodClass().getName();
		else
			cat = getCategory();


		return cat;
	}	
    	
	/**
	 * Returns the object, on which this message was issued, or <code>null</code>, in case this
	 * message is static.
	 * @return Object, on which this message was issued, or <code>null</code>, in case this
	 * message is static.
	 */
	public Object getCalled()
	{
		return m_called;
	}
	
	/**
	 * Returns the class, where this message was logged.
	 * @return Class, where this message was logged.
	 */
	public Class getMethodClass()
	{
		return m_methodClass;
	}
 
	/**
	 * Returns the category for this message.
	 * @return Category for this message.
	 */
	public String getCategory()
	{
		return m_trCategory;
	}
	    
	private Class     m_methodClass;  // class that defined a method
	private Object    m_called;   // object that called the method, null for static methods
	private int       m_level;
	private String	  m_trCategory;
	private String  m_message;

	private final static int BUFFER_SIZE = 1024;	
}
