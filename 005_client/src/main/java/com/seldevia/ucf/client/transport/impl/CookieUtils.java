/*
 * Merges the cookies a server sets through Set-Cookie response headers into the single cookie
 * header stored on the connection info. updateCookiesFromResponse parses the stored header into an
 * ordered name-to-value map, applies each usable Set-Cookie to it, and writes the map back as a
 * header string only when something changed.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.transport.IHttpConnectionInfo;
import com.seldevia.ucf.common.transport.impl.IConnectInfo;
import com.seldevia.ucf.common.transport.spi.HeaderInfo;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the session cookie header in step with the cookies the server sets.
 */
class CookieUtils
{
    private static final String SET_COOKIE_HEADER = "Set-Cookie";

    private CookieUtils()
    {
    }

    /**
     * Merges every Set-Cookie of the response into the connection's cookie header ("a=1; b=2").
     * A cookie already present gets the new value; a secure cookie is ignored on a plain
     * connection.
     */
    static void updateCookiesFromResponse(HeaderInfo currentHeaders, IConnectInfo connectInfo,
            IHttpConnectionInfo connectionInfo) throws IOException
    {
        if (currentHeaders == null || !currentHeaders.containsHeader(SET_COOKIE_HEADER))
        {
            return;
        }
        // Secure cookies are accepted only when the protocol matches the secure GAIR protocol,
        // compared without regard to case.
        boolean secureConnection = IConnectInfo.SECURE_GAIR_PROTOCOL.equalsIgnoreCase(connectInfo.getProtocol());
        Map<String, String> cookies = parseCookieHeader(connectionInfo.getCookie());
        boolean changed = false;
        for (Iterator values = currentHeaders.getHeaderValues(SET_COOKIE_HEADER); values.hasNext();)
        {
            String header = (String) values.next();
            if (header == null || header.trim().length() == 0)
            {
                continue;
            }
            Cookie cookie = new Cookie(header);
            if (cookie.getName().length() == 0 || (cookie.isSecure() && !secureConnection))
            {
                continue;
            }
            // A cookie already in the map keeps its position and takes the new value, while a new
            // name is appended; with a stored header a=1; b=2 and a cookie b=3, the result is a=1;
            // b=3.
            String old = cookies.put(cookie.getName(), cookie.hasNoValue() ? null : cookie.getValue());
            changed |= (old == null) ? true : !old.equals(cookie.getValue());
        }
        if (changed)
        {
            connectionInfo.setCookie(toCookieHeader(cookies));
        }
    }

    private static Map<String, String> parseCookieHeader(String header)
    {
        Map<String, String> cookies = new LinkedHashMap<String, String>();
        // A null stored header yields an empty map, so the rebuilt header holds only the new
        // cookies.
        if (header == null)
        {
            return cookies;
        }
        String[] pairs = header.split(";");
        for (int i = 0; i < pairs.length; i++)
        {
            String pair = pairs[i].trim();
            if (pair.length() == 0)
            {
                continue;
            }
            int eq = pair.indexOf('=');
            // A pair with no '=' or with '=' first is kept whole as a name without value, so
            // secure or =x map to null and are written back without an added '='.
            if (eq <= 0)
            {
                cookies.put(pair, null);
            }
            else
            {
                cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return cookies;
    }

    /**
     * A null value gives the bare name, and pairs are joined by a semicolon and a space.
     */
    private static String toCookieHeader(Map<String, String> cookies)
    {
        StringBuilder buf = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet())
        {
            if (buf.length() > 0)
            {
                buf.append("; ");
            }
            buf.append(entry.getKey());
            if (entry.getValue() != null)
            {
                buf.append('=').append(entry.getValue());
            }
        }
        return buf.toString();
    }
}
