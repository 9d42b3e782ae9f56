package com.briratro.baselibrary.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.briratro.baselibrary.utils.NetUtil;

/**
 * 网络状态变化广播
 * <p>
 * Registered by BaseApplication for ConnectivityManager.CONNECTIVITY_ACTION. On each change it
 * reads the current state with NetUtil.getNetWorkState and passes it to the NetEvent given in the
 * constructor (the application, which forwards it to its own listeners).
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private NetEvent netEvent;

    public NetBroadcastReceiver(NetEvent netEvent) {
        this.netEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int netMobile = NetUtil.getNetWorkState(context);
        if (netEvent != null) {
            netEvent.onNetChange(netMobile);
        }
    }

    /**
     * 网络状态变化监听
     */
    public interface NetEvent {

        /**
         * @param netMobile 当前网络状态：NetUtil.NETWORK_NONE、NETWORK_MOBILE 或 NETWORK_WIFI
         */
        void onNetChange(int netMobile);
    }
}
