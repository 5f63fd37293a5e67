package com.seldevia.ucf.client.util.impl;

/** 
 *        WindowsNativeRegistryException extends Exception and is thrown by the native Windows interface classes to
 *        denote errors with calls to most of the native methods (e.g. RegOpenKey(), RegQueryKeyName(), etc.)
 */
public class WindowsNativeRegistryException extends Exception
{
    
    /**
     * The Windows error code is kept separately from the message so callers can branch on it.
     */
    public WindowsNativeRegistryException( int windowsErrorCode, String windowsErrorMsg )
    {
        super( windowsErrorMsg );
        m_windowsErrorCode = windowsErrorCode;
    }
    
    /**
     * Returns the Windows error code corresponding to this exception.
     * @return
     */
    public int getErrorCode()
    {
        return m_windowsErrorCode;
    }

    
    /**
     * -1 is only the field default; the constructor always overwrites it.
     */
    private int m_windowsErrorCode = -1;

}
