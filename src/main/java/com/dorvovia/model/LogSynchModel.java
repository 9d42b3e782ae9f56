/*
 * One door-open log entry for sync: lock and key ids, date parts as separate strings, and long
 * timestamps.
 */
package com.dorvovia.model;

/**
 * desc : 开门日志同步
 */

public class LogSynchModel {

    public String lockId;
    public String keyMac;

    public String posId;

    public String year;
    public String month;
    public String day;
    public String hour;
    public String minute;
    public String second;

    public String blacklistType;

    // 日志发生的时间戳
    public long timeLong;

    // 开门发生的具体时间 - 暂时无用
    public long openDoorTime;

}
