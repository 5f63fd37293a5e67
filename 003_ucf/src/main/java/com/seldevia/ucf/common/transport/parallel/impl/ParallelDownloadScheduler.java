/*
 * Runnable that refreshes a processor's segment status on another thread, restoring the logging
 * uid of the thread that created it.
 */
package com.seldevia.ucf.common.transport.parallel.impl;

import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.logging.impl.LoggingContext;
import com.seldevia.ucf.common.transport.parallel.IParallelFileDownloadProcessor;

import java.io.IOException;

public class ParallelDownloadScheduler
    implements Runnable
{

    public ParallelDownloadScheduler(IParallelFileDownloadProcessor processor, ILogger logger)
    {
        m_processor = processor;
        m_logger = logger;
        // Captured on the creating thread, so that run can restore it on whichever thread executes
        // it.
        m_uid = LoggingContext.getInstance().getUid();
    }

    public void run()
    {
        try
        {
            LoggingContext.getInstance().setUid(m_uid);
            m_processor.updateSegmentStatus();
        }
        catch(IOException e)
        {
            // The IOException is logged and not rethrown, since run cannot throw checked
            // exceptions; unchecked exceptions still escape.
            m_logger.error(this, "Failed update segments", null, e);
        }
    }

    private IParallelFileDownloadProcessor m_processor;
    private ILogger m_logger;
    private String m_uid;
}
