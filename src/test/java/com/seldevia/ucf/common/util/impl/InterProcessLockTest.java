/*
 * Tests that a thread blocked on an interprocess lock held by another thread gives up with a
 * UCFException when interrupted and takes no share of the lock.
 */
package com.seldevia.ucf.common.util.impl;

import com.seldevia.ucf.common.UCFException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.*;

/** The interprocess lock is held by one thread at a time, and counts that thread's nested acquires. */
public class InterProcessLockTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 10000)
    public void aWaiterThatIsInterruptedDoesNotTakeTheLock() throws Exception {
        IInterProcessLock lock = InterProcessLockFactory.getInstance().getLock(tmp.newFile().getPath());
        // acquire returns the holder's nesting count, so the first acquire gives 1.
        assertEquals(1, lock.acquire());
        AtomicReference<Object> outcome = new AtomicReference<Object>();
        Thread waiter = new Thread(() -> {
            try {
                outcome.set(lock.acquire());
            } catch (UCFException e) {
                outcome.set(e);
            }
        });
        waiter.start();
        // The interrupt may land before or while the waiter blocks; either way acquire must end
        // with the exception.
        waiter.interrupt();
        waiter.join();
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof UCFException);
        // The count is still 1, so the waiter never got in, and one release brings it to 0.
        assertEquals(1, lock.getLockCount());
        assertEquals(0, lock.release());
    }
}
