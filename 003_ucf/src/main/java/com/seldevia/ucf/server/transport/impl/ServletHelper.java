/*
 * Static helpers for the servlet transport: they read a UID and a message type as strings from the
 * request stream, turn a Throwable or an HTTP session into printable text, and wrap the request
 * body in a byte-counting stream sized by the declared content length. getMessageType skips
 * strings until it reads an accepted type and notes any "[Continued]" marker it passes.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.ucf.common.transport.impl.ByteCounterInputStream;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ServletHelper {
    public static String getUID(InputStream inp) throws IOException {
        return StreamHelper.readString(inp);
    }

    public static String getMessageType(InputStream inp) throws IOException {
        return getMessageType(inp, null);
    }

    /**
     * Keeps reading and dropping strings until one is accepted; for example, the strings
     * "[Continued]" then "Message" yield "Message" and set isContinued to true.
     */
    public static String getMessageType(InputStream inp, BooleanOutputValue isContinued) throws IOException {
        String type = StreamHelper.readString(inp);
        while (!acceptMessageType(type, isContinued)) {
            type = StreamHelper.readString(inp);
        }

        return type;
    }

    /**
     * Accepts only "Message", "Continuation" and "Recovery"; a null type matches none of them, and
     * "[Continued]" is rejected but sets the flag when one is given.
     */
    private static boolean acceptMessageType(String type, BooleanOutputValue isContinued) {
        boolean retval = "Message".equals(type);
        retval |= "Continuation".equals(type);
        retval |= "Recovery".equals(type);
        if (!retval && "[Continued]".equals(type) && isContinued != null) {
            isContinued.setValue(true);
        }

        return retval;
    }

    public static String getErrorMessage(Throwable t) {
        String retval = t.getMessage();
        // Falls back to toString when there is no message, so the result names at least the
        // exception class.
        if (retval == null) {
            retval = t.toString();
        }

        return retval;
    }

    public static String getSessionId(HttpSession session) {
        String retval = null;
        if (session != null) {
            retval = session.getId();
        } else {
            retval = "[HTTP Session not available]";
        }

        return retval;
    }

    public static ByteCounterInputStream getInputStream(HttpServletRequest request) throws IOException {
        // The servlet API gives -1 here when the length is unknown, and that value goes to the
        // counter unchanged.
        int contentLength = request.getContentLength();
        ServletInputStream inputStream = request.getInputStream();

        return new ByteCounterInputStream(inputStream, contentLength);
    }
}
