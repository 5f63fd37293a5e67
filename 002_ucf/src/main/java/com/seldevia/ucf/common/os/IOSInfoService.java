package com.seldevia.ucf.common.os;

/**
 *
 *  UCF service to maintain information about the operating system that the
 *  current JVM is running on.
 *
 */
public interface IOSInfoService
{
    /**
     * Retrieve the the operating system name.
     *
     * @return The operating system name.
     */
    public String getOSName();

    /**
     * Retrieve the operating system architecture.
     *
     * @return The operating system architecture.
     */
    public String getOSArch();

    /**
     * Retrieve the operating system version.
     *
     * @return The operating system version.
     */
    public String getOSVersion();

    /**
     * Determine whether the current JVM is running on the Windows OS.
     *
     * @return Boolean value indicating whether the current JVM is executing on
     *         a Windows OS.
     */
    public boolean isOSWindows();

    /**
     * Determine whether the current JVM is running on the Macintosh OS.
     *
     * @return Boolean value indicating whether the current JVM is executing on
     *         a Macintosh OS.
     */
    public boolean isOSMacintosh();

    /**
     * Determine whether the current JVM is running on the Solaris OS.
     *
     * @return Boolean value indicating whether the current JVM is executing on
     *         a Solaris OS.
     */
    public boolean isOSSolaris();

    /**
     * Determine whether the current JVM is running on the HPUX OS.
     *
     * @return Boolean value indicating whether the current JVM is executing on
     *         a HPUX OS.
     */
    public boolean isOSHPUX();

    /**
     * Determine whether the current JVM is running on the AIX OS.
     *
     * @return Boolean value indicating whether the current JVM is executing on
     *         a AIX OS.
     */
    public boolean isOSAIX();

    /**
     * Determine whether the current JVM is running on the Linux OS.
     *
     * @return Boolean value indicating whether the current JVM is executing on
     *         a Linux OS.
     */
    public boolean isOSLinux();

}
