package com.briratro.baselibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 * States: NETWORK_NONE (-1), NETWORK_MOBILE (0), NETWORK_WIFI (1). Callers treat 0 and 1 as
 * connected.
 */
public class NetUtil {

    /**
     * 没有连接网络
     */
    public static final int NETWORK_NONE = -1;
    /**
     * 移动网络
     */
    public static final int NETWORK_MOBILE = 0;
    /**
     * 无线网络 (any other connected transport, such as ethernet, also reports this)
     */
    public static final int NETWORK_WIFI = 1;

    /**
     * 获取当前网络状态
     * Reads the active network from the ConnectivityManager. A network that exists but is not
     * connected counts as NETWORK_NONE.
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return NETWORK_NONE;
        }
        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        return NETWORK_WIFI;
    }

    /**
     * 网络是否可用
     * netType is the state a broadcast reported. A connected state answers true at once; any
     * other value is checked again against the current state, so a stale "none" does not hide a
     * network that is back.
     */
    public static boolean isNetAvailable(Context context, int netType) {
        if (netType == NETWORK_WIFI || netType == NETWORK_MOBILE) {
            return true;
        }
        return context != null && getNetWorkState(context) != NETWORK_NONE;
    }
}
