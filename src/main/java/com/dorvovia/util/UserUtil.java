package com.dorvovia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorvovia.model.UserModel;

/**
 * 类描述：用户信息工具类（第二后台的登录信息）
 * <p>
 * The user and the login token live in the "user_preferences" file under "user" (UserModel as
 * JSON) and "token". AuthorizationUtils writes the same keys directly: it stores the token after
 * authorisation, and clearOldUserData resets "user" to "{}" and "token" to "". Nothing is cached
 * here, so every read sees those writes.
 */
public class UserUtil {

    private static final String SP_NAME = "user_preferences";
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";

    private static UserUtil mInstance;

    private SharedPreferences sp;

    private UserUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static UserUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new UserUtil(context);
        }
        return mInstance;
    }

    /**
     * 获取用户信息
     * <p>
     * Each call parses a fresh copy, so changes to the returned model are kept only after
     * setUser. None saved, or "{}" (the cleared value), gives a model whose fields are all unset.
     *
     * @return 用户信息，未保存时为空的用户信息，无法解析时返回 null
     */
    public UserModel getUser() {
        String json = sp.getString(KEY_USER, "");
        if (TextUtils.isEmpty(json)) {
            return new UserModel();
        }
        try {
            return JSON.parseObject(json, UserModel.class);
        } catch (Exception e) {
            LogUtil.debug("UserUtil getUser parse error: " + e.getMessage());
            return null;
        }
    }

    /**
     * 保存用户信息，传 null 时清除
     *
     * @param user 用户信息
     */
    public void setUser(UserModel user) {
        sp.edit().putString(KEY_USER, user == null ? "" : JSON.toJSONString(user)).commit();
    }

    /**
     * 获取登录令牌
     *
     * @return 令牌，没有时返回空字符串
     */
    public String getToken() {
        return sp.getString(KEY_TOKEN, "");
    }

    /**
     * 保存登录令牌，传空字符串即清除
     *
     * @param token 令牌
     */
    public void setToken(String token) {
        sp.edit().putString(KEY_TOKEN, token == null ? "" : token).commit();
    }
}
