/*
 * An X509 trust manager that checks certificates first against an optional JKS keystore file and,
 * if that check rejects them, against the JVM's default trust managers. The constructor
 * initializes one SunX509 factory twice: first with the file keystore, then with a null keystore
 * for the defaults. It keeps the first X509TrustManager from each. A chain is accepted if either
 * manager accepts it, and getAcceptedIssuers joins both issuer lists.
 */
package com.seldevia.ucf.client.transport.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CombinedTrustManager
    implements X509TrustManager
{
    public CombinedTrustManager(File store, String password)
        throws KeyStoreException, NoSuchAlgorithmException, IOException, CertificateException, NoSuchProviderException
    {
        // The SunJSSE provider must be present, or construction fails with
        // NoSuchProviderException.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509", "SunJSSE");
        KeyStore ks = KeyStore.getInstance("JKS");
        FileInputStream fis = null;
        // When a store is given, the password must be non-null because toCharArray is called on
        // it. The finally block closes the file even if loading fails.
        if(store != null)
            try
            {
                fis = new FileInputStream(store);
                ks.load(fis, password.toCharArray());
            }
            finally
            {
                if(fis != null)
                    fis.close();
            }
        if(store != null)
        {
            // Only the first X509TrustManager the factory returns for the file keystore is kept.
            tmf.init(ks);
            javax.net.ssl.TrustManager trustManagers[] = tmf.getTrustManagers();
            for(int i = 0; i < trustManagers.length; i++)
                if(trustManagers[i] instanceof X509TrustManager)
                {
                    m_special = (X509TrustManager)trustManagers[i];
                    break;
                }

        } else
        {
            // Without a store file, every check goes straight to the default manager.
            m_special = null;
        }
        // a null key store makes the factory use the JVM's default trust store
        ks = null;
        // Reinitializing the same factory does not affect m_special, which already holds its
        // manager from the first initialization.
        tmf.init(ks);
        javax.net.ssl.TrustManager defaultTrustManagers[] = tmf.getTrustManagers();
        for(int j = 0; j < defaultTrustManagers.length; j++)
            if(defaultTrustManagers[j] instanceof X509TrustManager)
            {
                m_default = (X509TrustManager)defaultTrustManagers[j];
                break;
            }

    }

    public void checkClientTrusted(X509Certificate chain[], String authType)
        throws CertificateException
    {
        // A CertificateException from the file-based manager is swallowed and the default manager
        // decides. Its exception propagates only if it also rejects the chain.
        if(m_special != null)
            try
            {
                m_special.checkClientTrusted(chain, authType);
            }
            catch(CertificateException e)
            {
                m_default.checkClientTrusted(chain, authType);
            }
        else
        {
            m_default.checkClientTrusted(chain, authType);
        }
    }

    public void checkServerTrusted(X509Certificate chain[], String authType)
        throws CertificateException
    {
        // Same fallback as for clients: the chain is trusted if either the keystore file or the
        // default store accepts it.
        if(m_special != null)
            try
            {
                m_special.checkServerTrusted(chain, authType);
            }
            catch(CertificateException e)
            {
                m_default.checkServerTrusted(chain, authType);
            }
        else
        {
            m_default.checkServerTrusted(chain, authType);
        }
    }

    public X509Certificate[] getAcceptedIssuers()
    {
        if(m_special == null)
            return m_default.getAcceptedIssuers();
        X509Certificate specialIssuers[] = m_special.getAcceptedIssuers();
        X509Certificate defaultIssuers[] = m_default.getAcceptedIssuers();
        // For example, 2 file issuers and 3 default issuers give a 5-element array, with the file
        // issuers at indexes 0–1 and the default issuers at 2–4.
        X509Certificate summary[] = new X509Certificate[specialIssuers.length + defaultIssuers.length];
        System.arraycopy(specialIssuers, 0, summary, 0, specialIssuers.length);
        System.arraycopy(defaultIssuers, 0, summary, specialIssuers.length, defaultIssuers.length);
        return summary;
    }

    /**
     * Null when no store file was supplied; checks then use only m_default.
     */
    private X509TrustManager m_special;
    private X509TrustManager m_default;
}
