package com.seldevia.ucf.common.notification;

/**
 * A command identified by a uid and a server url. execute and getStatus return int codes.
 */
public interface INotificationCommand 
{    
     /**
     * get the Uid of the command.
     */
    public String getUid();
     /**
     * get the server url of the command.
     */
    public String getServerUrl() ;
     /**
     * invoke execute the command.
     */
    public int execute();
    /**
     * The status of the uid
     */
    public int getStatus();
}
