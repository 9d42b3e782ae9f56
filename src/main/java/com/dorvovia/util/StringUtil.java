package com.dorvovia.util;

import android.content.Context;

import java.util.Locale;

/**
 * 类描述：字符串工具类，主要用于蓝牙钥匙数据帧的十六进制转换
 * <p>
 * Hex text is upper case. Frames are written as byte pairs separated by single spaces, such as
 * "F0 06 0A", while data read back from the key is one unbroken string, such as "F0060A".
 */
public class StringUtil {

    private static StringUtil mInstance;

    private Context context;

    private StringUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StringUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new StringUtil(context);
        }
        return mInstance;
    }

    /**
     * 十进制转十六进制字符串，不足位数时左边补0
     * <p>
     * For example (26, 4) gives "001A". A negative value gives its 32-bit two's complement, such as
     * "FFFFFFFF" for -1. A value needing more digits than maxLength is returned whole.
     *
     * @param algorism  十进制数
     * @param maxLength 十六进制字符串长度
     * @return 十六进制字符串
     */
    public String algorismToHEXString(int algorism, int maxLength) {
        String result = Integer.toHexString(algorism).toUpperCase(Locale.US);
        StringBuilder sb = new StringBuilder();
        for (int i = result.length(); i < maxLength; i++) {
            sb.append('0');
        }
        return sb.append(result).toString();
    }

    /**
     * 十六进制字符串转十进制
     * <p>
     * Spaces are ignored. Eight hex digits are read as an unsigned 32-bit value and then narrowed
     * to int, so "FFFFFFFF" gives -1. An empty string gives 0.
     *
     * @param hex 十六进制字符串
     * @return 十进制数
     */
    public int HEXStringToalgorism(String hex) {
        if (hex == null) {
            return 0;
        }
        String value = hex.replace(" ", "").trim();
        if (value.length() == 0) {
            return 0;
        }
        return (int) Long.parseLong(value, 16);
    }

    /**
     * 每两个字符之间插入一个空格
     * <p>
     * Existing spaces are removed first, so applying it again gives the same result:
     * "0A1B2C" and "0A 1B 2C" both become "0A 1B 2C". An odd trailing character stays on its own.
     *
     * @param str 字符串
     * @return 以空格分隔的字符串
     */
    public String getBreakUpString(String str) {
        if (str == null) {
            return null;
        }
        String value = str.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i += 2) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(value, i, Math.min(i + 2, value.length()));
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转字节数组
     * <p>
     * Spaces are ignored, so "F0 06" and "F006" both give {0xF0, 0x06}. An odd trailing digit is
     * read as the low half of a last byte.
     *
     * @param str 十六进制字符串
     * @return 字节数组
     */
    public byte[] str2Byte(String str) {
        if (str == null) {
            return new byte[0];
        }
        String value = str.replace(" ", "");
        int len = (value.length() + 1) / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            int end = Math.min(i * 2 + 2, value.length());
            bytes[i] = (byte) Integer.parseInt(value.substring(i * 2, end), 16);
        }
        return bytes;
    }

    /**
     * 字节数组转十六进制字符串（大写，无分隔）
     *
     * @param bytes 字节数组
     * @return 十六进制字符串，bytes 为 null 时返回 null
     */
    public String byte2Str(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
