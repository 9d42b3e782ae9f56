// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.BaseConstants;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {

    private static Context sAppContext;
    private static final List<IMEventListener> sIMEventListeners = new ArrayList<>();

    /** Only keeps the context; the IM SDK is not started. */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
    }

    public static void unInit() {
        sIMEventListeners.clear();
    }

    /** Logs in to the IM SDK (which accepts it), so the app goes on; no message ever arrives. */
    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, null);
        callback.onSuccess(null);
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }

    /** Listeners are kept, but no IM events ever arrive. */
    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sIMEventListeners.remove(listener);
    }
}
