/*
 * Value key pairing a uid with a session id for use in hash maps. Two keys are equal when both
 * fields are equal, with null equal only to null. hashCode combines the fields in the same way, so
 * equal keys always hash alike.
 */
package com.seldevia.ucf.client.logging.impl;

public class LogKey {

    public LogKey(String uid, String sessionId) {
        this.m_uid = uid;
        this.m_sessionId = sessionId;
    }

    @Override
	public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LogKey logKey = (LogKey) o;

        if (m_sessionId != null ? !m_sessionId.equals(logKey.m_sessionId) : logKey.m_sessionId != null) {
            return false;
        }

        if (m_uid != null ? !m_uid.equals(logKey.m_uid) : logKey.m_uid != null) {
            return false;
        }

        return true;
    }

    @Override
	public int hashCode() {
        // A null field counts as 0. The hash is 31 × hash(uid) + hash(session id), so swapping the
        // two values usually changes the hash.
        int result = m_uid != null ? m_uid.hashCode() : 0;
        result = 31 * result + (m_sessionId != null ? m_sessionId.hashCode() : 0);
        return result;
    }

    private String m_uid;
    private String m_sessionId;
}
