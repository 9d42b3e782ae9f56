/*
 * Serializable house record that gathers location, layout, price, broker, lock and status fields
 * for one house.
 */
package com.dorvovia.model;

import java.io.Serializable;

/**
 * desc : 房屋信息
 */

public class HKHouseModel implements Serializable {

    // 房屋 Id
    public String houseId;
    /**
     * The lock is identified by lockId here, while keyMac and lockMac below are kept as separate
     * strings.
     */
    public String lockId;

    public String houseImg;
    public String keyMac;
    public String lockMac;

    // 小区名称
    public String communityName;

    // 楼栋号 - 门牌号
    public String buildingNo;
    public String doorplateNo;

    public String orientation;
    public String houseType;
    public double areaSize;

    /**
     * Sale price and rent are separate doubles, so one record can carry both amounts.
     */
    public double sellPrice;
    public double rent;

    /**
     * Broker brand, store, name, phone and image are flat strings rather than a nested object.
     */
    public String brokerBrandName;
    public String brokerStoreName;

    public String brokerName;
    public String brokerPhone;
    public String brokerImg;

    // 房屋状态
    // 0、租售在售;1、请先确认;2、已锁定;3、已成交;4、终止委托;5、未售;6、已租;7、已退租
    public int houseStatus;

    // 总委托数
    public int totalBroker;
    public int totalSee;
    public int autoGrant;

    // 是否是公司的房源
    public int isCompanyHouse;

    // 看房 Id
    public String takeseeId;

    // 1 -> 我的房源 ; 0 -> 门店房源
    public String posId;
}
