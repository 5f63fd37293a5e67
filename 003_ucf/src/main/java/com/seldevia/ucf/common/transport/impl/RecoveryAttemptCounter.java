/*
 * Keeps a per-thread count of recovery attempts in one static ThreadLocal, so each thread sees and
 * changes only its own number. getAttempts reads the current value, addAttempt reads it through
 * getAttempts and stores it plus one, and clearAttempts resets it to 0. A thread that has not yet
 * stored anything starts at 0 through the ThreadLocal's initial value. Each ThreadLocal access,
 * the nested getAttempts call and the construction of the counter are reported to the Tracing
 * aspect before they run, after they return and when they throw.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RecoveryAttemptCounter {
    /**
     * All state and methods are static, so instances carry nothing and are not needed to use the
     * counter.
     */
    public RecoveryAttemptCounter() {
    }

    public static int getAttempts() {
        // The join point carries the ThreadLocal as its target and no arguments, matching the get
        // call it wraps.
        JoinPoint getPoint = Factory.makeJP(getAttemptsJp, null, m_counter);
        Object attempts;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getAttemptsJp, getPoint);
            // Returns only the calling thread's value; on a thread with no stored value
            // ThreadLocal calls initialValue, stores 0 and returns it.
            attempts = m_counter.get();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attempts,
                    getAttemptsJp, getPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getAttemptsJp,
                    getPoint);
            throw e;
        }
        // The raw ThreadLocal hands back Object, so the value is cast to Integer; this class
        // stores nothing but Integer values, so the cast cannot fail here.
        return ((Integer)attempts).intValue();
    }

    public static void addAttempt() {
        JoinPoint getAttemptsPoint = Factory.makeJP(getAttemptsCallJp, null, null);
        int attempts;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getAttemptsCallJp,
                    getAttemptsPoint);
            // Read and write are two separate steps, but because the value is thread-local no
            // other thread can change it between them.
            attempts = getAttempts();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                    Conversions.intObject(attempts), getAttemptsCallJp, getAttemptsPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                    getAttemptsCallJp, getAttemptsPoint);
            throw e;
        }
        // Example: a thread at 2 reads 2 and stores 3. A thread already at Integer.MAX_VALUE would
        // wrap to Integer.MIN_VALUE.
        attempts++;
        Integer newAttempts = Integer.valueOf(attempts);
        // The join point carries the ThreadLocal as target and the new count as its single
        // argument.
        JoinPoint setPoint = Factory.makeJP(setAttemptsJp, null, m_counter, newAttempts);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setAttemptsJp, setPoint);
            m_counter.set(newAttempts);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                    setAttemptsJp, setPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, setAttemptsJp,
                    setPoint);
            throw e;
        }
    }

    public static void clearAttempts() {
        // Reset stores 0 rather than calling remove, so the thread keeps an entry whose value is
        // 0.
        Integer noAttempts = Integer.valueOf(0);
        JoinPoint clearPoint = Factory.makeJP(clearAttemptsJp, null, m_counter, noAttempts);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(clearAttemptsJp, clearPoint);
            m_counter.set(noAttempts);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                    clearAttemptsJp, clearPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, clearAttemptsJp,
                    clearPoint);
            throw e;
        }
    }

    /**
     * Assigned only in the static block below; every static method reads it and so depends on that
     * block having completed.
     */
    private static ThreadLocalRecoveryAttemptCounter m_counter;
    private static final JoinPoint.StaticPart getAttemptsJp;
    private static final JoinPoint.StaticPart getAttemptsCallJp;
    private static final JoinPoint.StaticPart setAttemptsJp;
    private static final JoinPoint.StaticPart clearAttemptsJp;
    private static final JoinPoint.StaticPart counterConstructorJp;

    static {
    	try {
            var factory = new Factory("RecoveryAttemptCounter.java",
                Class.forName("com.seldevia.ucf.common.transport.impl.RecoveryAttemptCounter"));
            getAttemptsJp = factory.makeSJP("method-call", factory.makeMethodSig(
                "1-get-com.seldevia.ucf.common.transport.impl.RecoveryAttemptCounter$ThreadLocalRecoveryAttemptCounter----java.lang.Object-"), 25);
            getAttemptsCallJp = factory.makeSJP("method-call", factory.makeMethodSig(
                "9-getAttempts-com.seldevia.ucf.common.transport.impl.RecoveryAttemptCounter----int-"), 33);
            setAttemptsJp = factory.makeSJP("method-call", factory.makeMethodSig(
                "1-set-com.seldevia.ucf.common.transport.impl.RecoveryAttemptCounter$ThreadLocalRecoveryAttemptCounter-java.lang.Object:-arg0:--void-"), 34);
            // clearAttemptsJp has the same set signature as setAttemptsJp; separate static parts
            // keep the reset and increment call sites apart in traces.
            clearAttemptsJp = factory.makeSJP("method-call", factory.makeMethodSig(
                "1-set-com.seldevia.ucf.common.transport.impl.RecoveryAttemptCounter$ThreadLocalRecoveryAttemptCounter-java.lang.Object:-arg0:--void-"), 42);
            counterConstructorJp = factory.makeSJP("constructor-call", factory.makeConstructorSig(
                "1000--com.seldevia.ucf.common.transport.impl.RecoveryAttemptCounter$ThreadLocalRecoveryAttemptCounter-com.seldevia.ucf.common.transport.impl.RecoveryAttemptCounter$1:-x0:--"), 57);
            JoinPoint counterPoint = Factory.makeJP(counterConstructorJp, null, null, (Object) null);
            ThreadLocalRecoveryAttemptCounter counter;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(counterConstructorJp,
                        counterPoint);
                counter = new ThreadLocalRecoveryAttemptCounter();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(counter,
                        counterConstructorJp, counterPoint);
            } catch (Throwable e) {
                // An ExceptionInInitializerError raised while constructing the counter passes
                // straight through, skipping after-throwing advice; other throwables are reported
                // first.
                if (e instanceof ExceptionInInitializerError) {
                    throw (ExceptionInInitializerError) e;
                }
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                        counterConstructorJp, counterPoint);
                throw e;
            }
            m_counter = counter;
        } catch (Throwable throwable) {
            // If this block fails, the class fails to initialize and m_counter is never published.
            // Any later use of RecoveryAttemptCounter then errors instead of running with a null
            // counter.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static class ThreadLocalRecoveryAttemptCounter extends ThreadLocal {
        /**
         * Called by ThreadLocal at most once per thread before a value has been stored, and again
         * after a remove. Returning 0 makes a fresh thread start with no attempts.
         */
        protected Object initialValue() {
            return Integer.valueOf(0);
        }
    }
}
