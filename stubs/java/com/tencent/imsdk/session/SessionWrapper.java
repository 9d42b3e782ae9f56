// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk.session;

import android.content.Context;

public class SessionWrapper {

    /**
     * Whether the caller runs in the app's main process. The app runs in a single process here,
     * so this is always true.
     */
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
