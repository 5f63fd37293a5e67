package com.seldevia.ucf.common.tracing;

import com.seldevia.ucf.common.tracing.core.Parameter;

import java.lang.reflect.Modifier;

/**
 * Class holds the relevant information about method signature.
 */
public class MethodInfo implements ITraceInfo
{
    /**
     * Constructor.
     */
    public MethodInfo (ThreadContext context, String name, int type, Parameter[] parameters,
    				   Class methodClass, Object called, int level, String returnType)
    {
    
        m_name = name;
        m_type = type;
        m_parameters = parameters;
        m_methodClass = methodClass;
        m_called = called;
        m_level = level;
        m_returnType = returnType;
        m_trCategory = null;
        // Decided once from the name, so a later setResult never logs the real value for matching
        // methods. name must not be null, or shouldScrambleRet throws.
        m_isScrambled = shouldScrambleRet(name);
    }
    
    /**
     * Constructor.
     */
    public MethodInfo (ThreadContext context, String name, Parameter[] parameters,
    				   String trCategory, int level, String returnType)
    {
    
        m_name = name;
        // Type 0 carries no STATIC bit, so printFullMethodSig adds no modifier marker for
        // category-only entries.
        m_type = 0;
        m_parameters = parameters;
        m_methodClass = null;
        m_called = null;
        m_level = level;
        m_returnType = returnType;
        m_trCategory = trCategory;
        m_isScrambled = shouldScrambleRet(name);
    }

    /**
     * Returns the value of the 'name' property.
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Returns the value of the 'type' property.
     */
    public int getType()
    {
        return m_type;
    }

    /**
     * Returns the value of the 'parameters' property.
     */
    public Parameter[] getParameters()
    {
        return m_parameters;
    }
    
    /**
     * Returns the value of the 'methodClass' property.
     */
    public Class getMethodClass()
    {
        return m_methodClass;
    }
    
    /**
     * Returns the value of the 'called' property.
     */
    public Object getCalled()
    {
        return m_called;
    }
    
    /**
     * Returns the value that indicates the nesting
     * level of this message.
     */
    public int  getLevel()
    {
        return m_level;
    }
    
    /**
     * Returns the exception thrown from this method.
     */
    public Throwable getException()
    {
        return m_exception;
    }
    
    /**
     * Sets the exception that was thrown from this method.
     */
    public void setException(Throwable exception)
    {
        m_exception = exception;
    }
    
    /**
     * Returns the result of this method as the string.
     */
    public String getResult()
    {
        return m_result;
    }

    /**
     * Sets the result of this method.
     */
    public void setResult(String result)
    {
        // Scramble some data we don't want to log
        if (m_isScrambled)
        {
            m_result = "******";
        }
        else
        {
            m_result = result;
        }

        m_isComplete = true;
    }

    public boolean isPrintReturnValue()
    {
        return m_printReturnValue;
    }

    public void setPrintReturnValue(boolean printReturnValue)
    {
        m_printReturnValue = printReturnValue;
    }

    /**
     * Returns true if the method has already finished execution.
     */
    public boolean isComplete()
    {
        return m_isComplete;
    }

    /**
     * Returns the category for this method.
     */
    public String getCategory()
    {
        return m_trCategory;
    }

    /**
     * Logs a message about method entry.
     */
    public void print(ThreadContext context)
    {
        StringBuffer buffer = new StringBuffer(BUFFER_SIZE);
        
        buffer.append(UCFTracer.getIndent(m_level));
        buffer.append(printFullMethodSig());
        
        // The same entry may be printed before and after the call finishes. The suffix shows which
        // state was logged.
        if (isComplete())
        {
            buffer.append(" ");
            buffer.append(printMethodResult(context));
        }
        else
        {
            buffer.append(" [started]");
        }
        
        String [] values =  new String[1];
        values[0] = buffer.toString();
        
        UCFTracer.getLogger().trace(getTraceCategory(), "{0}", values, null);
    }
    
    /**
     * Logs a message about method exit.     
     */    
    public void printMethodExit(ThreadContext context)
    {
    	// Logs only the bare method name, not the class, hash or parameters, so exit lines are
    	// shorter than entry lines.
    	StringBuffer buffer = new StringBuffer(BUFFER_SIZE);
        
        buffer.append(UCFTracer.getIndent(m_level));
        buffer.append(m_name);
        buffer.append(" [finished]");
        buffer.append(" ");
        buffer.append(printMethodResult(context));

		String [] values =  new String[1];
        values[0] = buffer.toString();
        
        UCFTracer.getLogger().trace(getTraceCategory(), "{0}", values, null);
    }
    
    private String getTraceCategory()
    {
        String cat = null;
        
        // Same precedence as in MessageInfo: runtime class of the called object, then the
        // declaring class, then the category.
        if(getCalled() != null)        
            cat = getCalled().getClass().getName();
        else if (getMethodClass() != null)
            cat = getMethodClass().getName();
        else
            cat = getCategory();
                                
        return cat;
    }
            
