/*
 * Abstract attachment input stream; subclasses implement skipping all remaining content and
 * rebuilding a stream over a given input with a recoverer.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.IOException;
import java.io.InputStream;

public abstract class AttachmentInputStream extends InputStream
{

    public AttachmentInputStream()
    {
    }

    public abstract void skipAll() throws IOException;

    public abstract InputStream rebuild(InputStream in, IStreamRecoverer recoverer)
        throws IOException;
}
