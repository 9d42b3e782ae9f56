package com.briratro.baselibrary.utils;

/**
 * 时间格式化
 */
public class TimeUtils {

    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 将剩余秒数格式化为“X天X小时X分钟”
     * Leading zero units are left out: 90061 gives "1天1小时1分钟", 3600 gives "1小时0分钟", 300
     * gives "5分钟". Seconds are dropped, so less than a minute left shows "不足1分钟"; zero or a
     * negative number shows "已过期".
     */
    public static String parseSecond2RemainTime(long second) {
        if (second <= 0) {
            return "已过期";
        }
        if (second < MINUTE) {
            return "不足1分钟";
        }
        long day = second / DAY;
        long hour = (second % DAY) / HOUR;
        long minute = (second % HOUR) / MINUTE;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
        if (day > 0 || hour > 0) {
            sb.append(hour).append("小时");
        }
        sb.append(minute).append("分钟");
        return sb.toString();
    }
}
