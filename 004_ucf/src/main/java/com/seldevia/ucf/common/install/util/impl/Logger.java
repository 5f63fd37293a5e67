/*
 * Singleton console logger that drops messages below an adjustable threshold and prints the rest
 * to standard output. Each of the five level methods passes its numeric level to logMessage.
 * logMessage checks the level against m_level, then prints a date-time stamp, the level name and
 * the message on one line. The threshold can be set by name or by number, and all callers of
 * getInstance share it because only one instance exists.
 */
package com.seldevia.ucf.common.install.util.impl;

import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Date;

public class Logger {
   public static Logger getInstance() {
      return s_instance;
   }

   /**
    * Names must match exactly and case-sensitively, and the warn level's name is WARNING, so
    * "WARN" throws IllegalArgumentException; a null argument throws NullPointerException from
    * equals.
    */
   public void setLevel(String level) {
      if (level.equals(FATAL))
         m_level = FATAL_LEVEL;
      else if (level.equals(ERROR))
         m_level = ERROR_LEVEL;
      else if (level.equals(WARN))
         m_level = WARN_LEVEL;
      else if (level.equals(INFO))
         m_level = INFO_LEVEL;
      else if (level.equals(DEBUG))
         m_level = DEBUG_LEVEL;
      else
         throw new IllegalArgumentException(level);
   }

   public void setLevel(int level) {
      // Accepts only 1 (DEBUG) through 5 (FATAL).
      if (level < DEBUG_LEVEL || level > FATAL_LEVEL)
         throw new IllegalArgumentException(Integer.toString(level));
      m_level = level;
   }

   public int getLevel() {
      return m_level;
   }

   public void fatal(String msg) {
      fatal(msg, null);
   }

   public void fatal(String msg, Throwable t) {
      logMessage(FATAL_LEVEL, msg, t);
   }

   public void error(String msg) {
      error(msg, null);
   }

   public void error(String msg, Throwable t) {
      logMessage(ERROR_LEVEL, msg, t);
   }

   public void warn(String msg) {
      warn(msg, null);
   }

   public void warn(String msg, Throwable t) {
      logMessage(WARN_LEVEL, msg, t);
   }

   public void info(String msg) {
      info(msg, null);
   }

   public void info(String msg, Throwable t) {
      logMessage(INFO_LEVEL, msg, t);
   }

   public void debug(String msg) {
      debug(msg, null);
   }

   public void debug(String msg, Throwable t) {
      logMessage(DEBUG_LEVEL, msg, t);
   }

   public PrintStream getPrintStream() {
      return System.out;
   }

   private void logMessage(int level, String msg, Throwable t) {
      // Higher numbers are more severe: with the threshold at WARN (3), an info call (2) returns
      // here while an error call (4) prints.
      if (level < m_level)
         return;
      StringBuffer text = new StringBuffer();
      // The stamp uses the default locale's date and time styles and ends with a space, so the
      // level name follows directly.
      DATE_TIME_FORMAT.format(new Date[] {new Date()}, text, null);
      System.out.print(text.toString());
      System.out.print(getLevelAsString(level) + ": ");
      // A null message still prints the stamp and level, followed by empty text.
      if (msg == null) {
         System.out.println(NO_MSG);
      }
      else {
         System.out.println(msg);
      }
      
      if (t != null) {
         // The trace goes to standard error, not standard output, so it may not line up with the
         // message line.
         t.printStackTrace();
      }
   }

   private static String getLevelAsString(int level) {
      switch (level) {
         case FATAL_LEVEL: {
            return FATAL;
         }
         case ERROR_LEVEL: {
            return ERROR;
         }
         case WARN_LEVEL: {
            return WARN;
         }
         case INFO_LEVEL: {
            return INFO;
         }
         case DEBUG_LEVEL: {
            return DEBUG;
         }
      }
      // Not reached through the public methods, which pass only the five level constants.
      throw new IndexOutOfBoundsException(Integer.toString(level));
   }

   private Logger() {
   }

   /**
    * The default threshold hides debug messages until the level is lowered.
    */
   private int m_level = INFO_LEVEL;

   private static Logger s_instance = new Logger();

   private static final String FATAL = "FATAL";
   private static final String ERROR = "ERROR";
   private static final String WARN = "WARNING";
   private static final String INFO = "INFO";
   private static final String DEBUG = "DEBUG";
   private static final String NO_MSG = "";
   
   private static final MessageFormat DATE_TIME_FORMAT
      = new MessageFormat("{0,date} {0,time} ");
   
   public static final int FATAL_LEVEL = 5;
   public static final int ERROR_LEVEL = 4;
   public static final int WARN_LEVEL = 3;
   public static final int INFO_LEVEL = 2;
   public static final int DEBUG_LEVEL = 1;
}
