/*
 * Turns an okhttp Response for a URL into a result, reporting progress through an IUpdateCallback.
 */
package com.briratro.update;

import okhttp3.Response;

/**
 * 解析回调
 */
public interface IParseResponse<T> {

    T parseResponse(Response response, IUpdateCallback callback, String url);
}
