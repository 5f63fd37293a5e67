/*
 * Creates a directory named by a client request and reports the resolved path. process gets a
 * result package from init and its response, then reads the first request parameter as a String.
 * It resolves that value to a canonical path (or an absolute one if that fails), adds the path to
 * the response, then creates any missing directories. If the path is still not a directory, an
 * invalid-file-name error carrying the path is added; a SecurityException inside the outer try is
 * instead recorded as an error built from the exception. The calls to init, the response and
 * parameter accessors, addParameter and addResponseError are each wrapped in Tracing advice.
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
import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MakeDirectoryHandler extends BaseRequestHandler
{

    /**
     * Seven static parts, one per traced call: init, getResponse, getParameters, getValue,
     * addParameter and both addResponseError overloads (the error-code form and the Throwable
     * form).
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    private static final JoinPoint.StaticPart ajc$tjp_1;
    private static final JoinPoint.StaticPart ajc$tjp_2;
    private static final JoinPoint.StaticPart ajc$tjp_3;
    private static final JoinPoint.StaticPart ajc$tjp_4;
    private static final JoinPoint.StaticPart ajc$tjp_5;
    private static final JoinPoint.StaticPart ajc$tjp_6;

    // Join point descriptors for the calls traced by the Tracing aspect
    static {
        try {
            Factory factory = new Factory("MakeDirectoryHandler.java",
                    Class.forName("com.seldevia.ucf.client.transport.requesthandlers.impl.MakeDirectoryHandler"));
            ajc$tjp_0 = factory.makeSJP("method-call",
                    factory.makeMethodSig("4-init-com.seldevia.ucf.client.transport.requesthandlers.impl.MakeDirectoryHandler-com.seldevia.ucf.client.transport.IClientRequest:-request:-com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException:-com.seldevia.ucf.client.transport.impl.BaseResultPackage-"),
                    20);
            ajc$tjp_1 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getResponse-com.seldevia.ucf.client.transport.impl.BaseResultPackage----com.seldevia.ucf.common.transport.IResponse-"),
                    21);
            ajc$tjp_2 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getParameters-com.seldevia.ucf.client.transport.IClientRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"),
                    25);
            ajc$tjp_3 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"),
                    27);
            ajc$tjp_4 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-addParameter-com.seldevia.ucf.common.transport.spi.BaseResponse-java.lang.String:-val:--void-"),
                    39);
            ajc$tjp_5 = factory.makeSJP("method-call",
                    factory.makeMethodSig("4-addResponseError-com.seldevia.ucf.client.transport.requesthandlers.impl.MakeDirectoryHandler-com.seldevia.ucf.common.transport.spi.BaseResponse:java.lang.String:[Ljava.lang.String;:-response:errorCode:msgArgs:--void-"),
                    48);
            ajc$tjp_6 = factory.makeSJP("method-call",
                    factory.makeMethodSig("4-addResponseError-com.seldevia.ucf.client.transport.requesthandlers.impl.MakeDirectoryHandler-com.seldevia.ucf.common.transport.spi.BaseResponse:java.lang.Throwable:-response:cause:--void-"),
                    57);
        }
        catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns the package from init on every path that completes, and a failed directory creation
     * shows up only as an error in its response. An empty parameter array, a non-String value or a
     * response that is not a BaseResponse still throws out of this method.
     */
    public IResultPackage process(IClientRequest iClientRequest) throws RequestHandlerMismatchException {
        MakeDirectoryHandler makeDirectoryHandler = this;
        JoinPoint initPoint = Factory.makeJP(ajc$tjp_0, this, makeDirectoryHandler, iClientRequest);
        BaseResultPackage baseResultPackage;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, initPoint);
            baseResultPackage = makeDirectoryHandler.init(iClientRequest);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(baseResultPackage, ajc$tjp_0, initPoint);
        }
        catch (Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_0, initPoint);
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
        // This cast sits outside the try below, so a ClassCastException here is never turned into
        // a response error.
        BaseResponse baseResponse = (BaseResponse)response;
        // Only SecurityException is caught. The File calls can raise it under a security manager,
        // and since it is unchecked, any other call in this block could raise it too.
        try {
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
            // parameters[0] needs a non-empty array, and an ArrayIndexOutOfBoundsException here is
            // not caught by the handler below.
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
            String directoryPath = (String)value;
            String string;
            // getCanonicalPath removes "." and ".." segments and resolves links, so "/tmp/a/../b"
            // becomes "/tmp/b" when no link is involved. If it throws IOException, getAbsolutePath
            // only prefixes the working directory without normalizing: "b" with working directory
            // "/work" gives "/work/b".
            try {
                string = new File(directoryPath).getCanonicalPath();
            }
            catch (IOException iOException) {
                string = new File(directoryPath).getAbsolutePath();
            }
            JoinPoint addParameterPoint = Factory.makeJP(ajc$tjp_4, this, baseResponse, string);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_4, addParameterPoint);
                // The resolved path is added before creation is tried, so the response carries it
                // even when the directory cannot be made. Any error is added after it.
                baseResponse.addParameter(string);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_4, addParameterPoint);
            }
            catch (Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_4, addParameterPoint);
                throw throwable;
            }
            File file = new File(string);
            // The boolean from mkdirs is ignored; success is judged by the isDirectory check
            // below. An existing regular file is left alone and then fails that check.
            if (!file.exists()) {
                file.mkdirs();
            }
            // True both when mkdirs could not create the path and when the path already names
            // something other than a directory.
            if (!file.isDirectory()) {
                // The resolved path is the single message argument for the error code.
                String[] msgArgs = {string};
                String string2 = "UCF_I_INVALID_FILE_NAME";
                MakeDirectoryHandler errorHandler = this;
                // Packs the three arguments of addResponseError in parameter order (response,
                // error code, message arguments) so the join point can expose them.
                Object[] errorArgs = new Object[3];
                errorArgs[0] = baseResponse;
                errorArgs[1] = string2;
                errorArgs[2] = msgArgs;
                JoinPoint errorPoint = Factory.makeJP(ajc$tjp_5, this, errorHandler, errorArgs);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_5, errorPoint);
                    errorHandler.addResponseError(baseResponse, string2, msgArgs);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_5, errorPoint);
                }
                catch (Throwable throwable) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_5, errorPoint);
                    throw throwable;
                }
            }
        }
        catch (SecurityException securityException) {
            // Reached from any step inside the try, including after the path was added, in which
            // case the response holds both the path and this error. The exception is reported, not
            // rethrown, and the package is still returned.
            MakeDirectoryHandler errorHandler = this;
            JoinPoint errorPoint = Factory.makeJP(ajc$tjp_6, this, errorHandler, baseResponse, securityException);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_6, errorPoint);
                errorHandler.addResponseError(baseResponse, securityException);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_6, errorPoint);
            }
            catch (Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_6, errorPoint);
                throw throwable;
            }
        }
        return baseResultPackage;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The generic throws clause lets the static initializer rethrow any throwable, checked or
        // not, without wrapping it, since the cast to T is unchecked.
        throw (T)thrown;
    }
}
