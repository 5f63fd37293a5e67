/*
 * Casts a parameter's value to Boolean, Long, Integer or String; a value of another type throws
 * ClassCastException, and a null value comes back as null.
 */
package com.seldevia.ucf.common.transport.utils;

import com.seldevia.ucf.common.transport.IParameter;

public class ParamUtils {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ParamUtils() {
        super();
    }

    public static Boolean getBoolean(final IParameter param) {
        return (Boolean) param.getValue();
    }

    public static Long getLong(final IParameter param) {
        return (Long) param.getValue();
    }

    public static Integer getInt(final IParameter param) {
        return (Integer) param.getValue();
    }

    public static String getString(final IParameter param) {
        return (String) param.getValue();
    }
}
