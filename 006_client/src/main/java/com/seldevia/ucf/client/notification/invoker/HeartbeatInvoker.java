package com.seldevia.ucf.client.notification.invoker;

import com.seldevia.ucf.common.notification.INotificationCommand;

import java.util.TimerTask;

/**
 * Invokes a notification command from a timer task.
 * 
 */
public class HeartbeatInvoker extends TimerTask
{
	/**
	 * Construct a HeartbeatInvoker
	 * 
	 * @param command the INotificationCommand to invoke
	 */
	public HeartbeatInvoker(INotificationCommand command)
	{
		// Checked only with assertions enabled; otherwise a null command fails in run, and an
		// exception there cancels the whole Timer.
		assert command != null : "command is null";
		m_command = command;
	}

	/**
	 * Method defined in the TimerTask class that is to be executed.
	 */
	@Override
	public void run()
	{
		// execute the command; the returned status is not used
		m_command.execute();
	}

	/**
	 * The notification command to execute
	 */
	private INotificationCommand m_command;
}
