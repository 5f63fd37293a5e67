/*
 * Opens an InputStream over part of a remote attachment, given an offset, a length and an active
 * URL index.
 */
package com.seldevia.ucf.common.transport.parallel;

import com.seldevia.ucf.common.transport.IRemoteAttachment;

import java.io.IOException;
import java.io.InputStream;

public interface IStreamFactory {

    public InputStream createInputStream(IRemoteAttachment ra, long offset, long length, int activeUrlIndex)
		throws IOException;
}
