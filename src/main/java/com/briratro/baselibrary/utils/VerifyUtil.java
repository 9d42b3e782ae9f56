package com.briratro.baselibrary.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class VerifyUtil {

    /**
     * 大陆手机号：以1开头的11位数字
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    /**
     * 验证手机号格式
     * Mainland mobile numbers only: exactly 11 digits starting with 1, e.g. "13812345678". Masked
     * numbers are sent with their stars turned into zeros ("13800005678"), and they pass too.
     * Null, empty, spaces, "+86" prefixes and any other length fail.
     */
    public static boolean isMobileNO(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return MOBILE_PATTERN.matcher(mobile).matches();
    }
}
