package com.seldevia.ucf.common.transport.impl;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * An attachment's data stream placed under the control of a recoverer: the recoverers install it
 * on the attachment through IStreamRecoverer.setCurrentControl, so that later reads go through
 * it. It reads straight from the stream it wraps.
 */
public class ControlledInputStream extends FilterInputStream
{

    /**
     * Closing this stream also closes the wrapped stream, as it does for any FilterInputStream.
     */
    public ControlledInputStream(InputStream in)
    {
        super(in);
    }
}
