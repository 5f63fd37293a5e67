/*
 * Handles server-side progress and event notifications through a lazily created singleton.
 * Progress reports are answered with 0, and events become info-level entries in ServerFactory's
 * logger. Both event methods return null.
 */
package com.seldevia.ucf.server.notification.impl;

import com.seldevia.ucf.common.notification.BaseNotificationMonitor;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.server.ServerFactory;

public final class DefaultNotificationMonitor extends BaseNotificationMonitor
    implements INotificationMonitor
{

    private DefaultNotificationMonitor() { }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized INotificationMonitor getInstance()
    {
        if (s_instace == null)
            s_instace = new DefaultNotificationMonitor();
        return s_instace;
    }

    /**
     * Progress is not recorded; both overloads return 0 whatever the arguments.
     */
    public int notifyProgress(String taskId, int percentsDone, long bytesDone)
    {
        return 0;
    }

    public int notifyProgress(String filename, String taskId, int percentsDone, long bytesDone)
    {
        return 0;
    }

    public String notifyEvent(String source, String opcode, long computerId)
    {
        // Only the opcode is written, as the message id, with no params or throwable.
        ServerFactory.getLogger().info(this, opcode, null, null);
        return null;
    }

    public String notifyEvent(String attrId, String message, int type, String messages[])
    {
        if (messages == null)
            ServerFactory.getLogger().info(this, message, null, null);
        else
        {
            // The capacity is a rough guess of 16 characters per value, and the buffer grows past
            // it if needed.
            StringBuffer buff = new StringBuffer(message.length() + 16 * messages.length);
            buff.append(message).append("; List values: ");
            // Every value is followed by a comma. For example, "Bad" with values a and b becomes
            // "Bad; List values: a,b," and then "Bad; List values: a,b" once the last character is
            // deleted. With an empty array the deleted character is the prefix's trailing space.
            for (int i = 0; i < messages.length; i++)
                buff.append(messages[i]).append(',');

            // drop the trailing separator
            buff.deleteCharAt(buff.length() - 1);
            ServerFactory.getLogger().info(this, buff.toString(), null, null);
        }
        return null;
    }

    private static INotificationMonitor s_instace = null;
    private static final String LIST_VALUES_MSG_PREFIX = "; List values: ";
}
