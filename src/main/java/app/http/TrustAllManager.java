/*
 * Supplies an X509TrustManager that hands every client and server check to the platform's default
 * trust manager, and builds TLS socket factories around it. When no default X509TrustManager can
 * be found, every chain is rejected and no issuers are accepted.
 */
package app.http;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {

    /**
     * Looked up once per instance at construction; it stays null if the lookup fails or finds no
     * X509TrustManager.
     */
    private final X509TrustManager platform = platformTrustManager();

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust store.
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager that the factory offers.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 获取SSLSocketFactory
    public static SSLSocketFactory createTrustSocketFactory() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            // Each call builds a new SSLContext with a fresh instance, and init failures are
            // printed rather than thrown.
            sslContext.init(null, new TrustManager[] { new TrustAllManager() }, new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslContext.getSocketFactory();
    }

    //***************************************************************************************************************
    //*****************************************X509TrustManager接口方法实现***************************************************
    //***************************************************************************************************************

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Without a platform manager, the chain is refused by throwing instead of being accepted.
        if (platform == null) {
            throw new CertificateException("No X509TrustManager available");
        }
        platform.checkClientTrusted(chain, authType);
    }
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platform == null) {
            throw new CertificateException("No X509TrustManager available");
        }
        platform.checkServerTrusted(chain, authType);
    }
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (platform == null) {
            // Returns an empty array rather than null when no platform manager exists.
            return new X509Certificate[0];
        }
        return platform.getAcceptedIssuers();
    }

}
