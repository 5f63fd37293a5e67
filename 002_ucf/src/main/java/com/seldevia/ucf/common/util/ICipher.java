package com.seldevia.ucf.common.util;

import com.seldevia.ucf.common.UCFException;

/**
 * <p>
 * Symmetric key encryption (cipher) interface that provides
 * capability to perform encryption and decryption of data
 *
 * </p>
 */

public interface ICipher
{

    /**
     * Implementations report failures by throwing UCFException; decrypt reverses encrypt.
     */
    public abstract byte[] encrypt(byte[] in)
	throws UCFException;

    public abstract byte[] decrypt(byte[] out)
	throws UCFException;
}
