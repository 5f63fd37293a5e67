/*
 * Tags a resource with a version and URL as a jar; adds no state.
 */
package com.seldevia.ucf.common.install.installer.impl;

import java.net.URL;

public class JarDescriptor extends ResourceDescriptor
{
  JarDescriptor(String version, URL href)
  {
    super(version, href);
  }

}
