package com.seldevia.ucf.client.install.launcher;

public interface IUCFRuntime {
    /**
     * Failures here are wrapped as InvocationException rather than thrown raw.
     */
    public void initConnection() throws InvocationException;
    // maybe we should log exception by ourself instead of throwing exception
    public boolean endConnection();
}
