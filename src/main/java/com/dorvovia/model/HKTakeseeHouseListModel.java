/*
 * Row in a house viewing list, with broker contact, feedback text, apply start and end as longs,
 * and open and close times as strings.
 */
package com.dorvovia.model;

/**
 * desc : 看房列表信息
 */

public class HKTakeseeHouseListModel {

    public String head_img;
    public String mobile_phone;
    public String broker_name;
    public String company_name;

    public String other_feedback;
    public String feedback_info;

    public long apply_start_time;
    public long apply_end_time;

    // 开门时间
    public String open_time;

    // 看房成功统计的关闭时间
    public String close_time;

    public int status_flag;
}
