/*
 * Looks up localized strings by key, optionally formatted with arguments, for one locale.
 */
package com.seldevia.ucf.common;

import java.util.Locale;

public interface IAggregateResourceBundle
{
    public String getString(String key);

    public String getFormattedString(String key, Object[] args);

    public Locale getLocale();
}
