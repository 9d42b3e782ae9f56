/*
 * Stateless string helpers for masking phone numbers, splitting "###"-joined address strings, and
 * choosing fallback text for blank values. Others hash to MD5 using a custom digit table, detect
 * emoji and control characters, and format money amounts.
 */
package com.briratro.baselibrary.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Strings under 4 chars are returned as they are. From 4 to 7 chars, indices 3 up to the
     * second-last are starred, so "1234567" becomes "123***7" and "1234" stays unchanged. At 8
     * chars or more, indices 3 to 6 become "****", so "13812345678" becomes "138****5678".
     */
    public static String getFormatPhoneNum(String strPar) {
        if (TextUtils.isEmpty(strPar)) {
            return "";
        }

        if (strPar.length() < 4) {
            return strPar;
        }

        StringBuilder builder = new StringBuilder(strPar);
        if (strPar.length() < 8) {

            for (int i = 3; i < strPar.length() - 1; i++) {
                builder.replace(i, i + 1, "*");
            }
        } else {
            builder.replace(3, 7, "****");
        }
        return builder.toString();
    }


    /**
     * The text before the first "###" is returned. A string with no "###" comes back whole, and a
     * null string throws NullPointerException. For example, "Home###31.2,121.5" gives "Home",
     * while formatLatLng gives "31.2,121.5".
     */
    public static String formatAddress(String str) {
        String[] addStr = str.split("###");
        if (addStr != null && addStr.length > 0) {
            return addStr[0];
        }
        return "";
    }

    public static String formatLatLng(String str) {
        String[] addStr = str.split("###");
        if (addStr != null && addStr.length > 1) {
            return addStr[1];
        }
        return "";
    }

    /**
     * Returns defValue when value is null, empty or the literal text "null", and str otherwise.
     * For example, setText("null", "x", "-") gives "-".
     */
    public static String setText(String value, String str, String defValue) {
        return TextUtils.isEmpty(value) || "null".equals(value) ? defValue : str;
    }

    public static String setText(String value, String defValue) {
        return setText(value, value, defValue);
    }

    public static String setText(String value) {
        return setText(value, "暂无");
    }

    public static String trimEnter(String str) {
        return str.replace("\n", "");
    }

    public static String encryptMD5(String strPar) {
        String retStr = null;
        // Digits are looked up by nibble value in this table, which is not in 0–F order, so the
        // output differs from standard hex MD5.
        char hexDigits[] = {'0', 'E', '2', 'A', '6', '3', '4', 'D', '5', '1', 'C', '7', '8',
                '9', 'B', 'F'};
        try {
            // getBytes() uses the platform default charset, so non-ASCII input hashes differently
            // if that charset changes. Any failure leaves retStr null.
            byte[] strTemp = strPar.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte is sign-extended to int, and masking after the shift keeps only the
                // high nibble, so negative bytes still index 0–15. Each byte yields two chars, 32
                // in all; byte 0x00 gives "00".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            retStr = new String(str);
        } catch (Exception e) {
        }
        return retStr;
    }

    /**
     * isEmojiCharacter returns true for ordinary characters, so the loop returns true at the first
     * control or surrogate character. Any supplementary emoji such as U+1F600 is therefore caught
     * by its surrogate pair. Only if every char passes does the regex check BMP symbols.
     */
    public static boolean checkContainEmoji(String contents) {
        if (!TextUtils.isEmpty(contents)) {
            int len = contents.length();

            for (int i = 0; i < len; i++) {
                char codePoint = contents.charAt(i);
                if (!isEmojiCharacter(codePoint)) {
                    return true;
                }
            }
            if (isHasEmoji(contents)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isHasEmoji(CharSequence source) {
        // The pattern is compiled on every call. It matches U+1F000–U+1F7FF, written as surrogate
        // pairs, and U+2600–U+27FF.
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }

    public static String getMoneyFormat(double amount) {
        // Always two decimals with grouping, e.g. 1234.5 gives "1,234.50". Separators follow the
        // default locale, and rounding is half-even.
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(amount);
    }

    public static String getMoneyFormat2(double amount) {
        // Up to two decimals with trailing zeros dropped, e.g. 1234.5 gives "1,234.5" and 1000
        // gives "1,000".
        DecimalFormat df = new DecimalFormat("#,###.##");
        return df.format(amount);
    }

    /**
     * Returns false only for C0 controls other than NUL, tab, LF and CR, for the surrogate range
     * 0xD800–0xDFFF, and for 0xFFFE and 0xFFFF. Every other char value matches an earlier clause.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA ||
                codePoint == 0xD || codePoint >= 0x20 && codePoint <= 0xD7FF
                || codePoint >= 0xE000 && codePoint <= 0xFFFD
                || codePoint >= 0x10000 || codePoint == 0xA9 || codePoint == 0xAE
                || codePoint == 0x2122 || codePoint == 0x3030
                || codePoint >= 0x25B6 && codePoint <= 0x27BF || codePoint == 0x2328
                || codePoint >= 0x23E9 && codePoint <= 0x23FA
                || codePoint >= 0x1F000 && codePoint <= 0x1FFFF
                || codePoint >= 0x2702 && codePoint <= 0x27B0
                || codePoint >= 0x1F601 && codePoint <= 0x1F64F;
    }
}
