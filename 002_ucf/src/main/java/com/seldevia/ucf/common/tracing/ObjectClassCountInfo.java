/*
 * Counts objects for one class name: a total of objects ever registered and a count still active,
 * plus two static totals shared by every instance. newObject raises all four counters,
 * destroyObject lowers only the active ones, and clearObject undoes one newObject completely.
 */
package com.seldevia.ucf.common.tracing;

class ObjectClassCountInfo
{

    /**
     * Constructor.
     * @param className	Class name for the object, for which this info references to.
     */
    public ObjectClassCountInfo(String className)
	{
		m_className = className;
	}
    
    public int getTotalCount()
    {
        return m_totalCount;
    }
     
    public int getActiveCount()
    {
        return m_activeCount;
    }
    
    public String getClassName()
    {
        return m_className;
    }
    
    public static int getAllObjects()
    {
        return s_allObjects;
    }
 
    public static int getAllActiveObjects()
    {
        return s_allActiveObjects;
    }
    
    public void newObject()
    {
        m_totalCount++;
        m_activeCount++;
        
        s_allObjects++;
        s_allActiveObjects++;
    }
    
    /**
     * The total counts stay unchanged here, so total minus active gives the number destroyed; for
     * example three newObject calls then one destroyObject leave total 3 and active 2.
     */
    public void destroyObject()
    {
        m_activeCount--;
        
        s_allActiveObjects--;
    }
    
    public void clearObject()
    {
        // Make all necessary adjustments 
        m_activeCount--;
        m_totalCount--;       
        
        s_allObjects--;
        s_allActiveObjects--;
    }    
    
    private volatile int m_totalCount  = 0;
    private volatile int m_activeCount = 0;
    
    private static volatile int s_allObjects	   = 0;
    private static volatile int s_allActiveObjects = 0;

    private String m_className;
}
