/*
 * Lock contract whose acquire, release and count methods each return an int.
 */
package com.seldevia.ucf.common.util.impl;

import com.seldevia.ucf.common.UCFException;

public interface IInterProcessLock {

    int acquire() throws UCFException;

    int release();

    int getLockCount();
}
