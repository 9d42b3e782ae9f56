package com.dorvovia.model;

/**
 * desc : 达成交易模型
 */

public class HKMakeBargainModel {

    /**
     * reportTime and dealTime are longs; an unset time reads as 0.
     */
    public String id;

    // 小区
    public String communityName;

    // 门牌号
    public String doorplateNo;

    // 成交公司
    public String dealCompany;

    // 成交价格
    public double dealPrice;

    // 收益
    public double profit;

    // 状态  0. 等待收货; 1. 确认成交
    public int state;

    // 上报时间
    public long reportTime;

    // 成交时间
    public long dealTime;
}
