/*
 * Converts a content-registry RegistryException into a DfException by copying across its message
 * and stack trace, with both reads traced through the Tracing aspect. The join-point descriptions
 * for those two reads are built once when the class loads, and no state is kept between calls.
 */
package com.seldevia.ucf.server.contentregistry.impl;

import com.seldevia.fc.common.DfException;
import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.contentregistry.RegistryException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ServerRegistryUtils
{

    /**
     * The class has no fields and its conversion method is static, so no instance is needed to use
     * it.
     */
    public ServerRegistryUtils()
    {
    }

    // Each call on the registry exception is reported to the Tracing aspect.
    public static DfException getDfExceptionFromRegistryException(RegistryException registryExcp)
    {
        // Starts from a DfException made with no arguments and then sets two things on it: the
        // message and the stack trace.
        DfException dfExcp = new DfException();
        RegistryException registryexception = registryExcp;
        // The method is static, so the join point has no caller object and the registry exception
        // is its target. A null registryExcp fails at getMessage after the before-advice has run,
        // and the after-throwing advice sees the NullPointerException.
        JoinPoint messagePoint = Factory.makeJP(getMessageJP, null, registryexception);
        String msg;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getMessageJP, messagePoint);
            msg = registryexception.getMessage();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(msg, getMessageJP, messagePoint);
        }
        catch(Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, getMessageJP, messagePoint);
            throw t;
        }
        dfExcp.setMessage(msg);

        RegistryException registryexception1 = registryExcp;
        JoinPoint stackTracePoint = Factory.makeJP(getStackTraceJP, null, registryexception1);
        java.lang.StackTraceElement stackTraceArray[];
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getStackTraceJP, stackTracePoint);
            // The array holds the frames recorded where registryExcp was created.
            stackTraceArray = registryexception1.getStackTrace();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(stackTraceArray, getStackTraceJP, stackTracePoint);
        }
        catch(Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, getStackTraceJP, stackTracePoint);
            throw t;
        }
        // As a result, the returned DfException reports where the registry exception was created,
        // not this method.
        dfExcp.setStackTrace(stackTraceArray);

        return dfExcp;
    }

    /**
     * Lets the static initializer throw a checked Throwable, such as one from Class.forName,
     * without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T
    {
        throw (T) thrown;
    }

    /**
     * Static descriptions of the two traced calls, shared by every call of the conversion method.
     */
    private static final JoinPoint.StaticPart getMessageJP;
    private static final JoinPoint.StaticPart getStackTraceJP;

    static 
    {
        // A failure here escapes through rethrow and leaves the class unable to initialise.
        try
        {
            Factory factory = new Factory("ServerRegistryUtils.java",
                    Class.forName("com.seldevia.ucf.server.contentregistry.impl.ServerRegistryUtils"));
            getMessageJP = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getMessage-com.seldevia.ucf.common.contentregistry.RegistryException----java.lang.String-"),
                    16);
            getStackTraceJP = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getStackTrace-com.seldevia.ucf.common.contentregistry.RegistryException----[Ljava.lang.StackTraceElement;-"),
                    17);
        }
        catch(Throwable t)
        {
            throw rethrow(t);
        }
    }
}
