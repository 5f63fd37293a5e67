/*
 * Abstract base for IMacFileHandler implementations. It keeps the client file and a temporary
 * working directory path, both fixed at construction, and shares constant parameter-type and
 * argument arrays for reflective constructor and method lookups.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import java.io.File;

public abstract class MacFileHandlerBase implements IMacFileHandler
{
    protected static final Class[] CONSTRCUTOR_PARAM_TYPES = {File.class, String.class};
    protected static final Class[] CONSTRCUTOR_PARAM_TYPES_FOR_SIMPLEMAC = {};
    protected static final Class[] METHOD_PARAM_TYPES_FOR_AD = {
        Boolean.TYPE
    };
    protected static final Class[] METHOD_PARAM_FOR_INITIALIZE = {
        File.class, String.class
    };
    /**
     * Pairs with METHOD_PARAM_TYPES_FOR_AD: one boolean parameter, passed true.
     */
    protected static final Object[] METHOD_ARGS_FOR_AD = {
        Boolean.TRUE
    };
    private final File m_file;
    private final String m_tempWorkingDir;

    public MacFileHandlerBase(File clientFile, String tempWorkingDir)
    {
        m_file = clientFile;
        m_tempWorkingDir = tempWorkingDir;
    }

    protected final File getFile()
    {
        return m_file;
    }

    protected final String getTempWorkingDir()
    {
        return m_tempWorkingDir;
    }
}
