package com.seldevia.ucf.client.transport;

import com.seldevia.ucf.client.notification.IClientNotificationSink;
import com.seldevia.ucf.client.notification.response.UserResponse;
import com.seldevia.ucf.client.transport.requesthandlers.IWhiteboard;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportFileOutputException;
import com.seldevia.ucf.common.transport.impl.IUnavailabilityNotifier;

import java.io.File;
import java.util.Map;

/**
 * Interface for an active client session.
 *
 * @see com.seldevia.ucf.client.transport.IClientRequest
 * @see com.seldevia.ucf.client.transport.IResultPackage
 */
public interface IClientSession
{

  /**
   * Gets the attachment as a stream
   *
   * @return A request attachment
   * @exception TransportException
   * @exception TransportFileOutputException
   */
  public   IAttachment     getAttachmentAsStream ()
    throws TransportException,
            TransportFileOutputException;

  /**
   * Gets the attachment as a file
   *
   * @param dir               The target of the attachment file
   * @return A request attachment
   */
  public   IAttachment     getAttachmentAsFile (String dir)
    throws TransportException,
           TransportFileOutputException;

  /**
   * Gets the session UID.
   * @return the session UID
   */
  public   String          getUID ();
           

  /**
   * Gets the attachment as a byte array stream
   *
   * @return A request attachment
   * @exception TransportException
   * @exception TransportFileOutputException
   */
  public   IAttachment     getAttachmentAsByteArrayStream ()
    throws TransportException,
           TransportFileOutputException;

  /**
   * Gets the response collector
   *
   * @return The response collector
   */
  public   IResponseCollector getCollector();

  /**
   * Gets the session working directory
   *
   * @return The temporary working directory
   */
  public   java.io.File    getTempWorkingDir();

  /**
   * Gets the session notification sink
   *
   * @return The notification sink
   */
  public   IClientNotificationSink  getNotificationSink();

  /**
   * Gets the upgrades needed by the server
   *
   * @return The upgrades
   */
  public String getUpgrades();

  /**
   * Starts a session.
   *
   * @return Whether the session start succeeded.
   */

  public boolean startSession();

  /**
   * Returns the current set of all known faulty server addresses.
   *
   * @return A map with the server address as key and a Boolean value.
   */

  public Map<String,Boolean> getCurrentFaultyUrls();

  /**
   * Returns the component that decides whether a server is available or not.
   *
   * @return The unavailability notifier.
   */

  public IUnavailabilityNotifier getUnavailNotif ();

  /**
   * Returns the proxy setting currently configured for this session
   *
   * @return the proxy setting
   */
  public IProxyInfo getProxyInfo ();

    /**
     * Returns the whiteboard of this session
     *
     * @return the whiteboard
     */
    public IWhiteboard getWhiteboard ();

  /**
   * Returns the session id. Nothing shown ties it to the value of getUID, so callers needing the
   * UID should call getUID rather than assume the two are equal.
   */
  String getSessionId();

  /**
   * Reports whether this session sends its log to the server. The flag is read here and written by
   * setSendLogToServer; what consumes it lies with the implementation.
   */
  boolean isSendLogToServer ();

  /**
   * Turns sending the log to the server on or off for this session. The value is later returned by
   * isSendLogToServer.
   */
  void setSendLogToServer (boolean val);

  /**
   * Gets the user response held by this session. The interface states nothing about when a
   * response exists, so callers should be ready for a null result.
   */
  UserResponse getUserResponse ();
}
