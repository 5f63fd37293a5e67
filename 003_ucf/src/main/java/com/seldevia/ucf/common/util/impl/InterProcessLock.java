/*
 * Passes every lock call to an InterProcessLockImpl built for the resource name, and exposes that
 * impl as the disposable resource for housekeeping.
 */
package com.seldevia.ucf.common.util.impl;

import com.seldevia.ucf.common.UCFException;

class InterProcessLock implements IInterProcessLock, IHouseKeepable {
    InterProcessLock(String resourceName) {
        m_impl = new InterProcessLockImpl(resourceName);

        // Registration comes after m_impl is set, so getDisposableResource never returns null to
        // the housekeeper.
        ResourceHousekeeper.registerForCleanup(this);
    }

    public int acquire() throws UCFException {
        return m_impl.acquire();
    }

    public int release() {
        return m_impl.release();
    }

    public int getLockCount() {
        return m_impl.getLockCount();
    }

    public IDisposableResource getDisposableResource() {
        return m_impl;
    }

    private InterProcessLockImpl m_impl;
}
