/*
 * Contract that writes a Mac fork from source to destination, given type and creator codes.
 */
package com.seldevia.ucf.client.transport.impl;

import java.io.File;
import java.io.IOException;

public abstract interface IMacForkGenerator
{
  public abstract void generateMacFork(String type, String creator, File source, File destination, boolean flag)
    throws IOException;
}