    private String printFullMethodSig()
    {
        StringBuffer buff = new StringBuffer(512);
        
        // Add class name, if it is available
        if (getMethodClass() != null)
            buff.append(UCFTracer.getMethodClassName(getMethodClass()));
        
        if (m_called != null)
        {
            buff.append("@");
            buff.append(Integer.toHexString(m_called.hashCode()));
        }

        buff.append(".");
        buff.append(m_name);
        
        // 0x10 marks a synchronized method
        if (((m_type & Modifier.STATIC) != 0) && ((m_type & 0x10) != 0))
        {
            buff.append(" [S SYNCH]");
        }
        else if ((m_type & Modifier.STATIC) != 0)
        {
            buff.append(" [S]");            
        }
        else if ((m_type & 0x10) != 0)
        {
            buff.append(" [SYNCH]");            
        }       
        	
       	// Parameters are only formatted when the tracer records them. Otherwise the signature ends
       	// right after the name and markers.
       	if (UCFTracer.getRecordParameters())         	
            buff.append(printParamInfo());            
            
        return buff.toString();
    }
    
    private String printParamInfo()
    {
        StringBuffer buff = new StringBuffer(BUFFER_SIZE);
        
        // With no parameters the result is "()" with no leading space, while a non-empty list
        // starts with " (".
        if ((m_parameters == null) || (m_parameters.length == 0))
            return "()"; // Short cut for a method without parameters
            
        int paramCount = m_parameters.length;
        
        if (paramCount == 0)
            return "()";
        
        // Example: a String "abc" and an int 5 give " ('abc', '5')".
        buff.append(" (");
        
        for(int i = 0; i < paramCount; i++)
        {            
            // Add delimiter before each parameter,
            // except the first one
            
            if (i > 0)
                buff.append(", '");
            else
                buff.append("'");
                
            Parameter param = m_parameters[i];
            
            // If parameter has a combine info, print it and skip all logic below
            if (param.getCombine() != null)
            {
                buff.append(m_isScrambled ? "******" : param.getCombine());
            }
            else
            {                
                // Process parameter value
                Object value = param.getValue();
                
                if (value == null)
                {
                    // If the value is null, print "null" as
                    // parameter value.
                                        
                    buff.append("null");
                }
                else if (param.isPrimative())
                {
                    // If the value is of primitive type, print
                    // it's string representation
                    
                    buff.append(value);
                }
                else
                {
                    // If the value is not a String, StringBuffer or DfId,
                    // print out parameter type and the hash code
                    // of the value.
                    
                    String type = param.getType();
                    
                    // Only these types have their contents logged. Any other object shows as
                    // "Type@hexhash", so its toString is never called.
                    if (type.equals("String") || type.equals("StringBuffer") || type.endsWith("DfId"))
                        buff.append(m_isScrambled ? "******" : value);
                    else
                    {                                  
                        buff.append(param.getType());
                        buff.append("@");
                        buff.append(Integer.toHexString(value.hashCode()));
                    }
                }   
                
                // Add delimiter after each parameter 
                buff.append("'");
            }                    
        }
        
        buff.append(")");  
                        
        return buff.toString();
    }
    
    private String printMethodResult(ThreadContext context)
    {        
        StringBuffer buff = new StringBuffer(BUFFER_SIZE);
        
        // An exception takes priority over the result. When one is set, the result is never
        // printed.
        if (m_exception == null)
        {
    	    // The result is printed only when both this entry and the tracer ask for it. Otherwise
    	    // the result part is empty.
    	    if ((m_printReturnValue) && (UCFTracer.getRecordReturnValue()))
    	    {       
                if(m_result != null)
                    buff.append(m_result);
                else
                    buff.append(" --> null");
    	    }
        }
        else
        {
            // Example: an IOException with message " disk full " gives "java.io.IOException -->
            // disk full".
            String exceptionMsg = m_exception.getMessage();
            if(exceptionMsg != null)
                exceptionMsg = m_exception.getClass().getName() + " --> " + exceptionMsg.trim();
            else
                exceptionMsg = m_exception.getClass().getName();
            
            buff.append(" --> Exception occurred: ");
            buff.append(exceptionMsg);
        }
        
        return buff.toString();
    }     
    
    /**
     * Case-sensitive. "getPassword" and "setPasswordHash" match, "getpassword" does not, and only
     * the exact name "decode" matches the second rule.
     */
    private static boolean shouldScrambleRet(String methodName)
    {
        boolean rval = false;

        if (methodName.indexOf("Password") > -1)
        {
            // All methods that have 'Password' in the name
            rval = true;
        }
        else if (methodName.equals("decode"))
        {
            // Any methods called 'decode'
            rval = true;
        }

        return rval;
    }

    private String      m_name;
    private int         m_type;
    private Parameter[] m_parameters;
    private Class     	m_methodClass;  // class that defined a method
    private Object    	m_called;   	// object that called the method, null for static methods
    private int       	m_level;
    private String      m_returnType;
    private Throwable   m_exception;
    private String      m_result;
    private boolean     m_printReturnValue;
    private boolean     m_isComplete = false;
    private String 		m_trCategory; //calling category - only if this is not a method.
    private boolean     m_isScrambled;

    private final static int BUFFER_SIZE = 1024;
}
