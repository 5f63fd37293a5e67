package com.seldevia.ucf.common.tracing;

import com.seldevia.ucf.common.tracing.core.Parameter;

import java.util.HashMap;
import java.util.Map;

/**
 * One entry of a thread's scope stack, holding the call signature plus a per-scope key/value map.
 */
public class ScopeStackElement
{
    public ScopeStackElement(String name, int type, Parameter[] parameters,
    				   Class methodClass, Object called, String returnType)
    {
    
        m_name = name;
        m_type = type;
        m_parameters = parameters;
        m_methodClass = methodClass;
        m_called = called;

        m_returnType = returnType;
        m_trCategory = null;
        
        // Each element gets its own map, so values stored with put are visible only while this
        // scope is consulted.
        m_context = new HashMap();
    }
    
    /**
     * For category-only scopes: type 0, with no class or called object.
     */
    public ScopeStackElement(String name, Parameter[] parameters, String trCategory, String returnType)
    {
        m_name = name;
        m_type = 0;
        m_parameters = parameters;
        m_methodClass = null;
        m_called = null;
        
        m_returnType = returnType;
        m_trCategory = trCategory;
        
        m_context = new HashMap();
    }

    /**
     * Set by ThreadContext.pushScopeElement to the stack size after the push, so the outermost
     * scope has level 1.
     */
    public void setLevel(int level)
    {
        m_level = level;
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
     * Returns the type of the return value as a string.
     */
    public String getReturnType()
    {
        return m_returnType;
    }

    /**
     * HashMap semantics apply: a second put with an equal key replaces the earlier value, and get
     * returns null for an absent key.
     */
    public void put(Object key, Object value)
    {
        m_context.put(key, value);
    }

    public Object get(Object key)
    {
        return m_context.get(key);
    }

    /**
     * Returns the category for this method.
     */
    public String getTraceCategory()
    {
        return m_trCategory;
    }
    
    private String      m_name;
    private int         m_level;
    private int         m_type;
    private Parameter[] m_parameters;
    private Class     	m_methodClass;
    private Object    	m_called;
    private String      m_returnType;
    private String 		m_trCategory; //calling category - only if this is not a method.
    
    private Map         m_context;
}
