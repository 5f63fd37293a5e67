package com.seldevia.ucf.common.util.impl;

/**
 * String helpers.
 */
public class StringUtils
{
    /**
     * True for null, empty or whitespace-only values.
     */
    public static boolean isBlank(String value)
    {
        // trim removes only characters up to U+0020, so other Unicode whitespace counts as
        // content.
        return value == null || value.trim().length() == 0;
    }
}
