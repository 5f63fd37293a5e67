/*
 * Builds and reads back a server transport request whose data is an ordered list of positional
 * parameters. One constructor records a viewed-file request (category, object id, version stamp,
 * format, content identifier). The other records an application-support-document request
 * (category, object id, version stamp, format, docbase name, docbase user, application name). Each
 * getter fetches the parameter array and casts the value at a fixed index, so the getters depend
 * on the order in which the constructors add values. Every addParameter, getParameters and
 * getValue call is wrapped in Tracing before, after-returning and after-throwing advice, using
 * join-point descriptors created once in the static initializer.
 */
package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Request whose meaning lives entirely in parameter positions: index 0 category, 1 object id, 2
 * version stamp, 3 format, then constructor-specific values from index 4 on.
 */
public class OptimizeViewRequest extends ServerBaseRequest
  implements IRequest
{
  /**
   * Holds the same command name that both constructors pass as a literal to the base class.
   */
  private static final String COMMAND = "OptimizeViewRequest";

  /**
   * Static join-point descriptors, one per traced call site; each is built once per class load and
   * shared by every instance, so they hold no per-request state.
   */
  private static final JoinPoint.StaticPart addCategory;

  private static final JoinPoint.StaticPart addObjectId;

  private static final JoinPoint.StaticPart addVStamp;

  private static final JoinPoint.StaticPart addFormat;

  private static final JoinPoint.StaticPart addContentIdentifier;

  private static final JoinPoint.StaticPart addAppCategory;

  private static final JoinPoint.StaticPart addAppObjectId;

  private static final JoinPoint.StaticPart addAppVStamp;

  private static final JoinPoint.StaticPart addAppFormat;

  private static final JoinPoint.StaticPart addDocbaseName;

  private static final JoinPoint.StaticPart addDocbaseUser;

  private static final JoinPoint.StaticPart addApplicationName;

  /**
   * Descriptors come in pairs per getter: the params one traces the getParameters call, the value
   * one traces the getValue call on the selected parameter.
   */
  private static final JoinPoint.StaticPart paramsObjectId;

  private static final JoinPoint.StaticPart valueObjectId;

  private static final JoinPoint.StaticPart paramsVStamp;

  private static final JoinPoint.StaticPart valueVStamp;

  private static final JoinPoint.StaticPart paramsFormat;

  private static final JoinPoint.StaticPart valueFormat;

  private static final JoinPoint.StaticPart paramsCategory;

  private static final JoinPoint.StaticPart valueCategory;

  private static final JoinPoint.StaticPart paramsDocbaseName;

  private static final JoinPoint.StaticPart valueDocbaseName;

  private static final JoinPoint.StaticPart paramsDocbaseUser;

  private static final JoinPoint.StaticPart valueDocbaseUser;

  private static final JoinPoint.StaticPart paramsApplicationName;

  private static final JoinPoint.StaticPart valueApplicationName;

  /**
   * Fills every final descriptor field; the assignment order differs from the declaration order,
   * which is harmless because all of them are set before any constructor or getter can run.
   */
  static
  {
    try
    {
      // Class.forName can throw the checked ClassNotFoundException, which is why the whole block
      // catches Throwable instead of only runtime exceptions.
      Factory factory = new Factory("OptimizeViewRequest.java", Class.forName("com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest"));
      // Each makeSJP call describes a method-call join point by a signature string; all String
      // addParameter sites share one signature, so separate fields with different trailing numbers
      // are what tell the call sites apart.
      addCategory = factory.makeSJP("method-call", factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-java.lang.String:-val:--void-"), 18);
      addObjectId = factory.makeSJP("method-call", factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-java.lang.String:-val:--void-"), 19);
      addDocbaseUser = factory.makeSJP("method-call", factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-java.lang.String:-val:--void-"), 35);
      addApplicationName = factory.makeSJP("method-call", factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-java.lang.String:-val:--void-"), 36);
      paramsObjectId = factory.makeSJP("method-call", factory.makeMethodSig("1-getParameters-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 41);
      valueObjectId = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 41);
      paramsVStamp = factory.makeSJP("method-call", factory.makeMethodSig("1-getParameters-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 46);
      valueVStamp = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 46);
      paramsFormat = factory.makeSJP("method-call", factory.makeMethodSig("1-getParameters-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 51);
      valueFormat = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 51);
      paramsCategory = factory.makeSJP("method-call", factory.makeMethodSig("1-getParameters-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 56);
      valueCategory = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 56);
      // Uses the int variant of the addParameter signature, matching the addParameter(int) call
      // that adds the version stamp.
      addVStamp = factory.makeSJP("method-call", factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-int:-val:--void-"), 20);
      paramsDocbaseName = factory.makeSJP("method-call", factory.makeMethodSig("1-getParameters-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 61);
      valueDocbaseName = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 61);
      paramsDocbaseUser = factory.makeSJP("method-call", factory.makeMethodSig("1-getParameters-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 66);
      valueDocbaseUser = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 66);
      paramsApplicationName = factory.makeSJP("method-call", factory.makeMethodSig("1-getParameters-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 71);
      valueApplicationName = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 71);
      addFormat = factory.makeSJP("method-call", factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-java.lang.String:-val:--void-"), 21);
      addContentIdentifier = factory.makeSJP("method-call", factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-java.lang.String:-val:--void-"), 22);
      addAppCategory = factory.makeSJP("method-call", factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-java.lang.String:-val:--void-"), 29);
      addAppObjectId = factory.makeSJP("method-call", factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-java.lang.String:-val:--void-"), 30);
      // Like addVStamp, this site passes an int, so it uses the int signature rather than the
      // String one.
      addAppVStamp = factory.makeSJP("method-call", factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-int:-val:--void-"), 31);
      addAppFormat = factory.makeSJP("method-call", factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-java.lang.String:-val:--void-"), 32);
      addDocbaseName = factory.makeSJP("method-call", factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.OptimizeViewRequest-java.lang.String:-val:--void-"), 34);
    }
    catch (Throwable e)
    {
      // rethrow never returns normally; writing it as a throw lets the compiler accept that the
      // final fields need no assignment on this path, and any failure here makes class
      // initialization fail.
      throw rethrow(e);
    }
  }

  /**
   * Viewed-file constructor: adds five values in the fixed order category, objectId, verstamp,
   * format, identifier, so they land at positions 0 to 4.
   */
  public OptimizeViewRequest(IServerSession session, String objectId, int verstamp, String format, String identifier)
  {
    // Passes the command name to the base request before any parameter is added.
    super(session, "OptimizeViewRequest");

    // The join point records this as both caller and target plus the argument being added, so the
    // tracer can see the exact value.
    JoinPoint joinPoint = Factory.makeJP(addCategory, this, this, RegistryConstants.CATEGORY_VIEWED_FILES);
    try
    {
      // Before-advice runs just ahead of the real call, then the call, then after-returning
      // advice; the same three-step shape repeats for every traced call below.
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(addCategory, joinPoint);
      addParameter(RegistryConstants.CATEGORY_VIEWED_FILES);
      // Passes null as the result because addParameter returns nothing.
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, addCategory, joinPoint);
    }
    catch (Throwable e)
    {
      // After-throwing advice sees the failure and the same exception is rethrown, so tracing
      // never swallows it and the remaining parameters are not added.
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, addCategory, joinPoint);
      throw e;
    }

    // The object id goes second, which is why getObjectId reads position 1.
    joinPoint = Factory.makeJP(addObjectId, this, this, objectId);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(addObjectId, joinPoint);
      addParameter(objectId);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, addObjectId, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, addObjectId, joinPoint);
      throw e;
    }

    // The int version stamp is boxed only for the join point's argument list; the real call below
    // still uses the int overload.
    joinPoint = Factory.makeJP(addVStamp, this, this, Conversions.intObject(verstamp));
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(addVStamp, joinPoint);
      // Third value, read back by getVStamp from position 2.
      addParameter(verstamp);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, addVStamp, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, addVStamp, joinPoint);
      throw e;
    }

    joinPoint = Factory.makeJP(addFormat, this, this, format);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(addFormat, joinPoint);
      // Fourth value, read back by getFormat from position 3.
      addParameter(format);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, addFormat, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, addFormat, joinPoint);
      throw e;
    }

    joinPoint = Factory.makeJP(addContentIdentifier, this, this, identifier);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(addContentIdentifier, joinPoint);
      // The identifier occupies position 4, the same slot getDocbaseName reads, so on a request
      // built here that getter returns this identifier.
      addParameter(identifier);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, addContentIdentifier, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, addContentIdentifier, joinPoint);
      throw e;
    }
  }

  /**
   * Application-support constructor: adds seven values, category, appObjectId, verstamp, format,
   * docbaseName, docbaseUser, applicationName, at positions 0 to 6.
   */
  public OptimizeViewRequest(IServerSession session, String appObjectId, int verstamp, String format, String docbaseName, String docbaseUser, String applicationName)
  {
    super(session, "OptimizeViewRequest");

    // A different category constant from the first constructor, so getCategory tells callers which
    // layout of positions 4 to 6 applies.
    JoinPoint joinPoint = Factory.makeJP(addAppCategory, this, this, RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(addAppCategory, joinPoint);
      addParameter(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, addAppCategory, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, addAppCategory, joinPoint);
      throw e;
    }

    joinPoint = Factory.makeJP(addAppObjectId, this, this, appObjectId);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(addAppObjectId, joinPoint);
      // Stored at position 1 like the first constructor's objectId, so getObjectId works for both
      // layouts.
      addParameter(appObjectId);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, addAppObjectId, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, addAppObjectId, joinPoint);
      throw e;
    }

    joinPoint = Factory.makeJP(addAppVStamp, this, this, Conversions.intObject(verstamp));
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(addAppVStamp, joinPoint);
      // Uses the same int overload as the first constructor, keeping position 2 compatible with
      // getVStamp.
      addParameter(verstamp);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, addAppVStamp, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, addAppVStamp, joinPoint);
      throw e;
    }

    joinPoint = Factory.makeJP(addAppFormat, this, this, format);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(addAppFormat, joinPoint);
      addParameter(format);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, addAppFormat, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, addAppFormat, joinPoint);
      throw e;
    }

    joinPoint = Factory.makeJP(addDocbaseName, this, this, docbaseName);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(addDocbaseName, joinPoint);
      // Docbase name takes position 4, read back by getDocbaseName.
      addParameter(docbaseName);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, addDocbaseName, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, addDocbaseName, joinPoint);
      throw e;
    }

    joinPoint = Factory.makeJP(addDocbaseUser, this, this, docbaseUser);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(addDocbaseUser, joinPoint);
      // Position 5, added only by this constructor.
      addParameter(docbaseUser);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, addDocbaseUser, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, addDocbaseUser, joinPoint);
      throw e;
    }

    joinPoint = Factory.makeJP(addApplicationName, this, this, applicationName);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(addApplicationName, joinPoint);
      // Last value at position 6; adding anything before it would shift this and break
      // getApplicationName.
      addParameter(applicationName);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, addApplicationName, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, addApplicationName, joinPoint);
      throw e;
    }
  }

  /**
   * Returns the value at position 1, the second value added by either constructor, cast to String;
   * a null value comes back as null, while a value of another type throws ClassCastException.
   */
  public String getObjectId()
  {
    JoinPoint joinPoint = Factory.makeJP(paramsObjectId, this, this);
    IParameter[] parameters;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(paramsObjectId, joinPoint);
      // The after-returning advice receives the array itself as the call's result.
      parameters = getParameters();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameters, paramsObjectId, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, paramsObjectId, joinPoint);
      throw e;
    }

    // Fixed index into the array; an array with fewer than two entries would throw
    // ArrayIndexOutOfBoundsException here.
    IParameter parameter = parameters[1];
    // From here the join point's target is the parameter object, not this request, because
    // getValue is called on the parameter.
    joinPoint = Factory.makeJP(valueObjectId, this, parameter);
    Object value;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(valueObjectId, joinPoint);
      value = parameter.getValue();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(value, valueObjectId, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, valueObjectId, joinPoint);
      throw e;
    }
    // The cast happens after tracing, so the tracer logs the raw Object even when the cast then
    // fails.
    return (String) value;
  }

  /**
   * Returns the version stamp from position 2; for example, when that value is the Integer 7 it is
   * cast, unboxed and returned as 7.
   */
  public int getVStamp()
  {
    JoinPoint joinPoint = Factory.makeJP(paramsVStamp, this, this);
    IParameter[] parameters;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(paramsVStamp, joinPoint);
      parameters = getParameters();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameters, paramsVStamp, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, paramsVStamp, joinPoint);
      throw e;
    }

    // Position 2 holds the stamp in both layouts because both constructors add it third.
    IParameter parameter = parameters[2];
    joinPoint = Factory.makeJP(valueVStamp, this, parameter);
    Object verstamp;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(valueVStamp, joinPoint);
      verstamp = parameter.getValue();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(verstamp, valueVStamp, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, valueVStamp, joinPoint);
      throw e;
    }
    // Unboxing a null value throws NullPointerException and a non-Integer throws
    // ClassCastException; no default value is substituted.
    return ((Integer) verstamp).intValue();
  }

  /**
   * Returns position 3, the format string, shared by both layouts.
   */
  public String getFormat()
  {
    JoinPoint joinPoint = Factory.makeJP(paramsFormat, this, this);
    IParameter[] parameters;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(paramsFormat, joinPoint);
      parameters = getParameters();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameters, paramsFormat, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, paramsFormat, joinPoint);
      throw e;
    }

    IParameter parameter = parameters[3];
    joinPoint = Factory.makeJP(valueFormat, this, parameter);
    Object format;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(valueFormat, joinPoint);
      format = parameter.getValue();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(format, valueFormat, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, valueFormat, joinPoint);
      throw e;
    }
    return (String) format;
  }

  /**
   * Returns position 0, which is either CATEGORY_VIEWED_FILES or CATEGORY_APP_SUPPORT_DOCS
   * depending on the constructor used, so callers can check it before trusting the layout-specific
   * getters.
   */
  public String getCategory()
  {
    JoinPoint joinPoint = Factory.makeJP(paramsCategory, this, this);
    IParameter[] parameters;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(paramsCategory, joinPoint);
      parameters = getParameters();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameters, paramsCategory, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, paramsCategory, joinPoint);
      throw e;
    }

    // Category is always added first, so index 0 is filled for both layouts.
    IParameter parameter = parameters[0];
    joinPoint = Factory.makeJP(valueCategory, this, parameter);
    Object category;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(valueCategory, joinPoint);
      category = parameter.getValue();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(category, valueCategory, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, valueCategory, joinPoint);
      throw e;
    }
    return (String) category;
  }

  /**
   * Returns position 4: the docbase name for application-support requests, but the content
   * identifier for viewed-file requests, since both are stored there.
   */
  public String getDocbaseName()
  {
    JoinPoint joinPoint = Factory.makeJP(paramsDocbaseName, this, this);
    IParameter[] parameters;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(paramsDocbaseName, joinPoint);
      parameters = getParameters();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameters, paramsDocbaseName, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, paramsDocbaseName, joinPoint);
      throw e;
    }

    // Index shared with the viewed-file identifier; check getCategory to know which one this is.
    IParameter parameter = parameters[4];
    joinPoint = Factory.makeJP(valueDocbaseName, this, parameter);
    Object docbaseName;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(valueDocbaseName, joinPoint);
      docbaseName = parameter.getValue();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(docbaseName, valueDocbaseName, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, valueDocbaseName, joinPoint);
      throw e;
    }
    return (String) docbaseName;
  }

  /**
   * Returns position 5, which only the application-support constructor fills.
   */
  public String getDocbaseUser()
  {
    JoinPoint joinPoint = Factory.makeJP(paramsDocbaseUser, this, this);
    IParameter[] parameters;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(paramsDocbaseUser, joinPoint);
      parameters = getParameters();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameters, paramsDocbaseUser, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, paramsDocbaseUser, joinPoint);
      throw e;
    }

    // A viewed-file request adds only five values, so this position is only populated for the
    // seven-value layout.
    IParameter parameter = parameters[5];
    joinPoint = Factory.makeJP(valueDocbaseUser, this, parameter);
    Object docbaseUser;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(valueDocbaseUser, joinPoint);
      docbaseUser = parameter.getValue();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(docbaseUser, valueDocbaseUser, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, valueDocbaseUser, joinPoint);
      throw e;
    }
    return (String) docbaseUser;
  }

  /**
   * Returns position 6, the application name, the last value the application-support constructor
   * adds.
   */
  public String getApplicationName()
  {
    JoinPoint joinPoint = Factory.makeJP(paramsApplicationName, this, this);
    IParameter[] parameters;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(paramsApplicationName, joinPoint);
      parameters = getParameters();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameters, paramsApplicationName, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, paramsApplicationName, joinPoint);
      throw e;
    }

    // Any reordering of the addParameter calls in the constructor must be mirrored in this index.
    IParameter parameter = parameters[6];
    joinPoint = Factory.makeJP(valueApplicationName, this, parameter);
    Object applicationName;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(valueApplicationName, joinPoint);
      applicationName = parameter.getValue();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(applicationName, valueApplicationName, joinPoint);
    }
    catch (Throwable e)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, valueApplicationName, joinPoint);
      throw e;
    }
    return (String) applicationName;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased at runtime, so no cast actually happens; the original
    // throwable propagates unchanged and the declared RuntimeException return type is never
    // produced.
    throw (T) thrown;
  }
}
