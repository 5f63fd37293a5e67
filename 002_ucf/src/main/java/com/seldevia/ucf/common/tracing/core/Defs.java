/*
 * Bit-flag constants, each a single distinct bit so several can share one int, plus a test for
 * whether all bits of a given flag value are present in a combined value.
 */
package com.seldevia.ucf.common.tracing.core;

public class Defs
{
  public static final int PUBLIC           = 0x0000001;
  public static final int PRIVATE          = 0x0000002;
  public static final int PROTECTED        = 0x0000004;
  public static final int STATIC           = 0x0000008;
  public static final int SYNCHRONIZED     = 0x0000010;
  public static final int FINAL            = 0x0000020;
  public static final int CONSTRUCTOR      = 0x0000040;
  public static final int PACKAGEPROTECTED = 0x0000080;
  public static final int FIELD            = 0x0000100;
  public static final int TRANSIENT        = 0x0000200;
  public static final int VOLATILE         = 0x0000400;
  public static final int ASSIGNED         = 0x0000800;
  public static final int LEFTSIDE         = 0x0001000;
  public static final int SENT             = 0x0002000;
  public static final int IMMUTABLE        = 0x0004000;
  
  // chk if the type is set
  public static boolean isType( int originalType, int type)
  {
    // All bits of type must be set: PUBLIC|STATIC (0x9) matches 0x19 but not 0x1, and a type of 0
    // always returns true.
    return ((originalType & type) == type);
  }

}
