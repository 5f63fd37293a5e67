/*
 * Caches one aggregate bundle per locale for error messages and one for notification messages,
 * each built from a fixed list of bundle names on first request. Both locale-taking lookups are
 * synchronized on the class and share getBundle, whose plain HashMap caches depend on that lock.
 */
package com.seldevia.ucf.common.impl;

import com.seldevia.ucf.common.IAggregateResourceBundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds, once per locale, the aggregate bundles of error and notification messages. A null
 * locale means the default locale.
 */
public class ResourceBundleFactory
{
    private static final String[] ERROR_BUNDLES = { "com.seldevia.ucf.common.impl.UCFMessageCodesBundle" };
    private static final String[] NOTIFICATION_BUNDLES = { "com.seldevia.ucf.common.impl.UCFNotificationCodesBundle" };

    /**
     * Keyed by Locale; entries are never removed.
     */
    private static final Map s_errorBundles = new HashMap();
    private static final Map s_notificationBundles = new HashMap();

    public static IAggregateResourceBundle getErrorResourceBundle()
    {
        return getErrorResourceBundle(null);
    }

    public static synchronized IAggregateResourceBundle getErrorResourceBundle(Locale locale)
    {
        return getBundle(s_errorBundles, ERROR_BUNDLES, locale);
    }

    public static synchronized IAggregateResourceBundle getNotificationResourceBundle(Locale locale)
    {
        return getBundle(s_notificationBundles, NOTIFICATION_BUNDLES, locale);
    }

    private static IAggregateResourceBundle getBundle(Map cache, String[] names, Locale locale)
    {
        // Null is resolved at each call, so a later change of the default locale yields a
        // different cached bundle.
        if (locale == null)
            locale = Locale.getDefault();
        IAggregateResourceBundle bundle = (IAggregateResourceBundle)cache.get(locale);
        // This check-then-put is atomic only because both callers hold the class lock.
        if (bundle == null)
        {
            bundle = new AggregateResourceBundle(locale, Arrays.asList(names).iterator());
            cache.put(locale, bundle);
        }
        return bundle;
    }
}
