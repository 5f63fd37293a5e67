package com.seldevia.ucf.client.transport.requesthandlers;

/**
 * Whiteboard interface.
 *
 */
public interface IWhiteboard
{

    /**
     * Sets a whiteboard entry
     *
     * @param group
     * @param key
     * @param value
     */
    public void setEntry(String group, String key, Object value);

    /**
     * Gets a whiteboard entry
     *
     * @param group
     * @param key
     * @return the entry value
     */
    public Object getEntry(String group, String key);
}
