// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Result callback of a request. parseNetworkResponse runs on the OkHttp worker thread; the other
 * methods run on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Called just before the request is sent.
     */
    public void onBefore(Request request, int id) {
    }

    /**
     * Called after onResponse or onError.
     */
    public void onAfter(int id) {
    }

    /**
     * Turns a successful (2xx) response into the result; an exception thrown here goes to onError.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
