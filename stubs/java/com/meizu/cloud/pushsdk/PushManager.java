// Stand-in for Meizu Push, a push service that can't be had here: only the members this app calls; it connects to nothing.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    /** Registers nothing. */
    public static void register(Context context, String appId, String appKey) {
    }
}
