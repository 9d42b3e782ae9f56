package com.dorvovia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类描述：SharedPreferences 工具类
 * <p>
 * Everything goes into the "preferences" file, the same file AuthorizationUtils.clearOtherData
 * resets (for example "is_open_net_shop").
 */
public class SPUtil {

    private static final String SP_NAME = "preferences";

    private static SPUtil mInstance;

    private SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SPUtil(context);
        }
        return mInstance;
    }

    /**
     * 保存字符串
     *
     * @param key   键
     * @param value 值
     */
    public void saveData(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * 获取字符串
     *
     * @param key 键
     * @return 保存的值，不存在时返回空字符串
     */
    public String getData(String key) {
        return sp.getString(key, "");
    }

    /**
     * 保存布尔值
     *
     * @param key   键
     * @param value 值
     */
    public void saveBooleanData(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * 获取布尔值
     *
     * @param key 键
     * @return 保存的值，不存在时返回 false
     */
    public boolean getBooleanData(String key) {
        return sp.getBoolean(key, false);
    }
}
