package com.seldevia.ucf.common.util.impl;

/**
 * Base64 (RFC 4648) decoding of the configured, encoded passwords.
 */
public class Base64
{
    public static byte[] decode(String value)
    {
        // The basic decoder: line breaks or characters outside the alphabet throw
        // IllegalArgumentException.
        return java.util.Base64.getDecoder().decode(value);
    }
}
