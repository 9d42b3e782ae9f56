package com.dorvovia.model;

import java.io.Serializable;

/**
 * desc : 验证开门权限时需要的信息封装
 */

public class HKOpenDoorRecordModel implements Serializable {

    /**
     * Field names here use snake_case, so mapped keys must match them exactly.
     */
    public String id;

    // 开门时间
    public String open_time;

    public String hosue_id;
    public String house_img;

    // 是否有效
    public int status_flag;
    // 钥匙的 macId -> 后台数据
    public String lock_mac;
    public String house_type;
    public String doorplate_no;
    // 房子的方向
    public String orientation;
    public String community_name;

    // 房子面积
    public int area_size;
    // 无效原因 -> 审核房源的反馈信息
    public String audit_reason;

    // 仅本地使用
    public long apply_start_time;
    /**
     * Start and end are longs; an unset end reads as 0.
     */
    public long apply_end_time;

    // 钥匙标示
    public String pos_id;

    // 其他备注  - 输入新的房屋备注需要该字段
    public String other_feedback;

}
