/*
 * Base holder for the error message and stack trace text a command result may report; both stay
 * null until set.
 */
package com.seldevia.ucf.client.install.launcher.impl;

abstract class CommandResult {
    String getErrorMessage() {
        return m_errorMsg;
    }
    void setErrorMessage(String errorMsg) {
        m_errorMsg = errorMsg;
    }

    String getStackTrace() {
        return m_stackTrace;
    }
    void setStackTrace(String stackTrace) {
        m_stackTrace = stackTrace;
    }

    private String m_errorMsg;
    private String m_stackTrace;
}
