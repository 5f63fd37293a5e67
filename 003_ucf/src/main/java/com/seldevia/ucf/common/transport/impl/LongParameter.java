/*
 * Holds one long as a transport parameter. It is built from a value or read from a stream with
 * StreamHelper.readLong, and it is serialized as an int type tag 3 followed by the long value.
 * Only the value is read back, so the caller must have read the tag already. Every StreamHelper
 * call goes through Tracing advice: before, the call, then after-returning with the result or
 * after-throwing with the exception, which is then rethrown.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LongParameter
  implements IParameter
{
  private long m_val;
  /**
   * ajc$tjp_0 describes the readLong call, ajc$tjp_1 the writeInt of the tag and ajc$tjp_2 the
   * writeLong of the value.
   */
  private static final JoinPoint.StaticPart ajc$tjp_0;
  private static final JoinPoint.StaticPart ajc$tjp_1;
  private static final JoinPoint.StaticPart ajc$tjp_2;

  // join points of the traced StreamHelper calls
  static
  {
    try
    {
      Factory localFactory = new Factory("LongParameter.java", Class.forName("com.seldevia.ucf.common.transport.impl.LongParameter"));

      ajc$tjp_0 = localFactory.makeSJP("method-call", localFactory.makeMethodSig("9-readLong-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-long-"), 30);

      ajc$tjp_1 = localFactory.makeSJP("method-call", localFactory.makeMethodSig("9-writeInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:int:-out:value:-java.io.IOException:-void-"), 47);

      ajc$tjp_2 = localFactory.makeSJP("method-call", localFactory.makeMethodSig("9-writeLong-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:long:-out:value:-java.io.IOException:-void-"), 48);
    }
    catch (Throwable thrown)
    {
      // Rethrows the original failure unchanged through sneakyThrow; the JVM reports it as
      // ExceptionInInitializerError when the class first loads.
      throw sneakyThrow(thrown);
    }
  }

  public LongParameter(long val)
  {
    this.m_val = val;
  }

  public LongParameter(InputStream in)
    throws IOException
  {
    // Records this object and the stream as the join point argument; the target is null because
    // readLong is static.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, in);
    long value;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, joinPoint);
      value = StreamHelper.readLong(in);
      // Passes the read long, boxed, to the after-returning advice.
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(value), ajc$tjp_0, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_0, joinPoint);
      // Rethrown after the advice runs, so the caller sees the same exception the read raised.
      throw e;
    }
    // Assigned only after readLong returns, so a failed read throws before any value is stored.
    this.m_val = value;
  }

  /**
   * Must stay equal to the tag that serialize writes.
   */
  public int getType()
  {
    return 3;
  }

  public Object getValue()
  {
    // Boxes m_val into a Long on each call.
    return Long.valueOf(this.m_val);
  }

  public void serialize(OutputStream out)
    throws IOException
  {
    // The tag is written as an int even though the value is a long, for example writeInt(3) then
    // writeLong(7) for 7.
    int type = 3;
    JoinPoint typeJoinPoint = Factory.makeJP(ajc$tjp_1, this, null, out, Conversions.intObject(type));
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_1, typeJoinPoint);
      StreamHelper.writeInt(out, type);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_1, typeJoinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_1, typeJoinPoint);
      throw e;
    }
    long value = this.m_val;
    // This join point is built only after the tag write has succeeded; a failed tag write exits
    // before the value is written.
    JoinPoint valueJoinPoint = Factory.makeJP(ajc$tjp_2, this, null, out, Conversions.longObject(value));
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_2, valueJoinPoint);
      StreamHelper.writeLong(out, value);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_2, valueJoinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_2, valueJoinPoint);
      throw e;
    }
  }

  /**
   * Throws any Throwable as the inferred unchecked type without declaring it. The return type
   * exists only so callers can write throw sneakyThrow(...), and the method itself never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
