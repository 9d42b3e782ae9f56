// Stand-in for Baidu Map SDK (BMapManager), a map service that can't be had here: only the members this app calls; it connects to nothing.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    /** Nothing to set up locally, so this succeeds; no permission check ever reaches the listener. */
    public boolean init(MKGeneralListener listener) {
        return true;
    }
}
