package com.seldevia.ucf.common.notification;

/**
 * This interface specifies the mechanism by which any event related to any progress(or lack of)
 * is reported back to any one interested.
 */
public interface INotificationMonitor
{
    /**
     * Distinct from CONTINUE and ABORT, so a caller can tell "no answer" apart from either
     * decision.
     */
    public final static int 	NO_RESPONSE			= -1;
    /**
	 * Clients can use the return value of this method to abort on-going Network, IO operations.
	 */
	public final static int 	CONTINUE			= 0;
	public final static int 	ABORT				= 1;
	
	/**
	 *  This is a response from notifyEvent()
	 */
	public final static String ABORT_CURRENT_PROCESSING = "AbortCurrentProcessing";
	/**
	 *   This is a response from notifyEvent()
	 */
	public final static String ABORT_ALL_PROCESSING = "AbortAllProcessing";
	/**
	 * Possible answers from notifyEvent. The *_TO_ALL pair matches the choices of
	 * PROMPT_YES_NO_ALL.
	 */
	public final static String YES = "yes";
	public final static String NO = "no";

	public final static String YES_TO_ALL = "yesToAll";
	public final static String NO_TO_ALL = "noToAll";
	
	/**
	 * Values for the promptType argument of notifyEvent, numbered 1 to 7. Keep them distinct,
	 * because an implementation chooses the prompt by this number.
	 */
	public final static int PROMPT_FILE_PATH = 1;
	public final static int PROMPT_YES_NO = 2;
	public final static int PROMPT_STRING = 3;
	public final static int PROMPT_WARN = 4;
	public final static int PROMPT_LIST = 5;	
	public final static int PROMPT_YES_NO_ALL = 6;	//list of values Yes, No, Yes to All, No to All
	public final static int PROMPT_OK_ALL = 7;		//list of values Ok, Cancel, All

	//Message id to indicate Continue without prompting
	public final static String CONTINUE_ALL = "ContinueWithOutPrompting".intern();


	/**
	* This function is used to notify progress to interested parties.
	*/
	public int notifyProgress(String additionalInfo,int totalWorkDone,long totalSize );
	/**
	* This function notifies progress related to a specific file.
	@param filename the file this progress refers to.
	@param status is a description related to the progress.
	@param totalWorkDone or -1 if not applicable. When used, it indicates the amount of work (0%-100%) done since the beginning of the operation this processing is part of.
	@param totalSize or -1 if not applicable. When used, it indicates the accumulated number of bytes processed since the beginning of the operation this processing is part of.
	*/
	public int notifyProgress(String filename, String status,int totalWorkDone,long totalSize );
	/**
	* This function returns an action name depending on it's implementation.
	* It is up to the implementor of this interface to decide how event is being used.
	* @param message for the user this could be an error, warning, information.
	* @param promptType specific type of prompt to display
	* @param listValues list of values to display
	*/
	public String notifyEvent(String event,String message, int promptType, String[] listValues);
}
