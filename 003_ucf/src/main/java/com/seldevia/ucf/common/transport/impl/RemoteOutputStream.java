/*
 * An output stream whose finish method ends writing and returns an InputStream.
 */
package com.seldevia.ucf.common.transport.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class RemoteOutputStream extends OutputStream {

    public abstract InputStream finish() throws IOException;
}
