package com.seldevia.ucf.common.transport.impl;

/**
 * Holds the current set of cookies as a single string.
 */
public class CurrentCookieSet {
    /**
     * Every holder of this instance sees a string replaced by setCookies. toString returns it as
     * stored.
     */
    private String m_allCookies;

    public CurrentCookieSet(String allCookies) {
        m_allCookies = allCookies;
    }

    public void setCookies(String newCookieSet) {
        m_allCookies = newCookieSet;
    }

    @Override
    public String toString() {
        return m_allCookies;
    }
}
