/*
 * Saves a CookieData as Gson JSON under one preference key, reads it back, and clears it by
 * writing an empty string.
 */
package com.briratro.baselibrary.network;

import com.google.gson.Gson;
import com.briratro.baselibrary.utils.PreferencesUtils;

public class CookieDataHelper {
    public static void setCookieData(CookieData cookieData) {
        PreferencesUtils.setStringValue("HFYG_cookie", new Gson().toJson(cookieData));
    }

    public static CookieData getCookieData() {
        String cookie = PreferencesUtils.getStringValue("HFYG_cookie");
        // An empty stored value, as clearCookieData writes, reads back as null rather than an
        // empty object.
        if ("".equals(cookie)) {
            return null;
        }
        return new Gson().fromJson(cookie, CookieData.class);
    }

    public static void clearCookieData() {
        PreferencesUtils.setStringValue("HFYG_cookie", "");
    }
}
