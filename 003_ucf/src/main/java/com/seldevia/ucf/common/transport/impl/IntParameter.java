/*
 * Holds one int as a transport parameter. It is built either from a value or by reading the int
 * from a stream with StreamHelper.readInt, and it is written back as the type tag 1 followed by
 * the value. The reading constructor reads only the value, so the tag must already have been
 * consumed from the stream. Each StreamHelper call is wrapped in Tracing advice: before-advice,
 * the call, then after-returning advice with the result, or after-throwing advice before the
 * exception is rethrown.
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

public class IntParameter
  implements IParameter
{
  private int m_val;
  /**
   * ajc$tjp_0 describes the readInt call in the stream constructor, and ajc$tjp_1 and ajc$tjp_2
   * describe the two writeInt calls in serialize, tag first and value second.
   */
  private static final JoinPoint.StaticPart ajc$tjp_0;
  private static final JoinPoint.StaticPart ajc$tjp_1;
  private static final JoinPoint.StaticPart ajc$tjp_2;

  // join points of the traced StreamHelper calls
  static
  {
    try
    {
      Factory localFactory = new Factory("IntParameter.java", Class.forName("com.seldevia.ucf.common.transport.impl.IntParameter"));

      ajc$tjp_0 = localFactory.makeSJP("method-call", localFactory.makeMethodSig("9-readInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-int-"), 25);

      ajc$tjp_1 = localFactory.makeSJP("method-call", localFactory.makeMethodSig("9-writeInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:int:-out:value:-java.io.IOException:-void-"), 30);

      ajc$tjp_2 = localFactory.makeSJP("method-call", localFactory.makeMethodSig("9-writeInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:int:-out:value:-java.io.IOException:-void-"), 31);
    }
    catch (Throwable thrown)
    {
      // The failure is rethrown unchanged through sneakyThrow, so a checked ClassNotFoundException
      // needs no wrapping here; the JVM then surfaces it as ExceptionInInitializerError.
      throw sneakyThrow(thrown);
    }
  }

  public IntParameter(int val)
  {
    this.m_val = val;
  }

  public IntParameter(InputStream in)
    throws IOException
  {
    // The join point records this object, no target because readInt is static, and the stream as
    // its only argument.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, in);
    int value;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, joinPoint);
      value = StreamHelper.readInt(in);
      // The after-returning advice receives the value that was read, boxed.
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(value), ajc$tjp_0, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_0, joinPoint);
      // The advice only observes the failure, so the caller still gets the original IOException or
      // runtime exception.
      throw e;
    }
    // m_val is set only after a successful read, and a failed read leaves no constructed object.
    this.m_val = value;
  }

  /**
   * Writes tag 1 and then the value, for example writeInt(1) then writeInt(42) for 42, which
   * matches the type tag and value layout the reading side expects. If the tag write fails, the
   * value is never written.
   */
  public void serialize(OutputStream out) throws IOException {
    int type = 1;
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
    int value = this.m_val;
    JoinPoint valueJoinPoint = Factory.makeJP(ajc$tjp_2, this, null, out, Conversions.intObject(value));
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_2, valueJoinPoint);
      StreamHelper.writeInt(out, value);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_2, valueJoinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_2, valueJoinPoint);
      throw e;
    }
  }

  /**
   * Must stay equal to the tag literal written in serialize.
   */
  public int getType()
  {
    return 1;
  }

  public Object getValue()
  {
    // Boxes m_val into a new Integer view on each call.
    return Integer.valueOf(this.m_val);
  }

  /**
   * Casts to the inferred type parameter, so any Throwable, checked or not, is thrown without
   * being declared. The RuntimeException return type only lets callers write throw
   * sneakyThrow(...), and the method never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
