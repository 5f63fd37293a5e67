/*
 * Integer option codes for handling a Mac resource fork: zero means undefined, and the rest are
 * distinct powers of two.
 */
package com.seldevia.ucf.common.contentpackage.impl;

public class MacResourceForkOptionConstants
{
  public static final int RESOURCE_FORK_UNDEFINED=0;
  public static final int IGNORE_RESOURCE_FORK=1;
  public static final int USE_RESOURCE_FORK_IF_AVAILABLE=2;
  public static final int REQUIRE_RESOURCE_FORK=4;
  public static final int GENERATE_RESOURCE_FORK=8;
}
