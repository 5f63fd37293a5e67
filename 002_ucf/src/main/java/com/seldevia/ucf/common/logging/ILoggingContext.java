package com.seldevia.ucf.common.logging;

/**
 * <p>Defines methods for storing individual thread-specific contextual information
 * for access by all loggers. The contextual information will then be marshaled
 * to a custom logger implementation for use in augmenting the formatting
 * of the logged message.</p>
 * <p><em>Note:</em> It is left up to the implementor on determining the mechanism for
 * storing and marshaling the context information.</p>
 *
 */
public interface ILoggingContext
{
	/**
	 * Sentinel values meaning no user id or no session is set for the current thread.
	 */
	public static final String NO_UID = "-2";
	public static final String NO_SESSION = "";

	String getUid();
	void setUid(String uid);
	String getSessionId();
	void setSessionId(String sessionId);
}
