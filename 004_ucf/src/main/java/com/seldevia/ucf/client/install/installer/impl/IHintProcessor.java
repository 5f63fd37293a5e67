/*
 * Contract for file-searching processors; the implementations here need setContext before execute
 * and may return null.
 */
package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.common.install.InstallException;

import java.io.File;

public interface IHintProcessor
{
   public File[] execute() throws InstallException;

   public void setContext(HintProcessorContext context);
}
