// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Profiles, kept here as the IM service keeps them: modifySelfProfile sets the nick
 * ("Tag_Profile_IM_Nick") of the logged-in user, getUsersProfile returns the profiles of the users
 * asked for that have one. Both need a logged-in user.
 */
public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private static final String NOT_LOGGED_IN = "not logged in to the IM";

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> identifiers, boolean forceUpdate,
                                TIMValueCallBack<List<TIMUserProfile>> callback) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            callback.onError(BaseConstants.ERR_SDK_NOT_LOGGED_IN, NOT_LOGGED_IN);
            return;
        }
        List<TIMUserProfile> out = new ArrayList<>();
        for (String identifier : identifiers) {
            TIMUserProfile profile = queryUserProfile(identifier);
            if (profile != null) {
                out.add(profile);
            }
        }
        callback.onSuccess(out);
    }

    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            if (callback != null) {
                callback.onError(BaseConstants.ERR_SDK_NOT_LOGGED_IN, NOT_LOGGED_IN);
            }
            return;
        }
        synchronized (profiles) {
            TIMUserProfile profile = profiles.computeIfAbsent(user, k -> new TIMUserProfile());
            if (profileMap.get("Tag_Profile_IM_Nick") != null) {
                profile.nickName = String.valueOf(profileMap.get("Tag_Profile_IM_Nick"));
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The kept profile of the user, or null when they never set one (TUIKit's lists read it). */
    public TIMUserProfile queryUserProfile(String identifier) {
        synchronized (profiles) {
            return profiles.get(identifier);
        }
    }
}
