package com.seldevia.ucf.client.transport.requesthandlers.spi;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IRequestHandler;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.transport.impl.ResponseError;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.lang.reflect.InvocationTargetException;

/**
 * Base of the client request handlers. A handler starts its process method with init, which checks
 * the request version and builds the result package holding the response to fill; failures are
 * reported to the server as errors of that response rather than thrown.
 */
public abstract class BaseRequestHandler implements IRequestHandler
{
  /**
   * Version of the request layout the handlers understand. Requests are serialized with the
   * BaseRequest default version, so this is the same value.
   */
  private static final String VERSION = "0.0";

  /**
   * Code sent for failures that carry no error code of their own.
   */
  private static final String UNKNOWN_ERROR_CODE = "UCF_E_UNKOWN_ERROR";

  /**
   * A subclass that overrides this changes which request versions init accepts.
   */
  public String getVersion()
  {
    return VERSION;
  }

  /**
   * Checks that this handler understands the request's version and builds the result package:
   * a response named after the request command, in continue mode, with no attachments.
   *
   * @param request the request being handled
   * @return the result package to fill and return from process
   * @throws RequestHandlerMismatchException if the request version is not the handler's version
   */
  protected BaseResultPackage init(IClientRequest request) throws RequestHandlerMismatchException
  {
    String requestVersion = request.getVersion();
    // Exact string match: any other version, including null, throws.
    if (!getVersion().equals(requestVersion))
    {
      throw new RequestHandlerMismatchException(this, requestVersion);
    }
    BaseResultPackage result = new BaseResultPackage();
    result.setResponse(new BaseResponse(request.getCommand()));
    // Every result starts in continue mode, and adding errors to the response later does not
    // change it.
    result.setMode(IResultPackage.MODE_CONTINUE);
    return result;
  }

  /**
   * Adds an error describing the cause to the response. A UCF exception keeps its code and its
   * formatted message; any other throwable is sent as an unknown error with its description.
   */
  protected void addResponseError(BaseResponse response, Throwable cause)
  {
    // The wrapped cause is the one reported; the throwable as given is the one logged.
    Throwable reported = cause;
    // Reflective calls hide the real failure one level down
    if (reported instanceof InvocationTargetException && reported.getCause() != null)
    {
      reported = reported.getCause();
    }
    // A UCF exception without a code is sent as the unknown error, but it keeps its own message.
    String code = null;
    if (reported instanceof UCFException)
    {
      code = ((UCFException)reported).getErrorCode();
    }
    if (code == null)
    {
      code = UNKNOWN_ERROR_CODE;
    }
    // Other throwables are described with their class name, e.g. "java.io.IOException: No space left"
    String message = reported.getMessage();
    // A UCF exception without a message falls back to toString as well.
    if (message == null || !(reported instanceof UCFException))
    {
      message = reported.toString();
    }
    logError(code, message, cause);
    response.addError(new ResponseError(code, message));
  }

  /**
   * Adds an error whose message is the error bundle's text for the code, formatted with msgArgs.
   */
  protected void addResponseError(BaseResponse response, String errorCode, String[] msgArgs)
  {
    String message = formatMessage(errorCode, msgArgs);
    logError(errorCode, message, null);
    response.addError(new ResponseError(errorCode, message));
  }

  /**
   * Same as addResponseError(BaseResponse, String, String[]), and logs the cause of the failure.
   */
  protected void addResponseError(BaseResponse response, String errorCode, String[] msgArgs, Throwable cause)
  {
    String message = formatMessage(errorCode, msgArgs);
    logError(errorCode, message, cause);
    response.addError(new ResponseError(errorCode, message));
  }

  /**
   * Adds an error whose message is sent as given, without looking up the error bundle.
   */
  protected void addUnformattedError(BaseResponse response, String errorCode, String errorText)
  {
    logError(errorCode, errorText, null);
    response.addError(new ResponseError(errorCode, errorText));
  }

  private static String formatMessage(String errorCode, String[] msgArgs)
  {
    IAggregateResourceBundle bundle = ClientFactory.getErrorResourceBundle();
    String message = bundle.getFormattedString(errorCode, msgArgs);
    // ResponseError refuses a null message
    return message != null ? message : errorCode;
  }

  private void logError(String errorCode, String message, Throwable cause)
  {
    // A null message is logged as the text "null".
    ClientFactory.getLogger().error(this, "Request handler error {0}: {1}",
        new String[] { errorCode, String.valueOf(message) }, cause);
  }
}
