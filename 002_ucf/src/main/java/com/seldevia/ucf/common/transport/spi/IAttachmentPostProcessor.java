/*
 * A single-method interface for code that processes an attachment.
 */
package com.seldevia.ucf.common.transport.spi;

import com.seldevia.ucf.common.transport.IAttachment;

public interface IAttachmentPostProcessor {

	public abstract void postProcess(final IAttachment attachment);

}
