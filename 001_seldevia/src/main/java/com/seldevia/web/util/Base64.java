package com.seldevia.web.util;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of the UTF-8 text the page and the native host exchange. Bytes are encoded by the
 * installer's Base64 and decoded by the common one. A missing value (null) stays null as text
 * and decodes to no bytes.
 */
public class Base64 extends com.seldevia.ucf.common.install.util.impl.Base64 {

    public static String encode(String text) {
        // UTF-8 is used on both sides, so any text comes back unchanged from encode followed by
        // decode.
        return text == null ? null : encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String encoded) {
        return encoded == null ? null : new String(decodeBytes(encoded), StandardCharsets.UTF_8);
    }

    public static byte[] decodeBytes(String encoded) {
        // Trimmed so that whitespace or a trailing newline around a parameter value does not reach
        // the decoder.
        return encoded == null ? new byte[0] : com.seldevia.ucf.common.util.impl.Base64.decode(encoded.trim());
    }
}
