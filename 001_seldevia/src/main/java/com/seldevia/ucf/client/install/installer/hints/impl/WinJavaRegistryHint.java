/*
 * A registry hint whose root, sub key, value name and append part are held by WinRegistryHint, but
 * whose processor follows a version value to a JavaHome entry. getProcessor gives each new
 * processor the caller's context, which the processor needs to locate the registry DLL.
 */
package com.seldevia.ucf.client.install.installer.hints.impl;

import com.seldevia.ucf.client.install.installer.impl.HintProcessorContext;
import com.seldevia.ucf.client.install.installer.impl.IHint;
import com.seldevia.ucf.client.install.installer.impl.IHintProcessor;
import com.seldevia.ucf.common.install.InstallException;

public class WinJavaRegistryHint extends WinRegistryHint implements IHint
{

	public WinJavaRegistryHint(String root, String subKey, String valueName, String append) throws InstallException
	{
		super(root, subKey, valueName, append);
	}

	public IHintProcessor getProcessor(HintProcessorContext context)
	{
		WinJavaRegistryHintProcessor processor = new WinJavaRegistryHintProcessor(this);
		processor.setContext(context);
		return processor;
	}
}
