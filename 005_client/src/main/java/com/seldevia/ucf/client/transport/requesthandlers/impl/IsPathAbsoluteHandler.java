/*
 * Answers a client request that asks whether a path is absolute. process first gets a result
 * package from init and takes its response. It then reads the value of the request's first
 * parameter as a String, tests it with File.isAbsolute, adds the resulting boolean to that
 * response and returns the same package. Each of the five calls is wrapped in before,
 * afterReturning and afterThrowing advice of the Tracing aspect. Each call uses its own static
 * join point part, built once in the static initializer.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.IResponse;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class IsPathAbsoluteHandler extends BaseRequestHandler
{

    /**
     * One static part per traced call, in the order process makes them: init, getResponse,
     * getParameters, getValue and addParameter. Each is assigned once below and reused on every
     * request.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    private static final JoinPoint.StaticPart ajc$tjp_1;
    private static final JoinPoint.StaticPart ajc$tjp_2;
    private static final JoinPoint.StaticPart ajc$tjp_3;
    private static final JoinPoint.StaticPart ajc$tjp_4;

    // Join point descriptors for the calls traced by the Tracing aspect
    static {
        try {
            Factory factory = new Factory("IsPathAbsoluteHandler.java",
                    Class.forName("com.seldevia.ucf.client.transport.requesthandlers.impl.IsPathAbsoluteHandler"));
            ajc$tjp_0 = factory.makeSJP("method-call",
                    factory.makeMethodSig("4-init-com.seldevia.ucf.client.transport.requesthandlers.impl.IsPathAbsoluteHandler-com.seldevia.ucf.client.transport.IClientRequest:-request:-com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException:-com.seldevia.ucf.client.transport.impl.BaseResultPackage-"),
                    22);
            ajc$tjp_1 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getResponse-com.seldevia.ucf.client.transport.impl.BaseResultPackage----com.seldevia.ucf.common.transport.IResponse-"),
                    23);
            ajc$tjp_2 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getParameters-com.seldevia.ucf.client.transport.IClientRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"),
                    25);
            ajc$tjp_3 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
                    25);
            ajc$tjp_4 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-addParameter-com.seldevia.ucf.common.transport.spi.BaseResponse-boolean:-val:--void-"),
                    26);
        }
        catch (Throwable throwable) {
            // rethrow$ throws before it returns, so this throw never runs. It only makes the block
            // end in a throw, so that the final fields count as definitely assigned. Any failure,
            // such as Class.forName not finding the class, therefore aborts class initialization.
            throw rethrow$(throwable);
        }
    }

    /**
     * Expects at least one parameter whose value is a String, and a response from init that is a
     * BaseResponse. Otherwise an ArrayIndexOutOfBoundsException or ClassCastException escapes,
     * since nothing here catches them. A RequestHandlerMismatchException from init also
     * propagates, after the afterThrowing advice has seen it.
     */
    public IResultPackage process(IClientRequest iClientRequest) throws RequestHandlerMismatchException {
        IsPathAbsoluteHandler isPathAbsoluteHandler = this;
        // The join point records this handler, the call's target and its argument so the advice
        // can report them.
        JoinPoint initPoint = Factory.makeJP(ajc$tjp_0, this, isPathAbsoluteHandler, iClientRequest);
        BaseResultPackage baseResultPackage;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, initPoint);
            baseResultPackage = isPathAbsoluteHandler.init(iClientRequest);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(baseResultPackage, ajc$tjp_0, initPoint);
        }
        catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_0, initPoint);
            // The failure is rethrown unchanged after the advice runs, so tracing only observes it
            // and the caller sees the same exception.
            throw throwable;
        }
        JoinPoint responsePoint = Factory.makeJP(ajc$tjp_1, this, baseResultPackage);
        IResponse response;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_1, responsePoint);
            response = baseResultPackage.getResponse();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response, ajc$tjp_1, responsePoint);
        }
        catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_1, responsePoint);
            throw throwable;
        }
        BaseResponse baseResponse = (BaseResponse)response;
        JoinPoint parametersPoint = Factory.makeJP(ajc$tjp_2, this, iClientRequest);
        IParameter[] parameters;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_2, parametersPoint);
            parameters = iClientRequest.getParameters();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameters, ajc$tjp_2, parametersPoint);
        }
        catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_2, parametersPoint);
            throw throwable;
        }
        // Only the first parameter is read; any further parameters are ignored.
        IParameter parameter = parameters[0];
        JoinPoint valuePoint = Factory.makeJP(ajc$tjp_3, this, parameter);
        Object value;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_3, valuePoint);
            value = parameter.getValue();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(value, ajc$tjp_3, valuePoint);
        }
        catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_3, valuePoint);
            throw throwable;
        }
        String path = (String)value;
        // The answer follows the platform's path rules. On Unix "/tmp/x" gives true and
        // "docs/a.txt" gives false, while on Windows an absolute path needs a drive or UNC prefix
        // such as "C:\x". A null value makes the File constructor throw NullPointerException.
        boolean absolute = new File(path).isAbsolute();
        // The primitive result is boxed because join point arguments are held as objects.
        JoinPoint addParameterPoint = Factory.makeJP(ajc$tjp_4, this, baseResponse, Conversions.booleanObject(absolute));
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_4, addParameterPoint);
            baseResponse.addParameter(absolute);
            // addParameter returns void, so the advice is passed null as the returned value.
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_4, addParameterPoint);
            return baseResultPackage;
        }
        catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_4, addParameterPoint);
            throw throwable;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable leaves with its own type.
        // Callers, where T is inferred as an unchecked type, need no throws clause.
        throw (T)thrown;
    }
}
