/*
 * Accepts a TLS hostname when it matches any entry of the given hosts array, ignoring case.
 * Otherwise it returns whatever the platform's default HttpsURLConnection verifier decides. The
 * array must be non-null, since it is iterated directly.
 */
package com.briratro.baselibrary.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 校验主机名：与hosts中不一致时交给系统默认的HostnameVerifier校验
 */

public class HttpsHostnameVerifier implements HostnameVerifier {

    String[] hosts;

    public HttpsHostnameVerifier(String[] hosts) {
        this.hosts = hosts;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        boolean hasVerify = false;
        for (String host : hosts) {
            if (host.equalsIgnoreCase(hostname)) {
                hasVerify = true;
                break;
            }
        }
        return hasVerify || HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
