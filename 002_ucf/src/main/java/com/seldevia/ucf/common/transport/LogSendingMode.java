package com.seldevia.ucf.common.transport;

/**
 * How the client should send its log to the server. The server sends the mode as an int
 * parameter (the exit and send-client-log requests), so each value is fixed and the client must
 * decode the same numbers.
 */
public enum LogSendingMode
{
  /** The client sends its log at once (LogAggregatorUtils.sendLogImmediately). */
  IMMEDIATE(1),

  /** The client only marks its log to be sent later (LogAggregatorUtils.sendLogPostponed). */
  POSTPONED(2);

  /**
   * This is the number sent on the wire. Keep the values distinct and unchanged, and never send
   * ordinal(), which would shift if the constants were reordered.
   */
  private final int m_intModePresentation;

  private LogSendingMode(int intModePresentation)
  {
    m_intModePresentation = intModePresentation;
  }

  public int getIntModePresentation()
  {
    return m_intModePresentation;
  }
}
