/*
 * Reads a timer period from a named configuration option and returns it as a long. It falls back
 * to 5 when the configuration is null, the option is absent, or its text is not a valid long.
 */
package com.seldevia.ucf.client.notification.impl;

import com.seldevia.ucf.client.logging.impl.ClientLogger;
import com.seldevia.ucf.common.configuration.IConfiguration;

public class NotificationSinkUtil {

    public static long getPeriod(IConfiguration cfg, String paramName) {
    	long period = DEFAULT_TIMER_INTERVAL_VALUE;
        if (cfg != null) {
            String periodStr = cfg.getOptionValue(paramName);
            if (periodStr != null) {
            	try {
            		// "30" gives 30, while "abc" logs an error and leaves 5. A negative number is
            		// returned as parsed.
            		period = Long.parseLong(periodStr);
            	} catch (NumberFormatException e) {
            		ClientLogger.getInstance().error(NotificationSinkUtil.class,
													 "Wrong value for timer interval "
													 + "configuration parameter ",
													 null,
													 e);
            	}
            }
        }
        return period;
    }

    private static final long DEFAULT_TIMER_INTERVAL_VALUE = 5;


}
