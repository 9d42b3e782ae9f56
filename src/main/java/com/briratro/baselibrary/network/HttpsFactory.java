/*
 * Builds a TLS SSLSocketFactory whose trust decisions rest on X.509 certificates read from raw
 * resources. Each certificate is parsed into an in-memory KeyStore, and a TrustManagerFactory is
 * initialized from that store. Its trust managers then go into a new SSLContext that has no client
 * key managers.
 */
package com.briratro.baselibrary.network;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 *
 * 用于创建Https使用到的SSLSocketFactory，他会认可rawResIds数组所包含的证书
 */
public class HttpsFactory {

    /**
     * 获取SSLSocketFactory
     *
     * @param context Context
     * @param rawResIds 本地证书资源的ID，Android中本地证书就是 raw执行目录下的文件
     *
     * @return SSLSocketFactory
     * @throws Exception
     */
    public static SSLSocketFactory getSSLSocketFactory(Context context, int[] rawResIds) throws Exception {

        if (context == null) {
            throw new NullPointerException("context == null");
        }

        //CertificateFactory用来证书生成
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty store, so only the listed certificates end up in it.
        keyStore.load(null, null);

        int i = 0;
        for (int rawResId : rawResIds) {
            InputStream openRawResource = context.getResources().openRawResource(rawResId);

            // Aliases are the array positions "0", "1" and so on, which keeps entries from
            // overwriting each other.
            keyStore.setCertificateEntry(String.valueOf(i), certificateFactory.generateCertificate(openRawResource));

            if (openRawResource != null) {
                openRawResource.close();
            }

            i++;
        }

        SSLContext sslContext = SSLContext.getInstance("TLS");

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

        trustManagerFactory.init(keyStore);
        // Null key managers means no client certificate is offered.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

        return sslContext.getSocketFactory();
    }
}
