/*
 * Wraps a java.util.logging LogRecord and renders it as XML through the standard XMLFormatter.
 */
package com.seldevia.ucf.common.logging.impl;

import java.util.logging.LogRecord;
import java.util.logging.XMLFormatter;

public class UcfClientLogRecord
{
    private LogRecord m_record;

    public UcfClientLogRecord( LogRecord record )
    {
        m_record = record;
    }

    public LogRecord getRecord()
    {
        return m_record;
    }

    public String serialize()
    {
        XMLFormatter formatter = new XMLFormatter();
        // Gives only this record's element, without the log header or footer that XMLFormatter
        // supplies separately.
        return formatter.format( m_record );
    }
}
