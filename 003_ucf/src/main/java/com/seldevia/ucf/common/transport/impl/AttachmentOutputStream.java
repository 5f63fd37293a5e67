/*
 * Abstract attachment output stream that adds a finish step for subclasses to implement.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.IOException;
import java.io.OutputStream;

public abstract class AttachmentOutputStream extends OutputStream
{

    public AttachmentOutputStream()
    {
    }

    public abstract void finish() throws IOException;
}
