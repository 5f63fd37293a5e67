package com.seldevia.ucf.common.notification;

/**
 * This class provides a base implementation of INotificationMonitor
 * whose methods do nothing.
 */
abstract public class BaseNotificationMonitor implements INotificationMonitor
{
    /**
     * The notifyProgress(String, int, long) method does nothing.
     *
     * @param status special information i.e. the event that triggered this notification
     * @see INotificationMonitor#notifyProgress(String, int, long)
     */
    public int notifyProgress(String status,int totalWorkDone,long totalSize )
    {
        return ( CONTINUE );
    }
    
    /**
     * The notifyProgress(String, String, int, long) method does nothing.
     *
     * @param filename the file this progress refers to.
     * @param status special information i.e. the event that triggered this notification
     * @see INotificationMonitor#notifyProgress(String, String, int, long)
     */
    public int notifyProgress(String filename, String status,int totalWorkDone,long totalSize )
    {
        return ( CONTINUE );
    }

    /**
     * The notifyEvent() method does nothing.
     * @param event of interest
     * @param message for the user this could be an error, warning, information.
     * @param promptType specific type of prompt to display
     * @param listValues list of values to display
     * @see INotificationMonitor#notifyEvent(String, String, int, String[])
     */
    public String notifyEvent(String event,String message, int promptType, String[] listValues)
    {
        // Null is none of the response strings in INotificationMonitor, so callers of notifyEvent
        // must handle a null answer.
        return null ;
    }
}
