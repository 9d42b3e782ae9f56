// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.List;

/** Profiles live on the IM service, which is not there: both calls report ERR_SDK_NOT_INITIALIZED. */
public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> identifiers, boolean forceUpdate,
                                TIMValueCallBack<List<TIMUserProfile>> callback) {
        if (callback != null) {
            callback.onError(BaseConstants.ERR_SDK_NOT_INITIALIZED, "IM SDK not initialized: no IM service available");
        }
    }

    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callback) {
        if (callback != null) {
            callback.onError(BaseConstants.ERR_SDK_NOT_INITIALIZED, "IM SDK not initialized: no IM service available");
        }
    }
}
