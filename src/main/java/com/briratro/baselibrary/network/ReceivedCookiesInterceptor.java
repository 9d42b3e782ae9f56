/*
 * Interceptor that passes each request down the chain and returns the response unchanged, so
 * headers and body reach the caller as received.
 */
package com.briratro.baselibrary.network;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 *  "description： 获取请求头 "
 */

public class ReceivedCookiesInterceptor implements Interceptor {

    private Context context;

    private Map<String, String> cookies = new HashMap<>();

    public ReceivedCookiesInterceptor(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Exceptions from proceed propagate to the caller.
        Response originalResponse = chain.proceed(chain.request());
        originalResponse.headers("Set-Cookie").isEmpty();

        return originalResponse;
    }


}
