/*
 * Configures HTTPS connections either to trust only a certificate bundled in the app assets or to
 * use the platform's default trust. The bundled certificate is read once, when the class is first
 * loaded, into an in-memory PKCS12 key store shared by every later call to useBundledCertificate.
 * If loading fails, the store stays null and that method throws a KeyStoreException instead of
 * configuring the connection.
 */
package com.brasabex.bishe.common.network;

import android.support.annotation.Nullable;

import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.log.Logger;
import com.brasabex.bishe.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SslConfigurator {

    /**
     * Initialised during class loading, so HaiApplication.app must already be set when this class
     * is first used.
     */
    private static final KeyStore trustStore = loadTrustStore();

    @Nullable
    private static KeyStore loadTrustStore() {
        InputStream caInput = null;
        KeyStore keyStore = null;
        try {

            caInput = HaiApplication.app.getAssets().open("bishe.crt");
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Generate the certificate using the certificate file
            Certificate ca = cf.generateCertificate(caInput);
            Logger.log("ca=" + ((X509Certificate) ca).getSubjectDN());

            // Load the keyStore that includes self-signed cert as a "trusted" entry
            keyStore = KeyStore.getInstance("PKCS12", "BC");
            // Loading with a null stream and password creates an empty store, which
            // setCertificateEntry then fills with the one certificate.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

        } catch (CertificateException ce) {
            // Each checked failure is only printed; the method still returns whatever keyStore
            // holds, which is null if the failure came before it was created.
            ce.printStackTrace();
        } catch (NoSuchAlgorithmException ne) {
            ne.printStackTrace();
        } catch (KeyStoreException ke) {
            ke.printStackTrace();
        } catch (NoSuchProviderException npe) {
            npe.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(caInput);
        }
        return keyStore;
    }


    public static void useBundledCertificate(HttpsURLConnection connection) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {

        // Create a TrustManager that trusts the CAs in our KeyStore
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
        if (trustStore != null) {
            tmf.init(trustStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is sent; the factory's trust managers
            // accept only chains that lead to the bundled certificate.
            context.init(null, tmf.getTrustManagers(), null);
            connection.setSSLSocketFactory(context.getSocketFactory());
        } else {
            throw new KeyStoreException("generate keystore failed!");
        }
    }

    public static void useDefaultSsl(HttpsURLConnection connection) throws NoSuchAlgorithmException, KeyManagementException {
        // Create an SSLContext that uses the default trust managers
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers make the context use the default installed trust managers.
        context.init(null, null, new SecureRandom());

        connection.setSSLSocketFactory(context.getSocketFactory());
    }

}
