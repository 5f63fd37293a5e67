package com.seldevia.ucf.common.install.util.impl;

/**
 * Base64 (RFC 4648, with padding and no line breaks) of the checksums the installer compares.
 */
public class Base64 {
    public static String encode(byte[] data) {
        // The basic encoder pads and never breaks lines. For example, two bytes give four
        // characters ending in one '='.
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
