/*
 * Forwards connection events to a parallel download processor. A completed connection triggers a
 * segment status update, and a finished operation allows splitting again. Any IOException from the
 * update propagates to the caller.
 */
package com.seldevia.ucf.common.transport.parallel.impl;

import com.seldevia.ucf.common.transport.parallel.IConnectionNotifier;
import com.seldevia.ucf.common.transport.parallel.IParallelFileDownloadProcessor;

import java.io.IOException;

public class ParallelDownloadConnectionNotifier
    implements IConnectionNotifier
{

    public ParallelDownloadConnectionNotifier(IParallelFileDownloadProcessor processor)
    {
        m_processor = processor;
    }

    public void connected()
        throws IOException
    {
        m_processor.updateSegmentStatus();
    }

    public void operationFinished()
    {
        m_processor.allowSplitting();
    }

    private IParallelFileDownloadProcessor m_processor;
}
