package com.seldevia.ucf.common.tracing;

/**
 * Internal interface of the Method Tracer.
 * The implementors of this interface are used to log different events during
 * the application run. These events later can be printed to the log, using
 * {@link #print(com.seldevia.ucf.common.tracing.ThreadContext)  print} method.
 */
public interface ITraceInfo
{ 
    /**
     * The shared contract of trace entries: print logs the entry, isComplete tells whether it is
     * final, and getLevel gives its nesting depth for indentation.
     */
    void    print(ThreadContext context);
    boolean isComplete();
    int     getLevel();
}
