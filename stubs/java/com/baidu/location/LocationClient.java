// Stand-in for Baidu Location SDK, a location service that can't be had here: only the members this app calls; it connects to nothing.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Listeners are kept, but no fix is ever found, so none is ever reported to them. */
public class LocationClient {

    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }
}
