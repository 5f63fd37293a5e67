package com.seldevia.web.util;

/**
 * String helpers.
 */
public class StringUtil {

    /** Replaces every occurrence of find in src, literally. */
    public static String replace(String src, String find, String repl) {
        // A null src gives null. A null find or repl makes String.replace throw
        // NullPointerException.
        return src == null ? null : src.replace(find, repl);
    }
}
