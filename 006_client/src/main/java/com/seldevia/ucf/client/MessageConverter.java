/*
 * Converts between mail message files and EEF files through a JNI gateway. File arguments become
 * absolute path strings going in, and returned path strings become File objects coming out. One
 * shared instance is built lazily under the class lock. If creating the gateway fails, the failed
 * instance stays cached, so every later getInstance call throws again.
 */
package com.seldevia.ucf.client;

import com.emc.messaging.ex6.ExJNIAPIGateway;

import java.io.File;

public class MessageConverter
{
    static
    {
        m_instance = null;
    }

    /**
     * An empty eefFilePaths array is passed on as an empty string array. The returned path is
     * wrapped in a File without checking that it exists.
     */
    public File convertEefToMailMsg(File[] eefFilePaths, File mailMsgFilePath, String saveFormat)
    {
        String[] eefFilePathStrs = new String[eefFilePaths.length];
        for(int i = 0; i < eefFilePathStrs.length; i++)
            eefFilePathStrs[i] = eefFilePaths[i].getAbsolutePath();

        String mailMsgFilePathStr = mailMsgFilePath.getAbsolutePath();
        return new File(m_converter.convertEXToMailMsg(eefFilePathStrs, mailMsgFilePathStr, saveFormat));
    }

    public File[] convertMailMsgToEef(File mailMsgFilePath)
    {
        String mailMsgFilePathStr = mailMsgFilePath.getAbsolutePath();
        String[] eefFilePathStrs = m_converter.convertMailMsgToEX(mailMsgFilePathStr, 2);
        // One File is built per returned path, kept in the gateway's order.
        File eefFilePaths[] = new File[eefFilePathStrs.length];
        for(int i = 0; i < eefFilePaths.length; i++)
            eefFilePaths[i] = new File(eefFilePathStrs[i]);

        return eefFilePaths;
    }

    public static synchronized MessageConverter getInstance()
    {
        if(m_instance == null)
            m_instance = new MessageConverter();
        // The check runs on every call, not only the first.
        Throwable t = m_instance.getInitializationError();
        if(t != null)
        {
            // A failure with message "x" of type java.lang.UnsatisfiedLinkError gives "x;
            // java.lang.UnsatisfiedLinkError". A null message appears as "null".
            StringBuffer errMsgBuf = new StringBuffer();
            errMsgBuf.append(t.getMessage());
            errMsgBuf.append("; ");
            errMsgBuf.append(t.getClass().getName());
            throw new RuntimeException(errMsgBuf.toString());
        } else
        {
            return m_instance;
        }
    }

    private MessageConverter()
    {
        try
        {
            // Catching Throwable also captures Errors such as UnsatisfiedLinkError when the native
            // library fails to load. The constructor itself therefore never throws, and
            // m_converter stays null.
            m_converter = new ExJNIAPIGateway();
        }
        catch(Throwable t)
        {
            m_initializationError = t;
        }
    }

    private Throwable getInitializationError()
    {
        return m_initializationError;
    }

    private Throwable m_initializationError;
    private ExJNIAPIGateway m_converter;
    private static MessageConverter m_instance;
 
}
