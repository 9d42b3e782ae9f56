// Stand-in for Huawei HMS Push (HMSAgent), a push service that can't be had here: only the members this app calls; it connects to nothing.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HMSAgent {

    /** Result code reported because there is no HMS service to reach. */
    private static final int RESULT_NO_SERVICE = -1;

    public static boolean init(Application app) {
        return false;
    }

    public static void connect(Activity activity, ConnectHandler callback) {
        callback.onConnect(RESULT_NO_SERVICE);
    }

    public static class Push {

        public static void getToken(GetTokenHandler handler) {
            handler.onResult(RESULT_NO_SERVICE);
        }
    }
}
