package com.seldevia.ucf.client.logging.impl;

import com.seldevia.ucf.common.logging.BaseLogger;
import com.seldevia.ucf.common.logging.ILogger;

/**
 * Implementation of com.seldevia.ucf.common.logging.ILogger for
 * the UCF client (i.e. NOT for server). This class is a thin
 * wrapper around UCFLogger.
 */
public class ClientLogger extends BaseLogger {

  // ==========================================================================
  // @ public methods

  /**
   * Get a reference to the singleton object that implements
   * the ILogger interface.
   *
   * @return ILogger object.
   */
  public synchronized static ILogger getInstance() {
    // The static method is synchronized on the class, so concurrent first calls still create
    // exactly one instance.
    if (s_instance == null) {
      // The constructor is private, so this is the only place an instance is created.
      s_instance = new ClientLogger();
    }
    // Callers receive the instance typed as ILogger, not as ClientLogger.
    return s_instance;
  }

  // ==========================================================================
  // @ public methods

  /* (non-Javadoc)
   * @see com.seldevia.ucf.common.logging.ILogger#fatal(java.lang.Object, java.lang.String, java.lang.String[], java.lang.Throwable)
   */
  public void fatal(Object source, String messageId,
                    String[] inserts, Throwable t) {
    // Every logging method forwards to the static UCFLogger, so this object holds no logging state
    // of its own; levels and output are decided there.
    UCFLogger.fatal(source, messageId, inserts, t);
  }

  /* (non-Javadoc)
   * @see com.seldevia.ucf.common.logging.ILogger#error(java.lang.Object, java.lang.String, java.lang.String[], java.lang.Throwable)
   */
  public void error(Object source, String messageId,
                    String[] inserts, Throwable t) {
    UCFLogger.error(source, messageId, inserts, t);
  }

  /* (non-Javadoc)
   * @see com.seldevia.ucf.common.logging.ILogger#warn(java.lang.Object, java.lang.String, java.lang.String[], java.lang.Throwable)
   */
  public void warn(Object source, String messageId,
                   String[] inserts, Throwable t) {
    UCFLogger.warn(source, messageId, inserts, t);
  }

  /* (non-Javadoc)
   * @see com.seldevia.ucf.common.logging.ILogger#info(java.lang.Object, java.lang.String, java.lang.String[], java.lang.Throwable)
   */
  public void info(Object source, String messageId,
                   String[] inserts, Throwable t) {
    UCFLogger.info(source, messageId, inserts, t);
  }

  /* (non-Javadoc)
   * @see com.seldevia.ucf.common.logging.ILogger#debug(java.lang.Object, java.lang.String, java.lang.String[], java.lang.Throwable)
   */
  public void debug(Object source, String messageId,
                    String[] inserts, Throwable t) {
    UCFLogger.debug(source, messageId, inserts, t);
  }

  /* (non-Javadoc)
   * @see com.seldevia.ucf.common.logging.ILogger#trace(java.lang.Object, java.lang.String, java.lang.String[], java.lang.Throwable)
   */
  public void trace(Object source, String messageId,
                    String[] inserts, Throwable t) {
    UCFLogger.trace(source, messageId, inserts, t);
  }

  public boolean isFatalEnabled(Object source) {
    // Level checks also delegate per source, so callers can test them before building an inserts
    // array for a message that would be dropped.
    return UCFLogger.isFatalEnabled(source);
  }

  public boolean isErrorEnabled(Object source) {
    return UCFLogger.isErrorEnabled(source);
  }

  public boolean isWarnEnabled(Object source) {
    return UCFLogger.isWarnEnabled(source);
  }

  public boolean isInfoEnabled(Object source) {
    return UCFLogger.isInfoEnabled(source);
  }

  public boolean isDebugEnabled(Object source) {
    return UCFLogger.isDebugEnabled(source);
  }

  public boolean isTraceEnabled(Object source) {
    return UCFLogger.isTraceEnabled(source);
  }

  // ==========================================================================
  // @ private methods

  private ClientLogger() {
  }

  // ==========================================================================
  // @ static members

  private static BaseLogger s_instance = null;
}
