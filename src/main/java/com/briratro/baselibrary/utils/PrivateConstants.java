/*
 * Holds compile-time constants for several push channels, grouped by name prefix: app ID and app
 * key strings and a numeric BUZID for each, plus a BUGLY_APPID string. Because they are static
 * final primitives and strings, the compiler inlines them into each caller, so changing one means
 * recompiling every class that uses it.
 */
package com.briratro.baselibrary.utils;

public class PrivateConstants {

    public static final String MZ_PUSH_APPID = "";
    public static final String MZ_PUSH_APPKEY = "";
    public static final long MZ_PUSH_BUZID = 0;

    public static final String HW_PUSH_APPID = "";
    public static final long HW_PUSH_BUZID = 0;

    public static final long GOOGLE_FCM_PUSH_BUZID = 0;

    public static final String VIVO_PUSH_APPID = "";
    public static final String VIVO_PUSH_APPKEY = "";
    public static final long VIVO_PUSH_BUZID = 0;

    public static final String XM_PUSH_APPID = "";
    public static final String XM_PUSH_APPKEY = "";
    public static final long XM_PUSH_BUZID = 0;

    public static final String OPPO_PUSH_APPID = "";
    public static final String OPPO_PUSH_APPKEY = "";
    public static final long OPPO_PUSH_BUZID = 0;

    public static final String BUGLY_APPID = "";
}
