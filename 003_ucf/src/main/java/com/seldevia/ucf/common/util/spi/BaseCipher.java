/*
 * Builds one secret key from configuration at construction, then runs each encrypt or decrypt call
 * through a new Cipher of the configured transformation.
 */
package com.seldevia.ucf.common.util.spi;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.util.ICipher;
import java.security.GeneralSecurityException;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric cipher configured by the options cipher.name (transformation, default AES),
 * cipher.secret.key (the key bytes, Base64) and cipher.secret.key.algorithm (default: the
 * algorithm part of cipher.name).
 */
public class BaseCipher implements ICipher
{
    private static final String DEFAULT_CIPHER_NAME = "AES";

    private final String m_cipherName;
    private final SecretKeySpec m_key;

    public BaseCipher(IConfiguration config) throws UCFException
    {
        String name = config.getOptionValue(IConfiguration.OPTION_CIPHER_NAME);
        // A missing or blank option falls back to AES; any other value is trimmed.
        m_cipherName = (name == null || name.trim().length() == 0) ? DEFAULT_CIPHER_NAME : name.trim();
        String keyAlgorithm = config.getOptionValue(IConfiguration.OPTION_CIPHER_SECRET_KEY_ALGORITHM);
        if (keyAlgorithm == null || keyAlgorithm.trim().length() == 0)
        {
            // The key algorithm is the part before the first slash, so "AES/CBC/PKCS5Padding"
            // gives "AES", and a name without a slash is used whole.
            int slash = m_cipherName.indexOf('/');
            keyAlgorithm = slash < 0 ? m_cipherName : m_cipherName.substring(0, slash);
        }
        String key = config.getOptionValue(IConfiguration.OPTION_CIPHER_SECRET_KEY);
        // A missing key makes construction fail at once rather than on first use.
        if (key == null || key.trim().length() == 0)
        {
            throw new UCFException("UCF_E_CIPHER_NOT_CONFIGURED",
                    new Object[] { IConfiguration.OPTION_CIPHER_SECRET_KEY }, null);
        }
        byte[] keyBytes;
        try
        {
            // Invalid Base64 is reported under the same error code as a missing key, with the
            // decoding error as cause.
            keyBytes = Base64.getDecoder().decode(key.trim());
        }
        catch (IllegalArgumentException e)
        {
            throw new UCFException("UCF_E_CIPHER_NOT_CONFIGURED",
                    new Object[] { IConfiguration.OPTION_CIPHER_SECRET_KEY }, e);
        }
        // The key length is not checked here; a length the algorithm rejects shows up as a
        // GeneralSecurityException from init in run.
        m_key = new SecretKeySpec(keyBytes, keyAlgorithm.trim());
    }

    public byte[] encrypt(byte[] in) throws UCFException
    {
        return run(Cipher.ENCRYPT_MODE, in);
    }

    public byte[] decrypt(byte[] out) throws UCFException
    {
        return run(Cipher.DECRYPT_MODE, out);
    }

    private byte[] run(int mode, byte[] data) throws UCFException
    {
        try
        {
            // A fresh Cipher per call, since Cipher objects hold state and cannot be shared
            // between threads.
            Cipher cipher = Cipher.getInstance(m_cipherName);
            cipher.init(mode, m_key);
            return cipher.doFinal(data);
        }
        catch (GeneralSecurityException e)
        {
            // Any provider failure, such as an unknown transformation, a rejected key or bad
            // padding, is wrapped with the transformation name.
            throw new UCFException("UCF_E_CIPHER_FAILED", new Object[] { m_cipherName }, e);
        }
    }
}
