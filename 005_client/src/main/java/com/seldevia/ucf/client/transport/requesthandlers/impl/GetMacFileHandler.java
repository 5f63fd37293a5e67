/*
 * Handles a client request that names a local file. It builds a result package through init, reads
 * a path string from the first request parameter, and then does one of two things: it records a
 * not-found error on the package's response, or it passes the file, the session's temporary
 * working directory and the package to MacFileHandlerUtil.handleMacFileRequest. Checked failures
 * from that work are recorded on the same response rather than thrown, so the caller gets the
 * package back unless init, a getter or an error-recording call itself throws. Each call is
 * bracketed by Tracing advice, which gets a JoinPoint built from a static descriptor created once
 * when the class loads.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.IResponse;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Declares no instance fields of its own, so all per-request data lives in locals of process; the
 * only shared state is the static, final join-point descriptors.
 */
public class GetMacFileHandler extends BaseRequestHandler {
   /**
    * Static descriptors of the traced call sites in process, one per site. They are assigned only
    * in the static initializer and passed, with a fresh JoinPoint, to every Tracing advice for
    * that site.
    */
   private static final JoinPoint.StaticPart initJp;
   private static final JoinPoint.StaticPart getResponseJp;
   private static final JoinPoint.StaticPart getParametersJp;
   private static final JoinPoint.StaticPart getValueJp;
   private static final JoinPoint.StaticPart fileNotFoundJp;
   private static final JoinPoint.StaticPart getSessionJp;
   private static final JoinPoint.StaticPart getTempWorkingDirJp;
   private static final JoinPoint.StaticPart handleMacFileJp;
   private static final JoinPoint.StaticPart transportErrorJp;
   private static final JoinPoint.StaticPart noSuchMethodErrorJp;
   private static final JoinPoint.StaticPart illegalAccessErrorJp;
   private static final JoinPoint.StaticPart invocationErrorJp;
   private static final JoinPoint.StaticPart instantiationErrorJp;
   private static final JoinPoint.StaticPart classNotFoundErrorJp;

