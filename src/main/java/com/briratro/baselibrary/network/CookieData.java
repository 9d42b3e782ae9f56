/*
 * Serializable holder for a string-to-string cookie map. The map stays null until it is given to
 * the constructor or setter, and CookieDataHelper stores it as JSON.
 */
package com.briratro.baselibrary.network;

import android.util.ArrayMap;

import java.io.Serializable;

/**
 * 用于存储cookies
 *
 */

public class CookieData implements Serializable {
    private ArrayMap<String, String> cookies;

    public CookieData() {
    }

    public CookieData(ArrayMap<String, String> cookies) {
        this.cookies = cookies;
    }

    public ArrayMap<String, String> getCookies() {
        return cookies;
    }

    public void setCookies(ArrayMap<String, String> cookies) {
        this.cookies = cookies;
    }
}
