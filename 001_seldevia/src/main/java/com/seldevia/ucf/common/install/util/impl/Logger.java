package com.seldevia.ucf.common.install.util.impl;

import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Simple logging interface.
 */
public class Logger
{

    /**
     * Retrieves the singleton instance.
     */
    public static Logger getInstance()
    {
        return s_instance;
    }

    /**
     * Sets the logging level.
     * 
     * @param level one of FATAL, ERROR, WARNING, INFO, DEBUG
     * @throws IllegalArgumentException if the level is invalid
     */
    public void setLevel(String level)
    {
        // Comparison is case-sensitive, and the warning level is named "WARNING", not "WARN". A
        // null level throws NullPointerException.
        if (level.equals(FATAL))
        {
            m_level = FATAL_LEVEL;
        }
        else if (level.equals(ERROR))
        {
            m_level = ERROR_LEVEL;
        }
        else if (level.equals(WARN))
        {
            m_level = WARN_LEVEL;
        }
        else if (level.equals(INFO))
        {
            m_level = INFO_LEVEL;
        }
        else if (level.equals(DEBUG))
        {
            m_level = DEBUG_LEVEL;
        }
        else
        {
            throw new IllegalArgumentException(level);
        }
    }

    public void setLevel(int level)
    {
        // Levels run from DEBUG_LEVEL (1) to FATAL_LEVEL (5), and higher means more severe.
        if (level < DEBUG_LEVEL || level > FATAL_LEVEL)
        {
            throw new IllegalArgumentException(Integer.toString(level));
        }
        m_level = level;
    }

    public int getLevel()
    {
        return m_level;
    }

    /**
     * Logs a fatal message.
     * 
     * @param message the message to write
     */
    public void fatal(String message)
    {
        fatal(message, null);
    }

    /**
     * Logs a fatal message with a related exception.
     * 
     * @param message the message to write
     * @param t exception related to the message
     */
    public void fatal(String message, Throwable t)
    {
        logMessage(FATAL_LEVEL, message, t);
    }

    /**
     * Logs an error message.
     * 
     * @param message the message to write
     */
    public void error(String message)
    {
        error(message, null);
    }

    /**
     * Logs an error message with a related exception.
     * 
     * @param message the message to write
     * @param t exception related to the message
     */
    public void error(String message, Throwable t)
    {
        logMessage(ERROR_LEVEL, message, t);
    }

    /**
     * Logs a warning message.
     * 
     * @param message the message to write
     */
    public void warn(String message)
    {
        warn(message, null);
    }

    /**
     * Logs a warning message with a related exception.
     * 
     * @param message the message to write
     * @param t exception related to the message
     */
    public void warn(String message, Throwable t)
    {
        logMessage(WARN_LEVEL, message, t);
    }

    /**
     * Logs an info message.
     * 
     * @param message the message to write
     */
    public void info(String message)
    {
        info(message, null);
    }

    /**
     * Logs an info message with a related exception.
     * 
     * @param message the message to write
     * @param t exception related to the message
     */
    public void info(String message, Throwable t)
    {
        logMessage(INFO_LEVEL, message, t);
    }

    /**
     * Logs a debug message.
     * 
     * @param message the message to write
     */
    public void debug(String message)
    {
        debug(message, null);
    }

    /**
     * Logs a debug message with a related exception.
     * 
     * @param message the message to write
     * @param t exception related to the message
     */
    public void debug(String message, Throwable t)
    {
        logMessage(DEBUG_LEVEL, message, t);
    }

    public PrintStream getPrintStream()
    {
        return System.out;
    }

    private void logMessage(int level, String message, Throwable t) {
        // Messages below the threshold are dropped. With the default INFO_LEVEL, debug (1) is
        // skipped and info (2) is written.
        if (level < m_level)
        {
            return;
        }
        
        // The sink is looked up on every call, so setInstance takes effect for the very next
        // message.
        boolean logToFile = InstallerLoggerUtil.getInstance().isLogToFile();

        StringBuffer text = new StringBuffer();
        // The timestamp comes out as "{date} {time} ", followed by the level and ": ". On the file
        // path these are three separate writeLog calls.
        DATE_TIME_FORMAT.format(new Date[]{new Date()}, text, null);
        if(logToFile)
        {
            InstallerLoggerUtil.getInstance().getInstallerLogger().writeLog(text.toString());
            InstallerLoggerUtil.getInstance().getInstallerLogger().writeLog(getLevelAsString(level) + ": ");
        }
        else
        {
            System.out.print(text.toString());
            System.out.print(getLevelAsString(level) + ": ");        
        }

        if (message == null)
        {
            if(logToFile)
                InstallerLoggerUtil.getInstance().getInstallerLogger().writeLog(NO_MSG);
            else        
                System.out.println(NO_MSG);
        }
        else
        {
            if(logToFile)
                InstallerLoggerUtil.getInstance().getInstallerLogger().writeLog(message);
            else        
                System.out.println(message);
        }
        
        if (t != null)
        {
            if(logToFile)
                InstallerLoggerUtil.getInstance().getInstallerLogger().writeException((Exception)t);
            else        
                t.printStackTrace();
        }
    }

    private static String getLevelAsString(int level)
    {
        switch (level)
        {
            case DEBUG_LEVEL: return DEBUG;
            case INFO_LEVEL: return INFO;
            case WARN_LEVEL: return WARN;
            case ERROR_LEVEL: return ERROR;
            case FATAL_LEVEL: return FATAL;
        }
        // This is reached only for a level outside 1..5, which setLevel prevents.
        throw new IndexOutOfBoundsException(Integer.toString(level));
    }

    private Logger()
    {
    }

    /**
     * Level checks happen at call time, so a change of level affects later messages only.
     */
    private int m_level = INFO_LEVEL;

    // reference to singleton instance
    private static Logger s_instance = new Logger();

    // levels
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