   // Every call below is wrapped in the Tracing aspect's before / afterReturning / afterThrowing advice.
   public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException {
      // These locals only alias request and this. Both the call and its JoinPoint use them, so the
      // advice sees the same target and argument that init receives.
      IClientRequest initRequest = request;
      GetMacFileHandler handler = this;
      // A new JoinPoint is built for every call. It carries this as the caller, the handler as
      // target and the request as the sole argument, while the static part supplies the signature.
      JoinPoint initPoint = Factory.makeJP(initJp, this, handler, initRequest);

      BaseResultPackage initResult;
      try {
         // Advice runs in the order before, the call, then afterReturning with the returned value;
         // afterReturning is skipped when the call throws.
         Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(initJp, initPoint);
         BaseResultPackage returnedResult;
         // init may throw RequestHandlerMismatchException. That exception passes through the
         // afterThrowing advice and leaves process, because no outer catch handles it.
         initResult = returnedResult = handler.init(initRequest);
         Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnedResult, initJp, initPoint);
      } catch (Throwable e) {
         Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, initJp, initPoint);
         // Rethrowing the caught Throwable keeps its original type, so the advice observes
         // failures without changing what the caller receives.
         throw e;
      }

      BaseResultPackage result = initResult;
      BaseResultPackage resultTarget = result;
      JoinPoint responsePoint = Factory.makeJP(getResponseJp, this, resultTarget);

      IResponse response;
      try {
         Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getResponseJp, responsePoint);
         IResponse returnedResponse;
         response = returnedResponse = resultTarget.getResponse();
         Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnedResponse, getResponseJp, responsePoint);
      } catch (Throwable e) {
         Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getResponseJp, responsePoint);
         throw e;
      }

      // The cast assumes the package's response is a BaseResponse, which addResponseError takes.
      // Any other IResponse raises ClassCastException here, before the try whose catches record
      // errors, so it propagates.
      BaseResponse baseResponse = (BaseResponse)response;

      // Only the checked exceptions named in the catches below are turned into response errors.
      // Runtime exceptions and errors pass straight out after their afterThrowing advice.
      try {
         IClientRequest parametersRequest = request;
         JoinPoint parametersPoint = Factory.makeJP(getParametersJp, this, parametersRequest);

         IParameter[] parameters;
         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getParametersJp, parametersPoint);
            IParameter[] returnedParameters;
            parameters = returnedParameters = parametersRequest.getParameters();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnedParameters, getParametersJp, parametersPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getParametersJp, parametersPoint);
            throw e;
         }

         // Only the first parameter is read and any extra ones are ignored. An empty array raises
         // ArrayIndexOutOfBoundsException, which none of the catches handles.
         IParameter parameter = parameters[0];
         JoinPoint valuePoint = Factory.makeJP(getValueJp, this, parameter);

         Object value;
         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getValueJp, valuePoint);
            Object returnedValue;
            value = returnedValue = parameter.getValue();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnedValue, getValueJp, valuePoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getValueJp, valuePoint);
            throw e;
         }

         // The value must be a String path, otherwise the cast fails with ClassCastException. A
         // null value reaches new File, which throws NullPointerException.
         String filePath = (String)value;
         File sourceFile = new File(filePath);
         // A missing path is reported, not thrown. For a missing "/tmp/a.dmg", the response gets
         // UCF_E_FILE_NOT_FOUND with ["/tmp/a.dmg"] as message arguments, and the package is
         // returned without contacting the session.
         if(!sourceFile.exists()) {
            String[] msgArgs = new String[]{filePath};
            String errorCode = "UCF_E_FILE_NOT_FOUND";
            BaseResponse errorResponse = baseResponse;
            GetMacFileHandler errorHandler = this;
            // The array mirrors the three arguments of addResponseError in call order, so the
            // advice sees the response, the code and the message arguments.
            Object[] errorArgs = new Object[]{errorResponse, errorCode, msgArgs};
            JoinPoint errorPoint = Factory.makeJP(fileNotFoundJp, this, errorHandler, errorArgs);

            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(fileNotFoundJp, errorPoint);
               errorHandler.addResponseError(errorResponse, errorCode, msgArgs);
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, fileNotFoundJp, errorPoint);
            } catch (Throwable e) {
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, fileNotFoundJp, errorPoint);
               throw e;
            }
         } else {
            IClientRequest sessionRequest = request;
            JoinPoint sessionPoint = Factory.makeJP(getSessionJp, this, sessionRequest);

            IClientSession session;
            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getSessionJp, sessionPoint);
               IClientSession returnedSession;
               // The session and its temporary directory are fetched only on the found branch, so
               // a missing file never touches them.
               session = returnedSession = sessionRequest.getSession();
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnedSession, getSessionJp, sessionPoint);
            } catch (Throwable e) {
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getSessionJp, sessionPoint);
               throw e;
            }

            IClientSession sessionTarget = session;
            JoinPoint tempDirPoint = Factory.makeJP(getTempWorkingDirJp, this, sessionTarget);

            File tempWorkingDir;
            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getTempWorkingDirJp, tempDirPoint);
               File returnedDir;
               tempWorkingDir = returnedDir = sessionTarget.getTempWorkingDir();
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnedDir, getTempWorkingDirJp, tempDirPoint);
            } catch (Throwable e) {
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getTempWorkingDirJp, tempDirPoint);
               throw e;
            }

            BaseResultPackage handleResult = result;
            File workingDir = tempWorkingDir;
            File clientFile = sourceFile;
            // The target is null because handleMacFileRequest is static; the arguments follow call
            // order: file, directory, package.
            JoinPoint handlePoint = Factory.makeJP(handleMacFileJp, this, (Object)null, new Object[]{clientFile, workingDir, handleResult});

            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(handleMacFileJp, handlePoint);
               // Processing writes into the same package that process returns. Its declared
               // checked exceptions, TransportException and five reflection-related ones, are each
               // caught below.
               MacFileHandlerUtil.handleMacFileRequest(clientFile, workingDir, handleResult);
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, handleMacFileJp, handlePoint);
            } catch (Throwable e) {
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, handleMacFileJp, handlePoint);
               throw e;
            }
         }
      } catch (TransportException e) {
         // Each catch records the exception as the cause on the response through
         // addResponseError(response, cause), then falls through to return the package. Callers
         // must therefore inspect the response to learn of the failure.
         BaseResponse errorResponse = baseResponse;
         GetMacFileHandler errorHandler = this;
         // Error JoinPoints carry the response and the exception as arguments, so the advice can
         // see what is being recorded.
         JoinPoint errorPoint = Factory.makeJP(transportErrorJp, this, errorHandler, errorResponse, e);

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(transportErrorJp, errorPoint);
            errorHandler.addResponseError(errorResponse, e);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, transportErrorJp, errorPoint);
         } catch (Throwable e1) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e1, transportErrorJp, errorPoint);
            // If recording the error throws, that new Throwable leaves process. A throw from a
            // catch block is never handled by its sibling catches.
            throw e1;
         }
      } catch (NoSuchMethodException e) {
         // Same recording path, for a missing method. Each catch has its own static part, so
         // traces show which exception type was recorded.
         BaseResponse errorResponse = baseResponse;
         GetMacFileHandler errorHandler = this;
         JoinPoint errorPoint = Factory.makeJP(noSuchMethodErrorJp, this, errorHandler, errorResponse, e);

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(noSuchMethodErrorJp, errorPoint);
            errorHandler.addResponseError(errorResponse, e);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, noSuchMethodErrorJp, errorPoint);
         } catch (Throwable e1) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e1, noSuchMethodErrorJp, errorPoint);
            throw e1;
         }
      } catch (IllegalAccessException e) {
         // Same recording path, for an access failure raised while processing the file.
         BaseResponse errorResponse = baseResponse;
         GetMacFileHandler errorHandler = this;
         JoinPoint errorPoint = Factory.makeJP(illegalAccessErrorJp, this, errorHandler, errorResponse, e);

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(illegalAccessErrorJp, errorPoint);
            errorHandler.addResponseError(errorResponse, e);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, illegalAccessErrorJp, errorPoint);
         } catch (Throwable e1) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e1, illegalAccessErrorJp, errorPoint);
            throw e1;
         }
      } catch (InvocationTargetException e) {
         // Same recording path. The InvocationTargetException itself, not its wrapped cause, is
         // passed as the cause.
         BaseResponse errorResponse = baseResponse;
         GetMacFileHandler errorHandler = this;
         JoinPoint errorPoint = Factory.makeJP(invocationErrorJp, this, errorHandler, errorResponse, e);

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(invocationErrorJp, errorPoint);
            errorHandler.addResponseError(errorResponse, e);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, invocationErrorJp, errorPoint);
         } catch (Throwable e1) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e1, invocationErrorJp, errorPoint);
            throw e1;
         }
      } catch (InstantiationException e) {
         // Same recording path, for an instantiation failure.
         BaseResponse errorResponse = baseResponse;
         GetMacFileHandler errorHandler = this;
         JoinPoint errorPoint = Factory.makeJP(instantiationErrorJp, this, errorHandler, errorResponse, e);

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(instantiationErrorJp, errorPoint);
            errorHandler.addResponseError(errorResponse, e);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, instantiationErrorJp, errorPoint);
         } catch (Throwable e1) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e1, instantiationErrorJp, errorPoint);
            throw e1;
         }
      } catch (ClassNotFoundException e) {
         // Same recording path, for a class that could not be found.
         BaseResponse errorResponse = baseResponse;
         GetMacFileHandler errorHandler = this;
         JoinPoint errorPoint = Factory.makeJP(classNotFoundErrorJp, this, errorHandler, errorResponse, e);

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(classNotFoundErrorJp, errorPoint);
            errorHandler.addResponseError(errorResponse, e);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, classNotFoundErrorJp, errorPoint);
         } catch (Throwable e1) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e1, classNotFoundErrorJp, errorPoint);
            throw e1;
         }
      }

      // Returned on success, on a missing file and after any recorded checked exception. In each
      // case it is the object init produced, possibly filled in or carrying an error.
      return result;
   }

   /**
    * Throws any Throwable while the compiler treats it as the unchecked type T inferred at the
    * call site, so checked exceptions can leave the static initializer without being declared.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so nothing is converted at run time: the original
      // exception is thrown as is, and the method never returns normally.
      throw (T)thrown;
   }

   static {
      // A failure anywhere in this block leaves class initialization abnormally. The JVM reports
      // it as ExceptionInInitializerError, and later uses of the class fail.
      try {
         // Class.forName loads this same class by name. It declares ClassNotFoundException, which
         // is one reason the block is wrapped.
         Factory factory = new Factory("GetMacFileHandler.java", Class.forName("com.seldevia.ucf.client.transport.requesthandlers.impl.GetMacFileHandler"));
         // Each static part pairs the kind "method-call" with a signature string. That string
         // lists modifiers, name, declaring type, parameter types and names, thrown types and
         // return type.
         initJp = factory.makeSJP("method-call", factory.makeMethodSig("4-init-com.seldevia.ucf.client.transport.requesthandlers.impl.GetMacFileHandler-com.seldevia.ucf.client.transport.IClientRequest:-request:-com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException:-com.seldevia.ucf.client.transport.impl.BaseResultPackage-"), 29);
         getResponseJp = factory.makeSJP("method-call", factory.makeMethodSig("1-getResponse-com.seldevia.ucf.client.transport.impl.BaseResultPackage----com.seldevia.ucf.common.transport.IResponse-"), 30);
         // The five static parts for addResponseError(BaseResponse, Throwable) share one signature
         // string and differ only in their final argument, one for each catch block in process.
         illegalAccessErrorJp = factory.makeSJP("method-call", factory.makeMethodSig("4-addResponseError-com.seldevia.ucf.client.transport.requesthandlers.impl.GetMacFileHandler-com.seldevia.ucf.common.transport.spi.BaseResponse:java.lang.Throwable:-response:cause:--void-"), 56);
         invocationErrorJp = factory.makeSJP("method-call", factory.makeMethodSig("4-addResponseError-com.seldevia.ucf.client.transport.requesthandlers.impl.GetMacFileHandler-com.seldevia.ucf.common.transport.spi.BaseResponse:java.lang.Throwable:-response:cause:--void-"), 60);
         instantiationErrorJp = factory.makeSJP("method-call", factory.makeMethodSig("4-addResponseError-com.seldevia.ucf.client.transport.requesthandlers.impl.GetMacFileHandler-com.seldevia.ucf.common.transport.spi.BaseResponse:java.lang.Throwable:-response:cause:--void-"), 64);
         classNotFoundErrorJp = factory.makeSJP("method-call", factory.makeMethodSig("4-addResponseError-com.seldevia.ucf.client.transport.requesthandlers.impl.GetMacFileHandler-com.seldevia.ucf.common.transport.spi.BaseResponse:java.lang.Throwable:-response:cause:--void-"), 68);
         // Assignment order here does not matter, because the JVM finishes this initializer before
         // process can run on any instance.
         getParametersJp = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.client.transport.IClientRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 34);
         getValueJp = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 34);
         fileNotFoundJp = factory.makeSJP("method-call", factory.makeMethodSig("4-addResponseError-com.seldevia.ucf.client.transport.requesthandlers.impl.GetMacFileHandler-com.seldevia.ucf.common.transport.spi.BaseResponse:java.lang.String:[Ljava.lang.String;:-response:errorCode:msgArgs:--void-"), 38);
         getSessionJp = factory.makeSJP("method-call", factory.makeMethodSig("601-getSession-com.seldevia.ucf.client.transport.IClientRequest----com.seldevia.ucf.client.transport.IClientSession-"), 43);
         getTempWorkingDirJp = factory.makeSJP("method-call", factory.makeMethodSig("601-getTempWorkingDir-com.seldevia.ucf.client.transport.IClientSession----java.io.File-"), 43);
         // This signature lists the six checked exceptions that process catches and records, which
         // keeps the traced descriptor in step with those catch blocks.
         handleMacFileJp = factory.makeSJP("method-call", factory.makeMethodSig("9-handleMacFileRequest-com.seldevia.ucf.client.transport.requesthandlers.impl.MacFileHandlerUtil-java.io.File:java.io.File:com.seldevia.ucf.client.transport.impl.BaseResultPackage:-clientFile:tmpWorkingDir:result:-com.seldevia.ucf.common.transport.TransportException:java.lang.ClassNotFoundException:java.lang.IllegalAccessException:java.lang.InstantiationException:java.lang.NoSuchMethodException:java.lang.reflect.InvocationTargetException:-void-"), 43);
         transportErrorJp = factory.makeSJP("method-call", factory.makeMethodSig("4-addResponseError-com.seldevia.ucf.client.transport.requesthandlers.impl.GetMacFileHandler-com.seldevia.ucf.common.transport.spi.BaseResponse:java.lang.Throwable:-response:cause:--void-"), 48);
         noSuchMethodErrorJp = factory.makeSJP("method-call", factory.makeMethodSig("4-addResponseError-com.seldevia.ucf.client.transport.requesthandlers.impl.GetMacFileHandler-com.seldevia.ucf.common.transport.spi.BaseResponse:java.lang.Throwable:-response:cause:--void-"), 52);
      } catch (Throwable undeclared) {
         // The throw keyword tells the compiler this catch never completes normally. The
         // definite-assignment rule for the static final fields requires that.
         throw rethrow(undeclared);
      }
   }
}
