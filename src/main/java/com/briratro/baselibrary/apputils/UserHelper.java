/*
 * Process-wide holder of the logged-in user's identity, backed by a JSON list of LoginDataBean
 * accounts and a selected index in the "sp_user_info" SharedPreferences file. saveUserInfo writes
 * the list and index, getUserInfo reads the account at that index, and isLogin only checks that
 * the list is non-empty. The id, role, portrait and name getters cache their value in fields of
 * the singleton, filling an empty field from the stored account on first read. logout clears both
 * the fields and the stored data, then calls RetrofitHelper's updateInterceptor.
 */
package com.briratro.baselibrary.apputils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.bean.LoginDataBean;
import com.briratro.baselibrary.network.RetrofitHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class UserHelper {

    /**
     * Source-only lint annotation limiting an int to the six ROLE_TYPE constants; nothing checks
     * it at run time.
     */
    @IntDef(value = {
            ROLE_TYPE_AGENT,
            ROLE_TYPE_FREE_AGENT,
            ROLE_TYPE_AGENT_MANAGER,
            ROLE_TYPE_CITY_MANAGER,
            ROLE_TYPE_CHANNEL,
            ROLE_TYPE_RECEIVER,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoleType {
    }

    public static final int ROLE_TYPE_AGENT = 1;
    public static final int ROLE_TYPE_FREE_AGENT = 2;
    public static final int ROLE_TYPE_AGENT_MANAGER = 3;
    public static final int ROLE_TYPE_CITY_MANAGER = 4;
    /**
     * Receiver and channel use 101 and 108, apart from the 1 to 4 range of the other roles.
     */
    public static final int ROLE_TYPE_RECEIVER = 101;
    public static final int ROLE_TYPE_CHANNEL = 108;

    public static  String headLocation ="0###0";

    /**
     * Cached values of the selected account; an empty string, or 0 for roleType, means not loaded
     * yet and makes the getter read storage.
     */
    private String accountId;
    private String stationId;
    private String groupId;
    private int roleType;
    private String userPortrait;
    private String userName;

    private String scope;


    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    private volatile static UserHelper instance;


    /**
     * Every cached field starts empty so the first getter call loads from storage; scope is left
     * null here.
     */
    private UserHelper() {
        this.accountId = "";
        this.stationId = "";
        this.groupId = "";
        this.roleType = 0;
        this.userPortrait = "";
        this.userName = "";
    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads from both constructing it.
     */
    public static UserHelper getInstance() {
        if (instance == null) {
            synchronized (UserHelper.class) {
                if (instance == null) {
                    instance = new UserHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Resets the cache fields to the same empty values the constructor uses, so later getters fall
     * back to storage.
     */
    public void logout() {
        this.accountId = "";
        this.stationId = "";
        this.groupId = "";
        this.roleType = 0;
        this.userPortrait = "";
        this.userName = "";
        this.scope = "";
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("sp_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // An empty string parses to null in Gson, so getAllUserInfo returns null and isLogin
        // becomes false.
        editor.putString("key_user_info", "");
        editor.putInt("key_user_account_index", -1);
        // commit writes synchronously, so the cleared data is stored before the interceptor is
        // updated.
        editor.commit();
        RetrofitHelper.getInstance().updateInterceptor();
    }

    /**
     * Replaces the whole stored list and selected index; the index is stored as given without a
     * range check, and cached fields are not touched, so values already loaded keep being returned
     * until logout or a setter changes them.
     */
    public void saveUserInfo(List<LoginDataBean> users, int index) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("sp_user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("key_user_info", new Gson().toJson(users));
        editor.putInt("key_user_account_index", index);
        editor.commit();
    }

    /**
     * Overwrites only the selected account in the stored list; with no stored list or an empty one
     * it does nothing, so it cannot create the first entry.
     */
    public void saveUserInfo(LoginDataBean user) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("sp_user_info", Context.MODE_PRIVATE);
        String userListJson = sp.getString("key_user_info", "");
        Gson gson = new Gson();
        List<LoginDataBean> list = gson.fromJson(userListJson, new TypeToken<List<LoginDataBean>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            int index = sp.getInt("key_user_account_index", -1);
            // An index at or past the end falls back to 0: index 3 with 2 entries writes entry 0.
            // An index of -1 is below the size, stays -1, and the write is skipped.
            index = index < list.size() ? index : 0;
            if (index != -1) {
                list.set(index, user);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("key_user_info", gson.toJson(list));
                editor.commit();
            }
        }
    }

    /**
     * Uses the same index clamping as saveUserInfo(LoginDataBean); returns null when nothing is
     * stored or the index is -1.
     */
    public LoginDataBean getUserInfo() {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("sp_user_info", Context.MODE_PRIVATE);
        List<LoginDataBean> list = getAllUserInfo();
        if (list != null && list.size() > 0) {
            int index = sp.getInt("key_user_account_index", -1);
            index = index < list.size() ? index : 0;
            if (index != -1) {
                return list.get(index);
            }
        }
        return null;
    }

    /**
     * Parses the stored JSON on every call; a missing or empty entry gives null rather than an
     * empty list.
     */
    public List<LoginDataBean> getAllUserInfo() {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("sp_user_info", Context.MODE_PRIVATE);
        String userListJson = sp.getString("key_user_info", "");
        return new Gson().fromJson(userListJson, new TypeToken<List<LoginDataBean>>() {
        }.getType());
    }

    public boolean isLogin() {
        List<LoginDataBean> list = getAllUserInfo();
        return list != null && list.size() > 0;
    }

    /**
     * Loads from the stored account only while the cache is empty; if the stored id is itself
     * empty, the lookup repeats on every call.
     */
    public String getAccountId() {
        if (TextUtils.isEmpty(accountId)) {
            LoginDataBean user = getUserInfo();
            if (user != null ) {
                this.accountId = user.getAccountId();
            }
        }
        return accountId;
    }

    /**
     * Sets only the in-memory cache; storage is unchanged, so a new process or logout brings back
     * the stored value or empty.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getStationId() {
        if (TextUtils.isEmpty(stationId)) {
            LoginDataBean user = getUserInfo();
            if (user != null) {
                ArrayList<LoginDataBean.StationInfoBean> stationInfoBeanList = user.getStationInfo();
                if (stationInfoBeanList != null && !stationInfoBeanList.isEmpty()) {
                    // Only the first station entry is used, and its id is turned into a string by
                    // concatenation.
                    this.stationId = "" + stationInfoBeanList.get(0).getStationId();
                }
            }
        }
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getGroupId() {
        if (TextUtils.isEmpty(groupId)) {
            LoginDataBean user = getUserInfo();
            if (user != null) {
                // The group id comes from the account's organize id, converted to a string by
                // concatenation.
                this.groupId = "" + user.getOrganizeId();
            }
        }
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Not cached: reads and parses storage on every call, and returns 0 when no account is stored.
     */
    public int getOrganizeType() {
        LoginDataBean user = getUserInfo();
        if (user != null) {
            return user.getOrganizeType();
        }
        return 0;
    }

    public int getRoleType() {
        // Since 0 marks not loaded, a stored role of 0 is re-read on every call; the role comes
        // from the first station entry, as in getStationId.
        if (roleType == 0) {
            LoginDataBean user = getUserInfo();
            if (user != null) {
                ArrayList<LoginDataBean.StationInfoBean> stationInfoBeanList = user.getStationInfo();
                if (stationInfoBeanList != null && !stationInfoBeanList.isEmpty()) {
                    this.roleType = stationInfoBeanList.get(0).getRoleType();
                }
            }
        }
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getUserPortrait() {
        if (TextUtils.isEmpty(userPortrait)) {
            LoginDataBean user = getUserInfo();
            if (user != null) {
                // The head image of the stored account, cached like the account id.
                userPortrait = user.getHeadImg();
            }
        }
        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            LoginDataBean user = getUserInfo();
            if (user != null) {
                // The stored account's nickname, cached like the account id.
                userName = user.getNickName();
            }
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
