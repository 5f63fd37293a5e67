package com.seldevia.ucf.common.notification;

/**
 * Tracks a current size against a total size for a progress command.
 */
public interface IProgressNotificationCommand extends INotificationCommand
{
    /**
     * get current size
     */
    public long getCurSize();
    /**
     * refresh curSize 
     */
    public void setCurSize(long cur);
    /**
     * add to curSize 
     */ 
    public void addCurSize(long len);    

    public void deduceCurSize(long len);    
    /**
     * get total size
     */
    public long getTotalSize();    
    /**
     * set total 
     */              
    public void setTotalSize(long tot);    
    
    
}
