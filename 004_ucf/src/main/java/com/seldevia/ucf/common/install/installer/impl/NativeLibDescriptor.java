/*
 * Tags a resource with a version and URL as a native library; adds no state.
 */
package com.seldevia.ucf.common.install.installer.impl;

import java.net.URL;

public class NativeLibDescriptor extends ResourceDescriptor
{
  NativeLibDescriptor(String version, URL href)
  {
    super(version, href);
  }
}
