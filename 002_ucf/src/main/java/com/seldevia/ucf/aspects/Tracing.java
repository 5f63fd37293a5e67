/*
 * Reports entry to, normal return from and exceptional exit from traced calls to UCFTracer, using
 * the static and dynamic join point data from the AspectJ runtime. A single shared instance is
 * created when the class initializes and is reached through aspectOf. Callers such as UCFException
 * call the before method first, then one of the after-returning or after-throwing methods for each
 * call. Each of the three methods returns at once unless both the global flag and
 * UCFTracer.isEnabled() are true.
 */
package com.seldevia.ucf.aspects;

import com.seldevia.ucf.common.tracing.UCFTracer;
import com.seldevia.ucf.common.tracing.core.Parameter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.lang.reflect.MethodSignature;

public  class Tracing {
  
  /**
   * Builds a Parameter for each argument from its runtime value, declared name and declared type
   * name, then reports the entrance with the declaring type.
   */
  public void ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(JoinPoint.StaticPart thisJoinPointStaticPart,
      JoinPoint thisJoinPoint) {
    if ((!UCFTracer.s_globalTraceEnabled) || (!UCFTracer.isEnabled())) {
      return;
    }
    Object targ = thisJoinPoint.getTarget();
    if (targ != null) {
      thisJoinPoint.getTarget().getClass();
    }
    String methodName = thisJoinPointStaticPart.getSignature().getName();
    Object[] args = thisJoinPoint.getArgs();
    Class[] parameterTypes = ((CodeSignature) thisJoinPointStaticPart.getSignature()).getParameterTypes();
    String[] parameterNames = ((CodeSignature) thisJoinPointStaticPart.getSignature()).getParameterNames();
    String returnType = null;
    // Only a join point of kind method-call is cast to MethodSignature to get a return type name;
    // for any other kind the return type stays null.
    if (thisJoinPointStaticPart.getKind().equals("method-call")) {
      returnType = ((MethodSignature) thisJoinPointStaticPart.getSignature()).getReturnType().getName();
    }
    
    Parameter[] __TRACER_PARAMETERS__ = new Parameter[parameterTypes.length];
    for (int i = 0; i < args.length; i++)
    __TRACER_PARAMETERS__[i] = new Parameter(args[i], parameterNames[i], parameterTypes[i].getName());
    
    UCFTracer.traceMethodEntrance(methodName,
        thisJoinPointStaticPart.getSignature().getModifiers(),
        __TRACER_PARAMETERS__, thisJoinPointStaticPart.getSignature().getDeclaringType(), null, returnType);
    
  }
  
  public void ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Object result,
      JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint) {
    if ((!UCFTracer.s_globalTraceEnabled) || (!UCFTracer.isEnabled())) {
      return;
    }
    Object targ = thisJoinPoint.getTarget();
    Class clazz = null;
    // For a static call the target is null, so the class passed to the tracer stays null.
    if (targ != null) {
      clazz = thisJoinPoint.getTarget().getClass();
    }
    String methodName = thisJoinPointStaticPart.getSignature().getName();
    UCFTracer.traceMethodExit(methodName,
        thisJoinPointStaticPart.getSignature().getModifiers(), clazz, null, null, result);
    
  }
  
  public void ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(Throwable ex,
      JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint) {
    if ((!UCFTracer.s_globalTraceEnabled) || (!UCFTracer.isEnabled())) {
      return;
    }
    
    Object targ = thisJoinPoint.getTarget();
    Class clazz = null;
    if (targ != null) {
      clazz = thisJoinPoint.getTarget().getClass();
    }
    String methodName = thisJoinPointStaticPart.getSignature().getName();
    // Same report as a normal return, except that the throwable fills the slot left null there and
    // the result slot is null.
    UCFTracer.traceMethodExit(methodName,
        thisJoinPointStaticPart.getSignature().getModifiers(), clazz, null, ex, null);
    
  }
  
  /**
   * Throws if the singleton was never created, carrying whatever the static initializer caught.
   */
  public static com.seldevia.ucf.aspects.Tracing aspectOf() {
    if (ajc$perSingletonInstance == null) {
      throw new NoAspectBoundException(
          "com_seldevia_ucf_aspects_Tracing",
          ajc$initFailureCause);
    }
    return ajc$perSingletonInstance;
  }
  
  public static boolean hasAspect() {
    if (ajc$perSingletonInstance != null) {
      return true;
    } else {
      return false;
    }
  }
  
  // State
  private static Throwable ajc$initFailureCause;
  public static com.seldevia.ucf.aspects.Tracing ajc$perSingletonInstance;
  
  static {
    // A failure while creating the instance is stored rather than thrown, so loading this class
    // does not fail; the failure surfaces later from aspectOf.
    try {
      postClinit();
    } catch (Throwable thr) {
      ajc$initFailureCause = thr;
    }
  }
  
  private static void postClinit() {
    ajc$perSingletonInstance = new com.seldevia.ucf.aspects.Tracing();
  }
  
  
}
