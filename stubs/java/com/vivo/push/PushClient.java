// Stand-in for vivo Push, a push service that can't be had here: only the members this app calls; it connects to nothing.
package com.vivo.push;

import android.content.Context;

public class PushClient {

    /** State reported because there is no vivo push service to reach (0 would mean success). */
    private static final int STATE_NO_SERVICE = -1;

    private static PushClient sInstance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient();
        }
        return sInstance;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_NO_SERVICE);
    }

    /** Not registered, so there is no id. */
    public String getRegId() {
        return null;
    }
}
