/*
 * Implements the progress notification command with no effect: the size setters and adjusters
 * ignore their arguments, the size getters report zero, getUid and getServerUrl return null, and
 * execute and getStatus return 0.
 */
package com.seldevia.ucf.common.notification.impl;

import com.seldevia.ucf.common.notification.IProgressNotificationCommand;

public class DummyProgressNotificationCommand implements IProgressNotificationCommand
{

  public long getCurSize()
  {
    return 0L;
  }

  public void setCurSize(long size)
  {
  }

  public void addCurSize(long increment)
  {
  }

  public void deduceCurSize(long decrement)
  {
	 
  }

  public long getTotalSize()
  {
    return 0L;
  }

  public void setTotalSize(long size)
  {
  }

  public String getUid()
  {
    return null;
  }

  public String getServerUrl()
  {
    return null;
  }

  public int execute()
  {
    return 0;
  }

  public int getStatus()
  {
    return 0;
  }
}
