/*
 * Formats and parses dates and measures time in seconds since a fixed initial date, which
 * BluetoothUtil also uses as the epoch for lock logs. Every formatter getter returns a new
 * SimpleDateFormat in the China locale, and getDateByString turns parse failures into null. The
 * init-date helpers parse that fixed date string on each call, in the device's default time zone.
 * getStandardDate turns a seconds timestamp into a relative Chinese label such as minutes or
 * months ago, and shows a full date after twelve months.
 */
package com.dorvovia.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述：时间相关工具类
 */
@SuppressWarnings("unused")
public class DateUtil {

    private static DateUtil mInstance;

    private Context context;

    private DateUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DateUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DateUtil(context);
        }
        return mInstance;
    }

    /**
     * 获取格式化工具-yyyy-MM-dd HH:mm:ss
     *
     * @return 格式化工具
     */
    public SimpleDateFormat getDateFormatByYYYYMMddHHmmss() {
        // A new instance per call means callers never share one, which matters because
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    /**
     * 获取格式化工具-yyyy-MM-dd HH:mm
     *
     * @return 格式化工具
     */
    public SimpleDateFormat getDateFormatByYYYYMMddHHmm() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    }

    /**
     * 获取格式化工具-yyyy-MM-dd
     *
     * @return 格式化工具
     */
    public SimpleDateFormat getDateFormatByYYYYMMdd() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * 获取格式化工具-yy/MM/dd
     *
     * @return 格式化工具
     */
    public SimpleDateFormat getDateFormatByYYMMdd() {
        return new SimpleDateFormat("yy/MM/dd", Locale.CHINA);
    }

    /**
     * 获取格式化工具-yyyy年MM月dd日
     *
     * @return 格式化工具
     */
    public SimpleDateFormat getDateFormatByYYYYMMddChinese() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    }

    /**
     * 获取格式化工具-yyyy年MM月dd日 HH:mm
     *
     * @return 格式化工具
     */
    public SimpleDateFormat getDateFormatByYYYYMMddHHmmChinese() {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
    }

    /**
     * 获取格式化工具-MM-dd HH:mm
     *
     * @return 格式化工具
     */
    public SimpleDateFormat getDateFormatByMMddHHmm() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    }

    /**
     * 获取格式化工具-HH:mm
     *
     * @return 格式化工具
     */
    public SimpleDateFormat getDateFormatByHHmm() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA);
    }

    /**
     * 获取初始化时间
     *
     * @return 初始化时间
     */
    public Date getInitDate() {
        // Parsed in the default time zone, so the instant of the init date follows the device's
        // zone.
        return getDateByString("2010-01-01 00:00:00", getDateFormatByYYYYMMddHHmmss());
    }

    /**
     * 把具体日期转化为秒数，距离2010年1月1日的秒数
     *
     * @param date   具体日期
     * @param format 格式
     * @return 距离2010年1月1日的秒数
     */
    public long getTime2initTime(String date, SimpleDateFormat format) {
        Date initDate = getInitDate();
        // Returns whole seconds, truncated toward zero; an unparseable date makes getDateByString
        // return null, and getTime then throws NullPointerException.
        return (getDateByString(date, format).getTime() - initDate.getTime()) / 1000;
    }

    /**
     * 把具体日期转化为秒数，距离2010年1月1日的秒数
     *
     * @param date 毫秒时间戳
     * @return 距离2010年1月1日的秒数
     */
    public long getTime2initTime(long date) {
        Date initDate = getInitDate();
        // Takes a millisecond timestamp; 60500 ms after the init date gives 60.
        return (date - initDate.getTime()) / 1000;
    }

    /**
     * 获取当前时间
     *
     * @return 当前时间
     */
    public String getCurrentTime() {
        return getStringByDate(new Date(), getDateFormatByYYYYMMddHHmmss());
    }

    /**
     * 获取当前时间距离2010年1月1日的秒数
     *
     * @return 当前时间距离2010年1月1日的秒数
     */
    public long getCurrentTimeMillis() {
        // Formatting to whole seconds and parsing back drops the milliseconds; the result is
        // seconds since the init date, not milliseconds.
        return getTime2initTime(getCurrentTime(), getDateFormatByYYYYMMddHHmmss());
    }

    /**
     * 根据date获取String，
     *
     * @param date   时间
     * @param format 格式
     * @return 获取指定格式的String
     */
    public String getStringByDate(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * 根据string获取date
     *
     * @param dateString 时间
     * @param format     格式
     * @return date，解析失败返回null
     */
    public Date getDateByString(String dateString, SimpleDateFormat format) {
        Date date = null;
        try {
            // Only ParseException is caught; it is printed and null is returned.
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将时间戳转标准格式
     * 1-60秒前
     * 1-60分钟前
     * 1-24小时前
     * 1-29天前
     * 1个月-12个月前
     * 12个月以上 2017.3.25 11:12
     *
     * @param millis 秒级时间戳
     * @return 标准格式
     */
    public String getStandardDate(long millis) {
        StringBuffer sb = new StringBuffer();

        // The argument is in seconds and is scaled to milliseconds; a future time makes timePL
        // negative, which ends in 刚刚.
        long timePL = System.currentTimeMillis() - (millis * 1000);

        // Seconds are cut by long division, and the larger units are rounded down. At 90 seconds
        // ago: second 90, minute floor(1.5) = 1, hour, day and month 0, giving "1分钟前".
        long second = (long) Math.ceil(timePL / 1000);
        long minute = (long) Math.floor((timePL / 60) / 1000f);
        long hour = (long) Math.floor(((timePL / 60) / 60) / 1000f);
        long day = (long) Math.floor((((timePL / 24) / 60) / 60) / 1000f);
        // A month here is 30 days, so 45 days gives floor(1.5) = 1.
        long month = (long) Math.floor(((((timePL / 30) / 24) / 60) / 60) / 1000f);
        long year = (long) Math.ceil(((((timePL / 12) / 30) / 24) / 60) / 60 / 1000f);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis * 1000);
        long temp_year = calendar.get(Calendar.YEAR);
        long temp_month = calendar.get(Calendar.MONTH) + 1;
        long temp_day = calendar.get(Calendar.DAY_OF_MONTH);
        long temp_hour = calendar.get(Calendar.HOUR_OF_DAY);
        long temp_minute = calendar.get(Calendar.MINUTE);

        // Each unit is shown only when it is 2 or more; a value of 1 falls through to the next
        // smaller unit, which is then capped at one of the larger unit: 45 days ago has month 1,
        // so day 45 of 30 or more prints 1个月前, and 30 hours ago prints 1天前.
        if (month - 1 > 0) {
            if (month >= 12) {
                // From 12 months (360 days) on, the absolute date is printed with unpadded fields,
                // e.g. 2017.3.5 9:5.
                sb.append(temp_year + "." + temp_month + "." + temp_day + " " + temp_hour + ":" + temp_minute);
            } else {
                sb.append(month + "个月");
            }
        } else {
            if (day - 1 > 0) {
                if (day >= 30) {
                    sb.append("1个月");
                } else {
                    sb.append(day + "天");
                }
            } else {
                if (hour - 1 > 0) {
                    if (hour >= 24) {
                        sb.append("1天");
                    } else {
                        sb.append(hour + "个小时");
                    }
                } else {
                    if (minute - 1 > 0) {
                        if (minute >= 60) {
                            sb.append("1个小时");
                        } else {
                            sb.append(minute + "分钟");
                        }
                    } else {
                        if (second - 1 > 0) {
                            // Reached with second at 60 or more only when minute is 1, i.e. 60-119
                            // seconds ago, which prints 1分钟.
                            if (second >= 60) {
                                sb.append("1分钟");
                            } else {
                                sb.append(second + "秒");
                            }
                        } else {
                            sb.append("刚刚");
                        }
                    }
                }
            }
        }

        // The "前" suffix is left off for "刚刚" and when month is 12 or above.
        if (month < 12) {
            if (!sb.toString().equals("刚刚")) {
                sb.append("前");
            }
        }

        return sb.toString();
    }
}
