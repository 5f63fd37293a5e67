package com.seldevia.ucf.client.transport.spi;

import com.seldevia.ucf.common.UCFMessageCodes;
import com.seldevia.ucf.common.transport.spi.HeaderInfo;

/**
 * Decides what the client connector does with the HTTP status of a server response: go on
 * reading the body, follow a redirect, or fail. One handler serves a whole status class unless a
 * single code is configured otherwise (auto.redirect.http.status.codes).
 */
public abstract class HttpResponseHandler
{
    /** Read the response body as a UCF message. */
    public static final int ACTION_CONTINUE = 0;

    /** Send the message again to {@link Result#getRedirectLocation()}. */
    public static final int ACTION_REDIRECT = 1;

    /** Give up; {@link Result#getErrorMessage()} says why. */
    public static final int ACTION_ERROR = 2;

    /** 1xx: HttpURLConnection has already consumed interim responses, the body follows. */
    public static final HttpResponseHandler DEFAULT_CONT_HANDLER = new HttpResponseHandler()
    {
        public Result handleResponse(HeaderInfo headers)
        {
            return new Result(ACTION_CONTINUE, null, null);
        }
    };

    /** 2xx: the body is the server's message. */
    public static final HttpResponseHandler DEFAULT_2XX_HANDLER = new HttpResponseHandler()
    {
        public Result handleResponse(HeaderInfo headers)
        {
            return new Result(ACTION_CONTINUE, null, null);
        }
    };

    /** Anything not expected: fail with the status line. */
    public static final HttpResponseHandler DEFAULT_ERROR_HANDLER = new HttpResponseHandler()
    {
        public Result handleResponse(HeaderInfo headers)
        {
            return new Result(ACTION_ERROR, null, "Unexpected HTTP response: " + headers.getHttpStatusLine());
        }
    };

    /** Follows the Location header; without one the response is an error. */
    public static final HttpResponseHandler AUTO_REDIRECT_HANDLER = new HttpResponseHandler()
    {
        public Result handleResponse(HeaderInfo headers)
        {
            // An empty Location counts as missing and yields an error result whose location is
            // null.
            String location = headers.containsHeader(LOCATION_HEADER) ? headers.getHeaderValue(LOCATION_HEADER) : null;
            if (location == null || location.length() == 0)
            {
                return createCannotRedirectResult(null, null);
            }
            return new Result(ACTION_REDIRECT, location, null);
        }
    };

    public static final String LOCATION_HEADER = "Location";

    public abstract Result handleResponse(HeaderInfo headers);

    /**
     * An error result telling that the response could not be followed to {@code redirectLocation}.
     */
    public static Result createCannotRedirectResult(String redirectLocation, Throwable t)
    {
        // With a null location the argument is the text "null", so the fallback reads "Cannot
        // redirect to location null".
        CannotRedirectException e = new CannotRedirectException(UCFMessageCodes.UCF_E_CANNOT_REDIRECT_TO_LOCATION,
                new Object[] { String.valueOf(redirectLocation) }, t);
        String message = e.getMessage();
        if (message == null || message.length() == 0)
        {
            message = "Cannot redirect to location " + redirectLocation;
        }
        // A cause's message is appended after ": ", e.g. "...: Connection refused".
        if (t != null && t.getMessage() != null)
        {
            message = message + ": " + t.getMessage();
        }
        // The result keeps the location even though its action is an error.
        return new Result(ACTION_ERROR, redirectLocation, message);
    }

    /** What to do with one response. */
    public static class Result
    {
        /**
         * Fields are final and set only in the constructor, so a Result never changes after it is
         * built.
         */
        private final int m_action;
        private final String m_redirectLocation;
        private final String m_errorMessage;

        public Result(int action, String redirectLocation, String errorMessage)
        {
            m_action = action;
            m_redirectLocation = redirectLocation;
            m_errorMessage = errorMessage;
        }

        public int getAction()
        {
            return m_action;
        }

        public String getRedirectLocation()
        {
            return m_redirectLocation;
        }

        public String getErrorMessage()
        {
            return m_errorMessage;
        }
    }
}
