/*
 * A hint builds the processor that searches for files using a context.
 */
package com.seldevia.ucf.client.install.installer.impl;

public interface IHint
{
   public IHintProcessor getProcessor(HintProcessorContext context);
}
