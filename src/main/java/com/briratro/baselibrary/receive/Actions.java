/*
 * Defines five public constant action strings that share one prefix. Because they are compile-time
 * constants, code that uses them has the values inlined, so changing one means rebuilding its
 * dependents.
 */
package com.briratro.baselibrary.receive;

public class Actions {
    public static final String CALL_PHONE_ACTION = "com.selbetix.baselib.CALL_PHONE_ACTION";

    /**
     * 分享页
     * */
    public static final String SHARE_ACTION = "com.selbetix.baselib.SHARE_ACTION";
    public static final String CHAT_SPEAK_ACTION = "com.selbetix.baselib.CHAT_SPEAK_ACTION";

    public static final String ONLINE_SPEAK_DIS_ACTION="com.selbetix.baselib.ONLINE_SPEAK_DIS_ACTION";

    /**
     * 单点登录
     * */
    public static final String SINGLE_LOGIN_ACTION = "com.selbetix.baselib.SINGLE_LOGIN_ACTION";

}
