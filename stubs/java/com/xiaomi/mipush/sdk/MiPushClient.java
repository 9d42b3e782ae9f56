// Stand-in for Xiaomi MiPush, a push service that can't be had here: only the members this app calls; it connects to nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    /** Registers nothing. */
    public static void registerPush(Context context, String appID, String appKey) {
    }
}
